/*
 * Shows the user's orders in five swipeable tabs and lists, cancels and deletes them through the
 * order service. Each tab has its own page counter, row list, adapter, recycler and empty-state
 * view, and parallel switch statements pick one set by tab position. index follows the visible tab
 * and routes every load and clear. replyIndex records which tab a list request came from, so its
 * reply reaches that tab. Pull-to-refresh and load-more change a tab's page counter and call
 * initData, and the request ends in onSuccess or onFail; cancel, delete and a REFRESH_ORDER_LIST
 * broadcast clear the visible tab and reload it from page 1.
 */
package cn.com.belrelin.running.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.IntergrationViewPagerAdapter;
import cn.com.belrelin.running.adapter.MyOrderAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.MyOrderBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the network callback for cancel and delete requests, while list requests
 * go through a wrapper in getOrderData; as the adapters' listener it receives the row actions
 * cancel, pay, contact, view result and delete.
 */
public class MyOrderActivity extends BaseActivity implements AsyncHttpCallBack, MyOrderAdapter.OnPopListener {

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    /**
     * Label order fixes tab positions 0 to 4, which must match the page order in viewArrayList and
     * the case numbers in every switch; initData maps these positions to server statuses 1, 2, 4,
     * 5 and 0.
     */
    private String[] tabTxt = new String[]{"待付款", "已付款", "待收货", "已完成", "全部"};
    private ArrayList<View> viewArrayList = new ArrayList<>();
    /**
     * Position of the visible tab, starting at 4 and then taken from the "index" intent extra;
     * initData and clearData read it, so it must match the pager page before either runs.
     */
    private int index = 4;
    /**
     * Tab that sent the list request now being answered, set only by the wrapper in getOrderData.
     * Example: a request sent from tab 1 whose reply arrives after a swipe to tab 3 still has
     * replyIndex 1, so its rows go into the tab-1 list.
     */
    private int replyIndex = 4;

    /**
     * One-based number of the page last requested for each tab: onLoadMore raises it before the
     * request, onRefresh and clearData reset it to 1, and onFail lowers it again when it is above
     * 1.
     */
    private int pageNoWaitPay = 1;
    private int pageNoHasPay = 1;
    private int pageNoWaitGet = 1;
    private int pageNoOver = 1;
    private int pageNoAll = 1;

    /**
     * Sent as pageSize on every list request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The activity owns these lists and passes each one to its adapter in initView, so clear and
     * addAll here show up after notifyDataSetChanged.
     */
    private List<MyOrderBean.ResultsBean.ListBean> mDataWaitPay = new ArrayList<>();
    private List<MyOrderBean.ResultsBean.ListBean> mDataHasPay = new ArrayList<>();
    private List<MyOrderBean.ResultsBean.ListBean> mDataWaitGet = new ArrayList<>();
    private List<MyOrderBean.ResultsBean.ListBean> mDataOver = new ArrayList<>();
    private List<MyOrderBean.ResultsBean.ListBean> mDataAll = new ArrayList<>();

