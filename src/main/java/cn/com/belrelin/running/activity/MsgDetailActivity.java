/*
 * Shows one category of messages as a paged, pull-to-refresh list and marks that category as read
 * on the server. onCreate sets up the list, reads the category from the intent, posts the first
 * page request and then the status update. Both replies arrive in onSuccess or onFail on this
 * object, which tell them apart by NetworkAction. Refresh resets pageNoAll to 1 and load-more
 * increments it; both then re-post the query through initData. setListAdapter replaces the list on
 * page 1 and appends to it on later pages.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.MsgListAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.MsgListBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ================================================
 * 描    述：详细消息界面
 * ================================================
 */
public class MsgDetailActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener {
    @BindView(R.id.rcv_msg)
    XRecyclerView rcvMsg;
    /**
     * Backed by infoList, so the rows shown follow changes to infoList once notifyDataSetChanged
     * is called.
     */
    private MsgListAdapter mAdapter;

    //消息列表
    private ArrayList<MsgListBean.ResultsBean.ListBean> infoList = new ArrayList<>();
    private int pageNoAll = 1;//请求页码
    /**
     * The loading dialog is shown only for the first request, not for refreshes or later pages.
     */
    private boolean isFirst = true;
    /**
     * initData overwrites this from the intent extra before any request is sent.
     */
    private String type = "1";//1：消息中心系统消息 ，2：消息中心交易提醒消息, 3：消息中心赛事通知消息,4、活动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        setShowTitle(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);

        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.msg_detail));
        setShowLeft(true);

        // Order matters here. The adapter must exist before a reply reaches setListAdapter, and
        // updateMsgStatus must run after initData because it reads the type that initData sets.
        initView();
        initData();
        updateMsgStatus();
    }

    /**
     * 网络请求消息列表，根据类型筛选消息列表
     */
    private void initData() {
        // A missing extra counts as 1. Intent values and server codes differ for two categories:
        // intent 2 sends "3" and intent 3 sends "2". An unknown value keeps the current type and
        // title.
        int classification = getIntent().getIntExtra("type", 1);
        switch (classification) {
            case 1:
                setTvTitleTxt("系统消息");
                type = "1";
                break;
            case 2:
                setTvTitleTxt("赛事通知");
                type = "3";
                break;
            case 3:
                setTvTitleTxt("交易提醒");
                type = "2";
                break;
            case 4:
                setTvTitleTxt("跑团活动");
                type = "4";
                break;
            default:
                break;
        }


        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("type", type);
        params.put("currentPage", pageNoAll + "");
        params.put("pageSize", "10");//每页条数默认为10
        new NetworkUtil(this, NetworkAction.queryMsgByPage, params, 1, this).post();

        if (isFirst) {
            isFirst = false;
            loadingDialog();
        }
    }

    /**
     * 网络请求更新消息状态
     */
    private void updateMsgStatus() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("type", type);
        // Marks this user's messages of this type with status 2. Only a non-"00" reply has any
        // effect, as the toast in onSuccess.
        params.put("messageStatus", "2");
        new NetworkUtil(this, NetworkAction.updateMsgStatus, params, 1, this).post();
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

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvMsg.setLayoutManager(linearLayoutManager);
        rcvMsg.setLoadingListener(this);
        rcvMsg.setRefreshProgressStyle(0);
        rcvMsg.setLoadingMoreProgressStyle(4);
        View view = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvMsg.getParent(), false);
        rcvMsg.setFootView(view);

        mAdapter = new MsgListAdapter(this, infoList, userId);
        rcvMsg.setAdapter(mAdapter);
        rcvMsg.loadMoreComplete();
    }

    /**
     * 消息列表
     *
     * @param mList
     */
    private void setListAdapter(List<MsgListBean.ResultsBean.ListBean> mList) {
        rcvMsg.loadMoreComplete();
        rcvMsg.setPullRefreshEnabled(true);
        // Page 1 covers both the first load and a refresh, so the old items are dropped first. For
        // example, a refresh that returns 4 items leaves exactly 4 rows.
        if (pageNoAll == 1) {
            infoList.clear();
            mAdapter.notifyDataSetChanged();
        }
        rcvMsg.refreshComplete();
        if (mList.size() > 0) {
            infoList.addAll(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            if (pageNoAll == 1) {
                ToastUtil.showToast(this, "暂无消息！");
            } else {
                ToastUtil.showToast(this, "没有更多消息！");
            }
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();

        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        String code = bean.getCode();
        // "00" means success. Any other code shows the server's message and, for the list query,
        // turns back on the pull refresh that onLoadMore turned off.
        if (TextUtils.equals(code, "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
            if (action == NetworkAction.queryMsgByPage) {
                rcvMsg.setPullRefreshEnabled(true);
            }

        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        if (action == NetworkAction.queryMsgByPage) {
            rcvMsg.refreshComplete();
            rcvMsg.loadMoreComplete();
            rcvMsg.setPullRefreshEnabled(true);
            // The failed page is requested again on the next load.
            if (pageNoAll > 1) {
                pageNoAll--;
            }
        }
    }

    /**
     * 处理网络请求返回的数据
     *
     * @param action
     * @param jsonData
     */
    private void setAllData(NetworkAction action, String jsonData) {
        // Only the list query's data is used; a successful updateMsgStatus reply falls to default
        // and is ignored.
        switch (action) {
            case queryMsgByPage:
                Gson gson = new Gson();
                MsgListBean msgListBean = gson.fromJson(jsonData, MsgListBean.class);
                setListAdapter(msgListBean.getResults().getList());
                break;
            default:
                break;
        }
    }


    @Override
    public void onRefresh() {
        pageNoAll = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Pull refresh stays off while the next page loads. It is turned back on in
        // setListAdapter, in onFail, and in the error branch of onSuccess.
        rcvMsg.setPullRefreshEnabled(false);
        pageNoAll++;
        initData();
    }
}
