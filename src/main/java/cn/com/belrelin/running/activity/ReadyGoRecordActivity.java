/*
 * Lists the user's run records page by page, with an optional date filter and a delete action,
 * through RunRecordAdapter. currentPage, beginDate and endDate are shared state read by
 * getReadyGoDate when it builds each request. Refresh, reload, a new filter and a successful
 * delete each reset to page 1. Load-more increments the page, and onFail rolls that increment
 * back. mDataList is owned here and handed to the adapter, so it is only changed in place. Page 1
 * always starts with a type-0 placeholder item before the records.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.RunRecordAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.HistoryRunRecordBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadyGoRecordActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener, RunRecordAdapter.OnTimeSelectOverListener, RunRecordAdapter.OnDeleteListener {


    @BindView(R.id.rcv_readygo_record)
    XRecyclerView mRcvReadyGoRecord;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;

    /**
     * Built once in initView and kept. Data changes reach it through the shared mDataList and
     * setResultBean.
     */
    private RunRecordAdapter adapter;
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * The adapter holds this same list, so it is cleared and appended to, never replaced.
     */
    private List<HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean> mDataList = new ArrayList<>();
    /**
     * An empty results object lets the adapter be built before any response; setResultBean
     * replaces it later.
     */
    private HistoryRunRecordBean.ResultsBean resultsBean = new HistoryRunRecordBean.ResultsBean();
    /**
     * Only the very first request shows the loading dialog; later requests rely on the list's own
     * indicators.
     */
    private boolean isFirst = true;
    /**
     * The stored filter is reused by load-more and by the reload after a delete.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readygo_record);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("跑步记录");
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        getReadyGoDate("", "");
    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload requests an unfiltered first page and clears beginDate and endDate, so a
                // later load-more stays unfiltered too.
                currentPage = 1;
                beginDate = "";
                endDate = "";
                getReadyGoDate("", "");
            }
        });
        mRcvReadyGoRecord.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new RunRecordAdapter(this, mDataList, resultsBean);
        adapter.setOnSelectListener(this);
        adapter.setOnDeleteListener(this);
        mRcvReadyGoRecord.setLoadingListener(this);
        mRcvReadyGoRecord.setRefreshProgressStyle(0);
        mRcvReadyGoRecord.setLoadingMoreProgressStyle(4);
        // The parent is passed only for layout parameters; the footer is not attached to it here.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) mRcvReadyGoRecord.getParent(), false);
        mRcvReadyGoRecord.setFootView(view);
        mRcvReadyGoRecord.setAdapter(adapter);
        mRcvReadyGoRecord.loadMoreComplete();
    }

    /**
     * Sends whatever currentPage holds at call time, so every caller sets the page before calling.
     */
    private void getReadyGoDate(String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("beginDate", startTime);
        params.put("endTime", endTime);
        new NetworkUtil(this, NetworkAction.QueryHistoryRunRecord, params, 1, this).post();
        if (isFirst) {
            isFirst = false;
            loadingDialog();
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Code "00" means the request succeeded; any other code shows the server's msg.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
            if (action == NetworkAction.QueryHistoryRunRecord) {
                // Pull-to-refresh was turned off by onLoadMore and is turned back on here when the
                // query is answered with an error code.
                mRcvReadyGoRecord.setPullRefreshEnabled(true);
            }
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        mRcvReadyGoRecord.refreshComplete();
        mRcvReadyGoRecord.loadMoreComplete();
        // The page is rolled back so the next load-more asks for the same page again, e.g. a
        // failed page 3 leaves currentPage at 2. Page 1 is never decremented.
        if (action == NetworkAction.QueryHistoryRunRecord) {
            mRcvReadyGoRecord.setPullRefreshEnabled(true);
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryHistoryRunRecord:
                // A failed delete never reaches this path; onFail only clears the indicators.
                dealRecordData(jsonData);
                break;
            case DeleteRunRecord:
                // After a successful delete, the list is reloaded from page 1 with the stored
                // filter.
                currentPage = 1;
                // After a successful delete the list is reloaded from page 1 with the stored
                // filter.
                getReadyGoDate(beginDate, endDate);
                break;
            default:
                break;
        }
    }

    private void dealRecordData(String jsonData) {
        HistoryRunRecordBean.ResultsBean recordData = new Gson().fromJson(jsonData, HistoryRunRecordBean.class).getResults();
        mRcvReadyGoRecord.setPullRefreshEnabled(true);
        // When recordList is absent, nothing in the list or the indicators changes.
        if (recordData.getRecordList() != null) {
            HistoryRunRecordBean.ResultsBean.RecordListBean recordInfo = recordData.getRecordList();
            List<HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean> recordList = recordInfo.getList();
            mRcvReadyGoRecord.loadMoreComplete();
            // Page 1 rebuilds the list from scratch with a type-0 placeholder at index 0. For
            // example, ten records on page 1 give 11 items, and ten more on page 2 give 21.
            if (currentPage == 1) {
                mDataList.clear();
                HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean bean = new HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean();
                bean.setType(0);
                mDataList.add(bean);
            }
            mRcvReadyGoRecord.refreshComplete();
            if (recordList.size() > 0) {
                mDataList.addAll(recordList);
                adapter.setResultBean(recordData);
                adapter.notifyDataSetChanged();
                rlNoMessage.setVisibility(View.GONE);
            } else {
                // An empty first page still shows the placeholder and reveals the no-records view;
                // an empty later page only shows a toast.
                if (currentPage == 1) {
                    adapter.setResultBean(recordData);
                    adapter.notifyDataSetChanged();
                    rlNoMessage.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(this, "没有更多数据！");
                    rlNoMessage.setVisibility(View.GONE);
                }
            }

        }


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh drops any date filter as well as returning to page 1.
        currentPage = 1;
        beginDate = "";
        endDate = "";
        getReadyGoDate(beginDate, endDate);
    }

    @Override
    public void onLoadMore() {
        // Pull-to-refresh stays off while a page is loading. dealRecordData, onFail and the
        // error-code path in onSuccess turn it back on.
        mRcvReadyGoRecord.setPullRefreshEnabled(false);
        currentPage++;
        getReadyGoDate(beginDate, endDate);
    }

    @Override
    public void onSelect(String beginDate, String endDate) {
        currentPage = 1;
        this.beginDate = beginDate;
        this.endDate = endDate;
        getReadyGoDate(beginDate, endDate);
    }

    @Override
    public void onDelete(long id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.DeleteRunRecord, params, null, 1, this).post();
    }
}