    private MyOrderAdapter adapterWaitPay;
    private MyOrderAdapter adapterHasPay;
    private MyOrderAdapter adapterWaitGet;
    private MyOrderAdapter adapterOver;
    private MyOrderAdapter adapterAll;
    private XRecyclerView rcvWaitPay;
    private XRecyclerView rcvHasPay;
    private XRecyclerView rcvWaitGet;
    private XRecyclerView rcvOver;
    private XRecyclerView rcvAll;
    private RelativeLayout rlWaitPay;
    private RelativeLayout rlHasPay;
    private RelativeLayout rlWaitGet;
    private RelativeLayout rlOver;
    private RelativeLayout rlAll;
    /**
     * Clears and reloads only the visible tab; the other tabs keep their rows until they are
     * refreshed themselves.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            clearData();
            initData(false);
        }
    };
    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getResources().getString(R.string.my_order));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);

        initView();
        IntentFilter filter = new IntentFilter("REFRESH_ORDER_LIST");
        // Registered here and unregistered in onDestroy, so the two calls must stay paired across
        // these lifecycle methods.
        registerReceiver(refreshReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    private void initView() {
        // Falls back to 4 when the caller passes no extra.
        index = getIntent().getIntExtra("index", 4);
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MyOrderActivity.this.finish();
            }
        });
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(false);
            }
        });
        // Fixed mode gives all five tabs a share of the bar's width instead of a scrolling strip.
        tabOrder.setTabMode(TabLayout.MODE_FIXED);
        for (String tab : tabTxt) {
            tabOrder.addTab(tabOrder.newTab().setText(tab));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // All five pages inflate the same layout, so rcv_order_list and rl_no_message are looked
        // up inside each inflated view, not through the activity.
        View viewWaitPay = layoutInflater.inflate(R.layout.view_order_layout, null, false);
        View viewHasPay = layoutInflater.inflate(R.layout.view_order_layout, null, false);
        View viewWaitGet = layoutInflater.inflate(R.layout.view_order_layout, null, false);
        View viewOver = layoutInflater.inflate(R.layout.view_order_layout, null, false);
        View viewAll = layoutInflater.inflate(R.layout.view_order_layout, null, false);
        //待付款
        rcvWaitPay = viewWaitPay.findViewById(R.id.rcv_order_list);
        rlWaitPay = viewWaitPay.findViewById(R.id.rl_no_message);
        rcvWaitPay.setLayoutManager(new LinearLayoutManager(this));
        // Refresh restarts at page 1 and load-more moves on one page. Both call initData(true),
        // which sends a request even when the list already has rows; only the visible tab can be
        // pulled, so index points at this tab.
        rcvWaitPay.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoWaitPay = 1;
                initData(true);

            }

            @Override
            public void onLoadMore() {
                pageNoWaitPay = pageNoWaitPay + 1;
                initData(true);
            }
        });
        rcvWaitPay.setRefreshProgressStyle(0);
        rcvWaitPay.setLoadingMoreProgressStyle(4);
        // The parent is passed only to supply layout params; false keeps the footer from being
        // attached to it.
        View footWaitPay = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvWaitPay.getParent(), false);
        rcvWaitPay.setFootView(footWaitPay);
        // Passing this as the listener sends every row action back to the methods at the end of
        // this class.
        adapterWaitPay = new MyOrderAdapter(this, mDataWaitPay, this);
        rcvWaitPay.setAdapter(adapterWaitPay);
        //已付款
        rcvHasPay = viewHasPay.findViewById(R.id.rcv_order_list);
        rlHasPay = viewHasPay.findViewById(R.id.rl_no_message);
        rcvHasPay.setLayoutManager(new LinearLayoutManager(this));
        rcvHasPay.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoHasPay = 1;
                initData(true);

            }

            @Override
            public void onLoadMore() {
                pageNoHasPay = pageNoHasPay + 1;
                initData(true);
            }
        });
        rcvHasPay.setRefreshProgressStyle(0);
        rcvHasPay.setLoadingMoreProgressStyle(4);
        View footHasPay = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvHasPay.getParent(), false);
        rcvHasPay.setFootView(footHasPay);
        adapterHasPay = new MyOrderAdapter(this, mDataHasPay, this);
        rcvHasPay.setAdapter(adapterHasPay);
        //待收货
        rcvWaitGet = viewWaitGet.findViewById(R.id.rcv_order_list);
        rlWaitGet = viewWaitGet.findViewById(R.id.rl_no_message);
        rcvWaitGet.setLayoutManager(new LinearLayoutManager(this));
        rcvWaitGet.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoWaitGet = 1;
                initData(true);

            }

            @Override
            public void onLoadMore() {
                pageNoWaitGet = pageNoWaitGet + 1;
                initData(true);
            }
        });
        rcvWaitGet.setRefreshProgressStyle(0);
        rcvWaitGet.setLoadingMoreProgressStyle(4);
        View footWaitGet = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvWaitGet.getParent(), false);
        rcvWaitGet.setFootView(footWaitGet);
        adapterWaitGet = new MyOrderAdapter(this, mDataWaitGet, this);
        rcvWaitGet.setAdapter(adapterWaitGet);
        //已完成
        rcvOver = viewOver.findViewById(R.id.rcv_order_list);
        rlOver = viewOver.findViewById(R.id.rl_no_message);
        rcvOver.setLayoutManager(new LinearLayoutManager(this));
        rcvOver.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoOver = 1;
                initData(true);

            }

            @Override
            public void onLoadMore() {
                pageNoOver = pageNoOver + 1;
                initData(true);
            }
        });
        rcvOver.setRefreshProgressStyle(0);
        rcvOver.setLoadingMoreProgressStyle(4);
        View footOver = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvOver.getParent(), false);
        rcvOver.setFootView(footOver);
        adapterOver = new MyOrderAdapter(this, mDataOver, this);
        rcvOver.setAdapter(adapterOver);
        //全部
        rcvAll = viewAll.findViewById(R.id.rcv_order_list);
        rlAll = viewAll.findViewById(R.id.rl_no_message);
        rcvAll.setLayoutManager(new LinearLayoutManager(this));
        rcvAll.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNoAll = 1;
                initData(true);

            }

            @Override
            public void onLoadMore() {
                pageNoAll = pageNoAll + 1;
                initData(true);
            }
        });
        rcvAll.setRefreshProgressStyle(0);
        rcvAll.setLoadingMoreProgressStyle(4);
        View footAll = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvAll.getParent(), false);
        rcvAll.setFootView(footAll);
        adapterAll = new MyOrderAdapter(this, mDataAll, this);
        rcvAll.setAdapter(adapterAll);

        // Pages are added in the same order as tabTxt, because a tab's position is used directly
        // as its page position.
        viewArrayList.add(viewWaitPay);
        viewArrayList.add(viewHasPay);
        viewArrayList.add(viewWaitGet);
        viewArrayList.add(viewOver);
        viewArrayList.add(viewAll);

        // Choosing a tab only records index and moves the pager; the data load happens in the page
        // listener's onPageSelected.
        tabOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                index = pos;
                vpOrder.setCurrentItem(pos);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        IntergrationViewPagerAdapter vpAdapter = new IntergrationViewPagerAdapter(viewArrayList);
        vpOrder.setAdapter(vpAdapter);
        // The page listener is not registered yet, so selecting the start tab moves the pager
        // without loading anything, which is why initData(false) follows. With index 0 the first
        // tab is already selected, the reselect handler does nothing and the pager is already on
        // page 0.
        tabOrder.getTabAt(index).select();
        initData(false);
        vpOrder.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator with the swipe so it follows the page between positions.
                tabOrder.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps index in step with the visible page before loading, because every load is
                // routed by index.
                index = position;
                // Selects the matching tab after a swipe so that the tab and the pager stay in
                // step whichever one the user changed.
                tabOrder.getTabAt(position).select();
                // With false, a tab that already has rows is not fetched again, so swiping back to
                // it reuses what it loaded before.
                initData(false);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sends a list request when the visible tab is empty or when paging forces one. The loading
     * dialog appears only when the tab has no rows and its empty view is hidden. Example: tab 2
     * holding 10 rows gets load-more, the counter goes to 2, and status 4, page 2 is requested
     * with no dialog, since the recycler shows its own footer.
     */
    private void initData(boolean isPage) {
        switch (index) {
            case 0:
                if (mDataWaitPay.size() == 0 || isPage) {
                    getOrderData(pageNoWaitPay, 1);
                }
                // A tab that already shows its empty view still sends a request but gets no
                // dialog, so the empty state is not covered while it reloads.
                if (mDataWaitPay.size() == 0 && rlWaitPay.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 1:
                if (mDataHasPay.size() == 0 || isPage) {
                    getOrderData(pageNoHasPay, 2);
                }
                if (mDataHasPay.size() == 0 && rlHasPay.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 2:
                if (mDataWaitGet.size() == 0 || isPage) {
                    getOrderData(pageNoWaitGet, 4);
                }
                if (mDataWaitGet.size() == 0 && rlWaitGet.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 3:
                if (mDataOver.size() == 0 || isPage) {
                    getOrderData(pageNoOver, 5);
                }
                if (mDataOver.size() == 0 && rlOver.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 4:
                if (mDataAll.size() == 0 || isPage) {
                    getOrderData(pageNoAll, 0);
                }
                if (mDataAll.size() == 0 && rlAll.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
        }

    }

    /**
     * Builds the form fields for a list request; userId comes from the base class and pageSize is
     * always PAGE_SIZE.
     */
    private void getOrderData(int pageNo, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("status", String.valueOf(status));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));

        // Captured when the request is sent, because index may change before the reply arrives.
        final int tab = index;
        new NetworkUtil(new AsyncHttpCallBack() {
            @Override
            public void onSuccess(NetworkAction action, String jsonData) {
                // Set before handing the reply on, because dealOrderListData reads replyIndex to
                // pick the target tab.
                replyIndex = tab;
                MyOrderActivity.this.onSuccess(action, jsonData);
            }

            @Override
            public void onFail(NetworkAction action, String jsonData) {
                // Set before handing the failure on, because onFail reads replyIndex to pick the
                // tab whose indicators it ends.
                replyIndex = tab;
                MyOrderActivity.this.onFail(action, jsonData);
            }
        }, NetworkAction.QueryMyOrder, params, 1, this).post();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {

        // Runs for every reply, including requests that never opened the dialog.
        destroyDialog();

        Gson gson = new Gson();
        // Every reply is first read as the shared envelope, whose code "00" marks success; any
        // other code shows the server's message as a toast.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);

        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        // Only list requests have recycler indicators and page counters to undo; a failed cancel
        // or delete just closes the dialog.
        if (action == NetworkAction.QueryMyOrder) {
            switch (replyIndex) {
                case 0:
                    rcvWaitPay.refreshComplete();
                    rcvWaitPay.loadMoreComplete();
                    // Undoes the earlier page step. Example: load-more raised the counter from 2
                    // to 3 and the request failed, so it goes back to 2 and the next load-more
                    // asks for page 3 again; a failed refresh stays at 1.
                    if (pageNoWaitPay > 1) {
                        pageNoWaitPay--;
                    }
                    break;
                case 1:
                    rcvHasPay.refreshComplete();
                    rcvHasPay.loadMoreComplete();
                    if (pageNoHasPay > 1) {
                        pageNoHasPay--;
                    }
                    break;
                case 2:
                    rcvWaitGet.refreshComplete();
                    rcvWaitGet.loadMoreComplete();
                    if (pageNoWaitGet > 1) {
                        pageNoWaitGet--;
                    }
                    break;
                case 3:
                    rcvOver.refreshComplete();
                    rcvOver.loadMoreComplete();
                    if (pageNoOver > 1) {
                        pageNoOver--;
                    }
                    break;
                case 4:
                    rcvAll.refreshComplete();
                    rcvAll.loadMoreComplete();
                    if (pageNoAll > 1) {
                        pageNoAll--;
                    }
                    break;
            }
        }
    }

    /**
     * Parses the full reply by action type. Cancel and delete both reset the visible tab through
     * index, not replyIndex, because those requests use the activity as their callback and never
     * set replyIndex.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        Gson gson=new Gson();
        switch (action) {
            case QueryMyOrder:
                MyOrderBean myOrderBean=gson.fromJson(jsonData,MyOrderBean.class);
                dealOrderListData(myOrderBean.getResults());
                break;
            case CancelMyOrder:
                clearData();
                initData(false);
                break;
            case DeleteMyOrder:
                clearData();
                initData(false);
                break;
        }
    }

    /**
     * Resets only the tab at index: page counter back to 1, rows removed and the adapter told, so
     * that the next initData(false) sees an empty list and fetches page 1.
     */
    private void clearData() {

        switch (index) {
            case 0:
                pageNoWaitPay = 1;
                mDataWaitPay.clear();
                adapterWaitPay.notifyDataSetChanged();
                break;
            case 1:
                pageNoHasPay = 1;
                mDataHasPay.clear();
                adapterHasPay.notifyDataSetChanged();
                break;
            case 2:
                pageNoWaitGet = 1;
                mDataWaitGet.clear();
                adapterWaitGet.notifyDataSetChanged();
                break;
            case 3:
                pageNoOver = 1;
                mDataOver.clear();
                adapterOver.notifyDataSetChanged();
                break;
            case 4:
                pageNoAll = 1;
                mDataAll.clear();
                adapterAll.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Puts a QueryMyOrder result into the tab that sent the request, held in replyIndex, so the
     * rows reach the right list.
     */
    private void dealOrderListData(MyOrderBean.ResultsBean results) {

        // First pass ends both indicators, whichever one started the request, and drops the old
        // rows when page 1 came back, so a refresh replaces the list instead of adding to it.
        switch (replyIndex) {
            case 0:
                rcvWaitPay.loadMoreComplete();
                if (pageNoWaitPay == 1) {
                    mDataWaitPay.clear();
                }
                rcvWaitPay.refreshComplete();
                break;
            case 1:
                rcvHasPay.loadMoreComplete();
                if (pageNoHasPay == 1) {
                    mDataHasPay.clear();
                }
                rcvHasPay.refreshComplete();
                break;
            case 2:
                rcvWaitGet.loadMoreComplete(); // 当 recyclerview 到底的时候 loading 消失
                if (pageNoWaitGet == 1) {
                    mDataWaitGet.clear();
                }
                rcvWaitGet.refreshComplete();

                break;
            case 3:
                rcvOver.loadMoreComplete(); // 当 recyclerview 到底的时候 loading 消失
                if (pageNoOver == 1) {
                    mDataOver.clear();
                }
                rcvOver.refreshComplete();
                break;
            case 4:
                rcvAll.loadMoreComplete(); // 当 recyclerview 到底的时候 loading 消失
                if (pageNoAll == 1) {
                    mDataAll.clear();
                }
                rcvAll.refreshComplete();
                break;
        }

        // A page with rows is appended and the list shown. Example: page 2 of tab 4 with 10 rows
        // on top of the first 10 leaves mDataAll at 20.
        if (results.getList().size() > 0) {
            List<MyOrderBean.ResultsBean.ListBean> mData = results.getList();
            switch (replyIndex) {
                case 0:

                    mDataWaitPay.addAll(mData);
                    adapterWaitPay.notifyDataSetChanged();
                    rcvWaitPay.setVisibility(View.VISIBLE);
                    rlWaitPay.setVisibility(View.GONE);
                    break;
                case 1:

                    mDataHasPay.addAll(mData);
                    adapterHasPay.notifyDataSetChanged();
                    rcvHasPay.setVisibility(View.VISIBLE);
                    rlHasPay.setVisibility(View.GONE);
                    break;
                case 2:

                    mDataWaitGet.addAll(mData);
                    adapterWaitGet.notifyDataSetChanged();
                    rcvWaitGet.setVisibility(View.VISIBLE);
                    rlWaitGet.setVisibility(View.GONE);
                    break;
                case 3:
                    mDataOver.addAll(mData);
                    adapterOver.notifyDataSetChanged();
                    rcvOver.setVisibility(View.VISIBLE);
                    rlOver.setVisibility(View.GONE);
                    break;
                case 4:
                    mDataAll.addAll(mData);
                    adapterAll.notifyDataSetChanged();
                    rcvAll.setVisibility(View.VISIBLE);
                    rlAll.setVisibility(View.GONE);
                    break;
            }
        } else {

            // An empty page keeps any rows already loaded on screen; the empty view appears only
            // when the tab has no rows at all.
            switch (replyIndex) {
                case 0:
                    if (mDataWaitPay.size() > 0) {
                        rcvWaitPay.setVisibility(View.VISIBLE);
                        rlWaitPay.setVisibility(View.GONE);
                    } else {
                        rcvWaitPay.setVisibility(View.GONE);
                        rlWaitPay.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (mDataHasPay.size() > 0) {
                        rcvHasPay.setVisibility(View.VISIBLE);
                        rlHasPay.setVisibility(View.GONE);
                    } else {
                        rcvHasPay.setVisibility(View.GONE);
                        rlHasPay.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (mDataWaitGet.size() > 0) {
                        rcvWaitGet.setVisibility(View.VISIBLE);
                        rlWaitGet.setVisibility(View.GONE);
                    } else {
                        rcvWaitGet.setVisibility(View.GONE);
                        rlWaitGet.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (mDataOver.size() > 0) {
                        rcvOver.setVisibility(View.VISIBLE);
                        rlOver.setVisibility(View.GONE);
                    } else {
                        rcvOver.setVisibility(View.GONE);
                        rlOver.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (mDataAll.size() > 0) {
                        rcvAll.setVisibility(View.VISIBLE);
                        rlAll.setVisibility(View.GONE);
                    } else {
                        rcvAll.setVisibility(View.GONE);
                        rlAll.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }


    }

    /**
     * The reason list depends on the order type: type 1 offers five reasons, types 2 and 5 offer
     * four, and any other type leaves the list empty.
     */
    @Override
    public void cancelOrder(final String orderNo, int orderType) {
        final ArrayList<String> list = new ArrayList<>();
        if (orderType == 1) {
            list.add("参赛行程有变");
            list.add("报名信息有误，重新拍");
            list.add("价格原因");
            list.add("评价不好");
            list.add("其他原因");
        } else if (orderType == 2||orderType == 5) {
            list.add("不想要了");
            list.add("信息填写有误，重新拍");
            list.add("价格原因");
            list.add("其他原因");
        }


        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Also stops the request when the list is empty, as it is for order types with no
                // reasons, because any selection index is then out of range.
                if (options1 < 0 || options1 >= list.size()) {
                    return;
                }
                String s = list.get(options1);
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", orderNo);
                // Sends the chosen reason's one-based position. Example: picking the third entry
                // sends type 3. The reply comes back to this activity, which clears and reloads
                // the visible tab on success.
                params.put("type", String.valueOf(options1 + 1));
                new NetworkUtil(MyOrderActivity.this, NetworkAction.CancelMyOrder, params, 1, MyOrderActivity.this).post();

            }
        }).setDecorView((ViewGroup) rlRoot).build();
        // A single list gives a one-column picker, so only options1 is used in the listener.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    @Override
    public void toPay(int type, String item_name, double total_money, String orderNo) {
        Intent intent = new Intent(this, CashierActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("item_name", item_name);
        intent.putExtra("total_money", total_money);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    @Override
    public void connectUs() {
        // Opens the in-app web view on UrlConstants.serviceUrl, with a fixed title.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "智能客服");
        intent.putExtra("url", UrlConstants.serviceUrl);
        startActivity(intent);
    }

    @Override
    public void lookResult() {

    }

    @Override
    public void deleteOrder(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        new NetworkUtil(this, NetworkAction.DeleteMyOrder, params, 1, this).post();
    }


}
