/*
 * Shows one order's detail and the actions allowed for it. Each resume sends GetOrderDetail for
 * the intent's orderNo. A good result stores the order in mData and then sends
 * GetOrderAndUserInfo, whose rows fill the list and whose status picks the footer buttons and tip
 * text. Every response comes back through onSuccess, which checks the code and lets setAllData
 * dispatch by action. mData is shared by the adapter, the click handlers and the countdown. For an
 * unpaid order a GetServerTime request drives a countdown to the order's timeout date. Cancel
 * reloads the page, and delete closes it.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.OrderDetailAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.OrderDetailBean;
import cn.com.belrelin.running.bean.OrderDetailInfoBean;
import cn.com.belrelin.running.bean.ServerTimeBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.rcv_order_list)
    RecyclerView rcvOrderList;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_order_tip)
    TimerTextView tvOrderTip;
    /**
     * Built once in initView around mDataList; later loads change the list in place and hand the
     * adapter the new order through setOrderDetail.
     */
    private OrderDetailAdapter mAdapter;
    /**
     * The same instance the adapter was given, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<OrderDetailBean.ResultsBean> mDataList = new ArrayList<>();
    /**
     * Starts as an empty placeholder so the adapter and click handlers have an object before the
     * first response; setAllData replaces it.
     */
    private OrderDetailInfoBean.ResultsBean mData = new OrderDetailInfoBean.ResultsBean();
    /**
     * Overwritten by the intent's "orderNo" extra at the start of every initData, so the "0"
     * default never reaches a request sent from there.
     */
    private String orderNo="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getResources().getString(R.string.str_order_detail));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
    }

    private void initView() {
        // The base screen's reload view restarts the whole two-request chain from the order
        // detail.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailActivity.this.finish();
            }
        });
        rcvOrderList.setLayoutManager(new LinearLayoutManager(this));
        // This mData is the empty placeholder; the loaded order reaches the adapter later through
        // setOrderDetail.
        mAdapter = new OrderDetailAdapter(this, mDataList,mData);
        rcvOrderList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        // Loading here rather than in onCreate refreshes the order each time the screen comes
        // back, for example after returning from the cashier screen.
        initData();
        super.onResume();
    }

    private void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.GetOrderDetail, params, 1, this);
        networkUtil.post();
        // The dialog opened here is closed by destroyDialog in onSuccess or onFail.
        loadingDialog();
    }
    /**
     * Second step of the load, sent only after the order detail has parsed to a non-null result,
     * so mData is already set when the rows are built.
     */
    private void initUserData(){
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.GetOrderAndUserInfo, params, 1, this);
        networkUtil.post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Runs for every successful response, including GetServerTime, which opens no dialog of
        // its own.
        destroyDialog();
        Gson gson = new Gson();
        // Parsed once as BaseBean only to read code and msg; setAllData parses the same JSON again
        // into the bean for that action.
        BaseBean base = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success; any other code shows the server's msg and leaves the
        // screen unchanged.
        if (TextUtils.equals(base.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, base.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetOrderDetail:
                // If results is null, mData becomes null, the second request is skipped and the
                // rows from the previous load stay on screen.
                mData = new Gson().fromJson(jsonData, OrderDetailInfoBean.class).getResults();
                if(mData!=null) {
                    initUserData();
                }
                break;
            case GetOrderAndUserInfo:
                dealOrderListData(new Gson().fromJson(jsonData, OrderDetailBean.class).getResults());
                break;
            case CancelMyOrder:
                // Tells any receiver of "REFRESH_ORDER_LIST" that the order changed, then reloads
                // this page so the new status and buttons are shown.
                sendBroadcast(new Intent("REFRESH_ORDER_LIST"));
                initData();
                break;
            case DeleteMyOrder:
                // A deleted order has nothing left to show, so the screen closes after the
                // broadcast.
                sendBroadcast(new Intent("REFRESH_ORDER_LIST"));
                finish();
                break;
            case GetServerTime:
                dealCountTimeByServerTime(jsonData);
                break;
        }
    }

    /**
     * Both the server time and the order's timeout_date are read with one pattern and
     * DateUtils.daysBetween splits the gap into day, hour, min and second. For example, if it
     * yields 0 days, 0 hours, 15 min and 30 s, times becomes {0, 0, 15, 30} and the timer counts
     * down from there.
     */
    private void dealCountTimeByServerTime(String jsonData) {
        ServerTimeBean serverTimeBean = new Gson().fromJson(jsonData, ServerTimeBean.class);
        // An empty server time leaves the tip unchanged.
        if(!TextUtils.isEmpty(serverTimeBean.getResults())){
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINESE);
            try {
                // now_date must be present too, although only timeout_date enters the difference.
                if(mData.getTimeout_date()!=null && mData.getNow_date()!=null){
                    Date dateBegin = format.parse(serverTimeBean.getResults());
                    Date dateEnd = format.parse(mData.getTimeout_date());

                    Map<String, Long> map = DateUtils.daysBetween(dateBegin, dateEnd);
                    long[] times = new long[]{map.get("day"), map.get("hour"), map.get("min"), map.get("second")};
                    Log.e("times","time"+map.toString());
                    // Only a gap of exactly zero in all four parts shows the closed text in black
                    // instead of starting the timer.
                    if(map.get("day")==0 && map.get("hour")==0&& map.get("min")==0&&map.get("second")==0){
                        tvOrderTip.setText("交易关闭");
                        tvOrderTip.setTextColor(getResources().getColor(R.color.black));
                    }else {
                        tvOrderTip.setTitleTips("订单已提交，待付款\n请在");
                        tvOrderTip.setEndStr("内完成支付");
                        tvOrderTip.setShowSecond(true);
                        // Each resume reloads the page, stops the timer and asks for server time
                        // again, so the countdown restarts from it.
                        if(tvOrderTip!=null && !tvOrderTip.isRun()){
                            tvOrderTip.setTimes(times);
                            tvOrderTip.beginRun();
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rows in order: a type 0 row only for order types 2 and 5, then a type 1 row, then the
     * server's rows, then a type 3 row. For example, order type 2 with two results gives five rows
     * [0, 1, r0, r1, 3], while order type 1 gives four.
     */
    private void dealOrderListData(ArrayList<OrderDetailBean.ResultsBean> results) {
        mDataList.clear();
        if (mData.getOrder_type() == 2||mData.getOrder_type() == 5) {
            OrderDetailBean.ResultsBean cellBean1 = new OrderDetailBean.ResultsBean();
            cellBean1.setType(0);
            mDataList.add(cellBean1);
        }

        OrderDetailBean.ResultsBean cellBean2 = new OrderDetailBean.ResultsBean();
        cellBean2.setType(1);
        mDataList.add(cellBean2);
        // Server rows are added only when the list is non-empty and its first element is non-null;
        // otherwise just the built-in rows show.
        if (results != null && results.size() > 0&&results.get(0)!=null) {
            mDataList.addAll(results);
        }
        OrderDetailBean.ResultsBean cellBean3 = new OrderDetailBean.ResultsBean();
        cellBean3.setType(3);
        mDataList.add(cellBean3);
        mAdapter.setOrderDetail(mData);
        mAdapter.notifyDataSetChanged();
        // The footer is shown first; only a paid type 1 order with no refund allowed hides it
        // again below.
        llFooter.setVisibility(View.VISIBLE);
        // The payment countdown stops on each reload, so it cannot overwrite a changed status; an
        // unpaid order starts it again from the server time.
        tvOrderTip.stopRun();
        // Statuses 3, 4, 7 and 8 only set the tip text and leave the buttons' visibility and
        // listeners as they already were.
        switch (mData.getOrder_status()) {
            case 1: //待支付
                // Sent without a loading dialog; the reply comes back as GetServerTime and starts
                // the countdown in dealCountTimeByServerTime.
                getServerTime();
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setText(getString(R.string.str_cancel_order));
                tvLook.setVisibility(View.GONE);
                tvToPay.setVisibility(View.VISIBLE);
                tvToPay.setText(getString(R.string.str_to_pay));
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads mData when tapped, so the action uses the order from the latest
                        // load.
                        cancelOrder(mData.getOrder_no(),mData.getOrder_type());
                    }
                });
                tvToPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPay();
                    }
                });
                break;
            case 2://已支付

                // For type 1, pay_status 4 or 5 offers delete, otherwise isRefund 1 offers a
                // refund, and anything else hides the footer.
                if (mData.getOrder_type() == 1) { //赛事
                    tvOrderTip.setText(getString(R.string.str_order_has_pay));
                    if(mData.getPay_status()==4||mData.getPay_status()==5){
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setText(getString(R.string.str_delete_order));
                        tvLook.setVisibility(View.GONE);
                        tvToPay.setVisibility(View.GONE);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteOrder(mData.getOrder_no());
                            }
                        });
                    }else {
                        if(mData.getIsRefund()==1){//只显示退款
                            tvCancel.setVisibility(View.VISIBLE);
                            // The spaces on both sides widen the button around the refund label.
                            tvCancel.setText("      "+getString(R.string.str_back_money)+"      ");
                            tvLook.setVisibility(View.GONE);
                            tvToPay.setVisibility(View.GONE);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toBackMoney();
                                }
                            });
                        }else {
                            llFooter.setVisibility(View.GONE);
                        }

                    }
                } else if(mData.getOrder_type() == 2||mData.getOrder_type() == 5) {
                    tvOrderTip.setText(getString(R.string.str_order_has_pay_send));
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(getString(R.string.str_connect_us));
                    tvLook.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            connectUs();
                        }
                    });
                } else {
                    tvCancel.setVisibility(View.VISIBLE);
                    tvCancel.setText(getString(R.string.str_look_result));
                    tvLook.setVisibility(View.GONE);
                    tvToPay.setVisibility(View.GONE);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookResult();
                        }
                    });
                }
                break;
            case 3://待发货
                tvOrderTip.setText(getString(R.string.str_order_has_pay_send));
                break;
            case 4://待收货
                tvOrderTip.setText(getString(R.string.str_order_to_get));
                break;
            case 5://交易完成
                tvOrderTip.setText(getString(R.string.str_order_over));
                tvCancel.setVisibility(View.GONE);
                tvLook.setVisibility(View.VISIBLE);
                tvLook.setText(getString(R.string.str_delete_order));
                tvToPay.setVisibility(View.GONE);
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(mData.getOrder_no());
                    }
                });
                break;
            case 6://交易关闭
                tvOrderTip.setText(getString(R.string.str_order_close));
                tvCancel.setVisibility(View.GONE);
                tvLook.setVisibility(View.VISIBLE);
                tvLook.setText(getString(R.string.str_delete_order));
                tvToPay.setVisibility(View.GONE);
                tvLook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrder(mData.getOrder_no());
                    }
                });
                break;
            case 7://待核销
                tvOrderTip.setText(getString(R.string.str_order_to_valid));
                break;
            case 8://已核销
                tvOrderTip.setText(getString(R.string.str_order_to_valid_over));
                break;
        }
    }

    /**
     * Sends null params; the response is routed by the GetServerTime action.
     */
    private void getServerTime() {
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.GetServerTime, null, 0, this);
        networkUtil.post();
    }

    /**
     * The reason list depends on orderType: five reasons for type 1, four for types 2 and 5, and
     * none for any other type.
     */
    private void cancelOrder(final String orderNo, int orderType) {
        final ArrayList<String> list = new ArrayList<>();
        if(orderType==1){//赛事
            list.add("参赛行程有变");
            list.add("报名信息有误，重新拍");
            list.add("价格原因");
            list.add("评价不好");
            list.add("其他原因");
        }else if(orderType==2 || orderType==5){
            list.add("不想要了");
            list.add("信息填写有误，重新拍");
            list.add("价格原因");
            list.add("其他原因");
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Also covers the empty list of other order types, where nothing is sent.
                if (options1 < 0 || options1 >= list.size()) {
                    return;
                }
                String s = list.get(options1);
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", orderNo);
                // The reason is sent as its 1-based position: choosing the third entry sends type
                // "3".
                params.put("type", String.valueOf(options1 + 1));
                NetworkUtil networkUtil = new NetworkUtil(OrderDetailActivity.this, NetworkAction.CancelMyOrder, params, 1, OrderDetailActivity.this);
                networkUtil.post();
                loadingDialog();
            }
        })
                .setDecorView(layoutRoot)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Type 1 maps to cashier type 0 with match_name and total_price; types 2 and 5 map to type 1
     * with passport_name and price. Other order types send type 0, an empty name, 0 and orderNo
     * "0".
     */
    private void toPay() {
        int type = 0;
        String item_name = "";
        double total_money = 0;
        String orderNo = "0";
        if (mData.getOrder_type() == 1) {
            type = 0;
            item_name = mData.getMatch_name();
            // Double.valueOf throws NumberFormatException when the price string is not a number.
            total_money = Double.valueOf(mData.getTotal_price());
            orderNo = mData.getOrder_no();
        } else if (mData.getOrder_type() == 2||mData.getOrder_type() == 5) {
            type = 1;
            item_name = mData.getPassport_name();
            total_money = Double.valueOf(mData.getPrice());
            orderNo = mData.getOrder_no();
        }
        Intent intent = new Intent(this, CashierActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("item_name", item_name);
        intent.putExtra("total_money", total_money);
        intent.putExtra("orderNo", orderNo);
        startActivity(intent);
    }

    /**
     * The whole order goes to the refund screen as the "order" extra, and this screen closes so
     * back does not return to it.
     */
    private void toBackMoney() {
        Intent intent = new Intent(this, RefundActivity.class);
        intent.putExtra("order",mData);
        startActivity(intent);
        finish();
    }

    private void lookResult() {
    }

    public void connectUs() {
    }

    /**
     * On success setAllData broadcasts the refresh and closes this screen.
     */
    private void deleteOrder(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.DeleteMyOrder, params, 1, this);
        networkUtil.post();
        loadingDialog();
    }
}
