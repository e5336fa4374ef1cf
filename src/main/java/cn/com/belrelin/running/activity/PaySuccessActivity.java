/*
 * Shows the sign-up complete screen with a fixed list of two recommended insurance items. The
 * items are TestDataBean objects built in code and shown through a CommonAdapter; each row's
 * button opens MyGuaranteeActivity. The order-detail button opens MySignUpActivity and leaves this
 * screen in place, while both the back key and the title back button go to MainTabActivity with
 * "mIndex" 3 and finish this screen. The screen implements the network callback, but it sends no
 * request itself, and setAllData only has a default case.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * 报名完成
 */
public class PaySuccessActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.btn_order_detail)
    Button mBtnOrderDetail;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.rcv_recommand_list)
    RecyclerView mRcvRecommandList;

    /**
     * Backs the list's rows; the adapter is given this same list.
     */
    private List<TestDataBean> mList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("报名完成");
        setShowLeft(true);
        setShowRight(false);
        setShowRightImg(false);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    /**
     * Appends to mList without clearing it and then builds a new adapter, so each tap on the
     * reload view adds the two items again.
     */
    private void initData() {
        // Of the six strings, the first three become the row's name, description and remaining
        // count; the last three stay empty.
        mList.add(new TestDataBean("极限运动意外险","上山下海无所畏惧","20","","",""));
        mList.add(new TestDataBean("运动保障意外险","10万+高保额随赛随保","1","","",""));

        setListAdapter();
    }

    private void setListAdapter() {
        mRcvRecommandList.setAdapter(new CommonAdapter<TestDataBean>(this,R.layout.recommand_ensure_list_item,mList){

            @Override
            protected void convert(ViewHolder holder, TestDataBean o, int position) {

                // Reads the item from mList by position instead of using o; both give the same
                // item because the adapter was built on mList.
                holder.setText(R.id.tv_ensure_name, mList.get(position).getData1());
                holder.setText(R.id.tv_ensure_desc, mList.get(position).getData2());
                holder.setText(R.id.tv_count_left, mList.get(position).getData3());
                // Only positions 0 and 1 set an image; any later row keeps whatever image its view
                // already had.
                if (position == 0) {
                    ((ImageView) holder.getView(R.id.iv_match_img)).setImageResource(R.drawable.iv_one_1);
                } else if (position == 1) {
                    ((ImageView) holder.getView(R.id.iv_match_img)).setImageResource(R.drawable.iv_two_2);
                }
                // The listener is set again on every bind, so a reused view always opens the
                // guarantee screen.
                holder.setOnClickListener(R.id.btn_takein, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(PaySuccessActivity.this, MyGuaranteeActivity.class));
                    }
                });
            }

        });
    }

    /**
     * 捕捉返回键，跳转到主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            jumpToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("mIndex", 3);
        startActivity(intent);
        finish();
    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // Set in initView, which onCreate calls before initData sets the adapter.
        mRcvRecommandList.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMain();
            }
        });
    }

    @OnClick(R.id.btn_order_detail)
    public void onViewClicked() {
        // This screen is not finished here, so back from the sign-up list returns to it.
        startActivity(new Intent(PaySuccessActivity.this,MySignUpActivity.class));
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" goes on to setAllData; any other code shows the server's msg.
        if (TextUtils.equals(base.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, base.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {

    }

    /**
     * Only a default case, so any successful response is ignored.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            default:
                break;
        }
    }
}
