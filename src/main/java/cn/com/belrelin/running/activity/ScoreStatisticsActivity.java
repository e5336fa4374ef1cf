/*
 * Shows a user's race totals in a header and a paged list of race results below it. initData posts
 * two requests: ScoreTop for the three header counts and ScoreMatchList for one page of ten
 * results. Both replies come back through onSuccess or onFail. Successful list pages are appended
 * to matchList, which the adapter shows, and page 1 replaces the list. pageNoAll is the shared
 * page counter: onRefresh resets it to 1, onLoadMore raises it, and endMatchListLoading rolls it
 * back when a list request fails.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.ScoreStatisticsAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ScoreMatchDataBean;
import cn.com.belrelin.running.bean.ScoreTopDataBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreStatisticsActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener {
    @BindView(R.id.tv_head_count1)
    TextView tvHeadCount1;
    @BindView(R.id.tv_head_desc1)
    TextView tvHeadDesc1;
    @BindView(R.id.tv_head_count2)
    TextView tvHeadCount2;
    @BindView(R.id.tv_head_desc2)
    TextView tvHeadDesc2;
    @BindView(R.id.tv_head_count3)
    TextView tvHeadCount3;
    @BindView(R.id.tv_head_desc3)
    TextView tvHeadDesc3;
    @BindView(R.id.rcv_match_score)
    XRecyclerView rcvMatchScore;

    /**
     * The same list instance the adapter was built with. It is only cleared and appended to, so
     * notifyDataSetChanged is enough to show changes.
     */
    private List<ScoreMatchDataBean.ResultsBean.ListBean> matchList = new ArrayList<>();
    private ScoreStatisticsAdapter mAdapter;
    /**
     * One-based number of the last list page requested.
     */
    private int pageNoAll = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_statistics);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxt(getString(R.string.score_statistics));
        setShowLeft(true);
        initView();
        initData();
    }

    private void initData() {
        // Both requests go out at once. Only the first opens the loading dialog, but onSuccess and
        // onFail close it on a reply to either action.
        initDataOne();
        initDataTwo();
    }

    private void initDataOne() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        new NetworkUtil(this, NetworkAction.ScoreTop, params, 1, this).post();
        loadingDialog();
    }

    private void initDataTwo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        // pageNoAll is read when the request is built, so callers must set it before calling this.
        params.put("pageNum", "" + pageNoAll);
        params.put("pageSize", "10");
        new NetworkUtil(this, NetworkAction.ScoreMatchList, params, 1, this).post();
    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rcvMatchScore.setLayoutManager(new LinearLayoutManager(this));
        rcvMatchScore.setLoadingListener(this);
        rcvMatchScore.setRefreshProgressStyle(0);
        rcvMatchScore.setLoadingMoreProgressStyle(4);
        // The footer is inflated against the list's parent only to get layout parameters and is
        // not attached there; setFootView places it.
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_loading,
                (ViewGroup) rcvMatchScore.getParent(), false);
        rcvMatchScore.setFootView(footView);
        mAdapter = new ScoreStatisticsAdapter(this, matchList);
        rcvMatchScore.setAdapter(mAdapter);
        rcvMatchScore.loadMoreComplete();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // A code other than "00" shows msg as a toast. For a list request it also ends the loading
        // state and rolls back the page, as onFail does.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
            endMatchListLoading(action);
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        endMatchListLoading(action);
    }

    /**
     * Does nothing for ScoreTop. For a list request it undoes the increment made by onLoadMore, so
     * after a failed load of page 3 the counter is 2 and the next load more asks for page 3 again;
     * page 1 is never lowered. It then stops both the refresh and load more indicators and turns
     * pull to refresh back on.
     */
    private void endMatchListLoading(NetworkAction action) {
        if (action == NetworkAction.ScoreMatchList) {
            if (pageNoAll > 1) {
                pageNoAll--;
            }
            rcvMatchScore.refreshComplete();
            rcvMatchScore.loadMoreComplete();
            rcvMatchScore.setPullRefreshEnabled(true);
        }
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case ScoreTop:
                Gson gson = new Gson();
                ScoreTopDataBean topData = gson.fromJson(jsonData, ScoreTopDataBean.class);
                // Each count is turned into text by concatenating it with an empty string, so a
                // count of 5 shows "5".
                tvHeadCount1.setText("" + topData.getResults().getAllNum());
                tvHeadCount2.setText("" + topData.getResults().getQuanMa());
                tvHeadCount3.setText("" + topData.getResults().getBanMa());
                break;
            case ScoreMatchList:
                Gson gson2 = new Gson();
                ScoreMatchDataBean otherData = gson2.fromJson(jsonData, ScoreMatchDataBean.class);
                List<ScoreMatchDataBean.ResultsBean.ListBean> mList = otherData.getResults().getList();
                rcvMatchScore.loadMoreComplete();
                rcvMatchScore.setPullRefreshEnabled(true);
                // Page 1 clears the old rows first, so a refresh replaces the list while later
                // pages append to it.
                if (pageNoAll == 1) {
                    matchList.clear();
                }
                rcvMatchScore.refreshComplete();
                if (mList.size() > 0) {
                    matchList.addAll(mList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (pageNoAll == 1) {
                        ToastUtil.showToast(this, "暂无数据！");
                    } else {
                        ToastUtil.showToast(this, "没有更多数据！");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page. The list is cleared only when that page's reply succeeds, so a
        // failed refresh keeps the current rows.
        pageNoAll = 1;
        initDataTwo();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request is sent, and a failed reply rolls it back.
        // Pull to refresh is off until the reply arrives.
        rcvMatchScore.setPullRefreshEnabled(false);
        pageNoAll++;
        initDataTwo();
    }
}
