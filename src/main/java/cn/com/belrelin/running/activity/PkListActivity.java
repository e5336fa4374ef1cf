/*
 * Shows a user's PK record screen: a profile header, a results overview and a paged list of PK
 * entries, all in one recycler view. Loading is a chain of three POSTs keyed by the "id" extra.
 * The head-info reply sends the overview request, and the overview reply sends page one of the
 * list. Each reply is dispatched by its NetworkAction from onSuccess. The adapter shares infoList,
 * headBean and middleBean with the activity, so changes reach it through setData or
 * notifyDataSetChanged. pageNoAll holds the list page to ask for: onLoadMore raises it before the
 * request, and a failed list call lowers it back.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.PkListAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.PkListBean;
import cn.com.belrelin.running.bean.PkListHeadBean;
import cn.com.belrelin.running.bean.PkListMiddleBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PkListActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener{

    @BindView(R.id.iv_user_head_img)
    CircleImageView ivUserHeadImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;
    @BindView(R.id.tv_win)
    TextView tvWin;
    @BindView(R.id.tv_lose)
    TextView tvLose;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pk_num)
    TextView tvPkNum;
    @BindView(R.id.tv_has_pk_num)
    TextView tvHasPkNum;
    @BindView(R.id.rcv_pklist)
    XRecyclerView rcvPklist;
    @BindView(R.id.tv_to_pk)
    TextView tvToPk;
    @BindView(R.id.rl_foot)
    RelativeLayout rlFoot;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R.id.tv_middle_txt)
    TextView tvMiddleTxt;
    private PkListAdapter mAdapter;
    /**
     * The user whose record is shown, read from the "id" extra; it is sent as userId in all three
     * requests and passed on to PkDirectActivity.
     */
    private String id;
    /**
     * The same list instance the adapter renders; once page one arrives it starts with a
     * placeholder entry of view type 0, followed by the fetched rows.
     */
    private ArrayList<PkListBean.ResultsBean.ListBean> infoList = new ArrayList<>();
    /**
     * Page sent as pageNum, never below 1 once a failed load has been undone.
     */
    private int pageNoAll = 1;
    /**
     * Both beans start empty so the adapter has objects before any reply arrives; a reply replaces
     * them unless its results are null.
     */
    private PkListMiddleBean.ResultsBean middleBean = new PkListMiddleBean.ResultsBean();
    private PkListHeadBean.ResultsBean headBean = new PkListHeadBean.ResultsBean();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pklist);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("PK战绩榜");
        setShowLeft(true);
        initView();
        initData();

    }

    private void initData() {

        id = getIntent().getStringExtra("id");
        // Compared with the inherited userId: for another user the footer with the PK button is
        // shown and the caption marks the record as his; for one's own id the footer is hidden.
        if (!(id.equals(String.valueOf(userId)))){
            rlFoot.setVisibility(View.VISIBLE);
            tvMiddleTxt.setText("他的战绩");
        }else {
            rlFoot.setVisibility(View.GONE);
            tvMiddleTxt.setText("我的战绩");
        }


        Map<String,String > params = new HashMap<>();
        params.put("userId",id);
        JSONObject json=new JSONObject(params);
        // Only the first link of the chain is sent here; the overview and list requests follow
        // from setHeadInfo and setMiddleInfo.
        NetworkUtil network=new NetworkUtil((AsyncHttpCallBack)this, NetworkAction.getHeadInfo, (Map<String,String>)null, json, 1,this);
        network.postByJSONObject();
        loadingDialog();
    }

    private void initDataList() {

        id = getIntent().getStringExtra("id");
        Map<String,String > params = new HashMap<>();
        params.put("userId",id);
        // Ten rows per page; e.g. after two load-mores from the start pageNoAll is 3, so pageNum
        // "3" is sent.
        params.put("size","10");
        params.put("pageNum",pageNoAll+"");

        JSONObject jsonList=new JSONObject(params);
        NetworkUtil networkList=new NetworkUtil(this, NetworkAction.getPKList, (Map<String,String>)null, jsonList, 1,this);
        networkList.postByJSONObject();

    }

    private void initView() {

        id = getIntent().getStringExtra("id");

        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvPklist.setLayoutManager(linearLayoutManager);
        rcvPklist.setLoadingListener(this);
        rcvPklist.setRefreshProgressStyle(0);
        rcvPklist.setLoadingMoreProgressStyle(4);
        View view  = LayoutInflater.from(this).inflate(R.layout.footer_loading,(ViewGroup)rcvPklist.getParent(),false);
        rcvPklist.setFootView(view);
        // Pull-to-refresh is off, so the list grows only through load-more at the bottom, which
        // calls onLoadMore.
        rcvPklist.setPullRefreshEnabled(false);
        rcvPklist.setLoadingMoreEnabled(true);

        // The adapter gets infoList itself, so rows added later show up after notifyDataSetChanged
        // without handing over a new list.
        mAdapter = new PkListAdapter(this, infoList, middleBean, headBean,userId,id);
        rcvPklist.setAdapter(mAdapter);
        rcvPklist.loadMoreComplete();

    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Every reply is first read only for code and msg; "00" means success, and any other code
        // shows msg and ends a pending list load as a network failure would.
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action,jsonData);
        } else {
            ToastUtil.showToast(this,baseBean.getMsg());
            endFailedListLoad(action);
        }
    }

    /**
     * Only list requests have a load-more state to end. Stepping pageNoAll back makes the next
     * load-more ask for the same page again: e.g. at page 2, onLoadMore raises it to 3; if that
     * fails it drops to 2, and the next load-more asks for 3 again.
     */
    private void endFailedListLoad(NetworkAction action) {
        if (action == NetworkAction.getPKList) {
            rcvPklist.loadMoreComplete();
            if (pageNoAll > 1) {
                pageNoAll--;
            }
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failure dismisses the dialog, ends a pending list load and does not retry, so later
        // steps of the chain are never requested.
        destroyDialog();
        endFailedListLoad(action);
    }

    /****************** 按请求类型分发返回数据 ******************/
    private void setAllData(NetworkAction action, String jsonData) {
        // Actions other than these three are ignored.
        switch (action) {
            case getHeadInfo:
                PkListHeadBean pkListHeadBean = new Gson().fromJson(jsonData, PkListHeadBean.class);
                setHeadInfo(pkListHeadBean.getResults());
                break;
            case getOverView:
                PkListMiddleBean activityRankBean = new Gson().fromJson(jsonData, PkListMiddleBean.class);
                setMiddleInfo(activityRankBean.getResults());
                break;
            case getPKList:
                PkListBean pkListBean = new Gson().fromJson(jsonData, PkListBean.class);
                setListAdapter(pkListBean.getResults().getList());
                break;
        }
    }

    /****************** 展示PK列表视图 ******************/
    private void setListAdapter(ArrayList<PkListBean.ResultsBean.ListBean> results) {
        rcvPklist.loadMoreComplete();

        if (pageNoAll == 1){
            infoList.clear();
            // A bare bean with viewType 0 takes position 0 ahead of the PK rows; e.g. a first page
            // of 10 rows leaves 11 entries in infoList.
            PkListBean.ResultsBean.ListBean bean = new PkListBean.ResultsBean.ListBean();
            bean.setViewType(0);
            infoList.add(bean);
        }


        rcvPklist.refreshComplete();
        // An empty page adds nothing, and the toast tells "no records at all" (page 1) apart from
        // "no more records". pageNoAll is not lowered here, so a further load-more asks for the
        // next page number.
        if (results.size() > 0){
            infoList.addAll(results);
        } else {
            if (pageNoAll == 1){
                ToastUtil.showToast(this, "没有PK信息！");
            }else {
                ToastUtil.showToast(this, "没有更多PK信息！");
            }

        }

        mAdapter.notifyDataSetChanged();
    }

    /****************** 展示中间战绩概览信息 ******************/
    private void setMiddleInfo(PkListMiddleBean.ResultsBean bean) {

        if (bean!=null){
            // A null result keeps the earlier bean rather than clearing the overview.
            middleBean = bean;
        }

        // The field may now hold a new object, so the adapter is handed the current pair.
        mAdapter.setData(middleBean,headBean);

        // Third link of the chain: the list is requested only after the overview has arrived.
        initDataList();

    }

    /****************** 展示头部用户信息 ****************/
    private void setHeadInfo(PkListHeadBean.ResultsBean bean) {

        if (bean!=null){
            headBean = bean;
        }

        mAdapter.setData(middleBean,headBean);

        Map<String, String> params = new HashMap<>();
        params.put("userId", id);
        JSONObject json = new JSONObject(params);
        NetworkUtil network = new NetworkUtil(this, NetworkAction.getOverView, null, json, 1, this);
        // Second link of the chain; it is sent even when the head result was null.
        network.postByJSONObject();

    }

    @OnClick({R.id.tv_to_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_pk:

                Intent it = new Intent(this,PkDirectActivity.class);
                // Passes on the viewed user's id.
                it.putExtra("id",id);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes setListAdapter clear infoList before adding the reply's rows.
        pageNoAll = 1;
        initDataList();

    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the request carries the new page; endFailedListLoad undoes
        // this if the request fails.
        pageNoAll++;
        initDataList();

    }
}
