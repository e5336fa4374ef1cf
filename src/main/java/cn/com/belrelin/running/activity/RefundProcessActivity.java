/*
 * Shows the refund progress screen for an order: a title bar, then a vertical RecyclerView
 * timeline built from processList. onCreate sets up the title, calls initView to attach the
 * listeners and layout manager, then calls initData to fill the list and set the adapter. Each
 * TestDataBean is one step: data1 is the label, data2 is "1" when the step is reached, and data3
 * is its time. The adapter draws the line segments and icons from each row's position and reached
 * state. Network replies come in through the AsyncHttpCallBack methods, which close the loading
 * dialog and check the reply code.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.TestDataBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//退款进程
public class RefundProcessActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rcv_process)
    RecyclerView rcvProcess;
    private String orderNo;
    private List<TestDataBean> processList = new ArrayList<>();
    private int status = 1; //退款状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title flag is set before super.onCreate, so it is already in place when the base
        // class's creation runs.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_process);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout that was just inflated.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.refund_process));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        orderNo = getIntent().getStringExtra("orderNo");
        // initView runs first so the RecyclerView already has its LinearLayoutManager when
        // initData sets the adapter; without one, no rows would be laid out.
        initView();
        initData();
    }

    private void initData() {
        // Clearing first matters because the reload button calls this method again, and the three
        // steps would otherwise be appended a second time.
        processList.clear();
        processList.add(new TestDataBean("退款申请", "1", "01-11 12:44", "", "", ""));
        processList.add(new TestDataBean("银行/微信/支付宝处理", "1", "01-11 12:44", "", "", ""));
        processList.add(new TestDataBean("退款成功", "2", "", "", "", ""));

        dealRefundProcess();
    }

    private void dealRefundProcess() {
        // A new adapter is created on each call. It reads processList directly, so convert uses
        // processList.get(position), which is the same item it is given as refundProcessBean.
        rcvProcess.setAdapter(new CommonAdapter<TestDataBean>(this, R.layout.refund_precess_list_item, processList) {
            @Override
            protected void convert(ViewHolder holder, TestDataBean refundProcessBean, int position) {
                // The first row hides its upper connector and the last hides its lower one, so the
                // timeline line starts and ends at the dots. With three rows, row 1 shows both. A
                // one-row list matches the first branch and keeps its lower line.
                if (position == 0) {
                    holder.setVisible(R.id.view_top, false);
                    holder.setVisible(R.id.view_bottom, true);
                } else if (position == processList.size() - 1) {
                    holder.setVisible(R.id.view_top, true);
                    holder.setVisible(R.id.view_bottom, false);
                } else {
                    holder.setVisible(R.id.view_top, true);
                    holder.setVisible(R.id.view_bottom, true);
                }
                holder.setText(R.id.tv_process_status, processList.get(position).getData1());
                // Every property is set in both branches because row views are reused; a recycled
                // reached row would otherwise keep its accent colour or its visible date.
                if (TextUtils.equals(processList.get(position).getData2(), "1")) {
                    holder.setTextColor(R.id.tv_process_status, getResources().getColor(R.color.ff01C0A7));
                    holder.setVisible(R.id.tv_date, true);
                    holder.setText(R.id.tv_date, processList.get(position).getData3());
                    holder.setBackgroundColor(R.id.view_top, getResources().getColor(R.color.ff01C0A7));
                    holder.setBackgroundColor(R.id.view_bottom, getResources().getColor(R.color.ff01C0A7));
                    holder.setImageResource(R.id.view_middle, R.mipmap.icon_refund_normal_enable);
                } else {
                    holder.setTextColor(R.id.tv_process_status, getResources().getColor(R.color.ff4a4a4a));
                    holder.setVisible(R.id.tv_date, false);
                    holder.setBackgroundColor(R.id.view_top, getResources().getColor(R.color.ffd8d8d8));
                    holder.setBackgroundColor(R.id.view_bottom, getResources().getColor(R.color.ffd8d8d8));
                    // A pending row that is not last gets the normal disabled icon, and the last
                    // row gets the finish icon. With the current data, rows 0 and 1 are reached
                    // and row 2 ("2") is pending with the finish icon.
                    if (position != processList.size() - 1) {
                        holder.setImageResource(R.id.view_middle, R.mipmap.icon_refund_normal_disable);
                    } else {
                        holder.setImageResource(R.id.view_middle, R.mipmap.icon_refund_finish_disable);
                    }
                }
            }
        });
    }

    private void initView() {
        // The base class's reload view rebuilds the list and the adapter through initData.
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
        rcvProcess.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The dialog is closed before parsing, so it goes away whether the code is accepted or
        // not.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" is passed on to setAllData; any other code shows the reply's msg as a
        // toast.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the loading dialog; nothing is shown to the user.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            default:
                break;
        }
    }
}
