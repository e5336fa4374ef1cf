/*
 * Shows the summary of an order and submits a refund request for it. The order comes in as the
 * serializable "order" extra and fills the price, title, time, city and image fields. The user
 * picks one of four reasons, and tv_to_refund posts ApplyRefund with the order number and the
 * reason index. On success a mask overlay is shown and a global "REFRESH_ORDER_LIST" broadcast is
 * sent. Confirming on the mask opens RefundProcessActivity for the same order and closes this
 * screen.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.OrderDetailInfoBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 申请退款
 */
public class RefundActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurance_price)
    TextView tvInsurancePrice;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.ll_reason_one)
    LinearLayout llReasonOne;
    @BindView(R.id.ll_reason_two)
    LinearLayout llReasonTwo;
    @BindView(R.id.ll_reason_three)
    LinearLayout llReasonThree;
    @BindView(R.id.ll_reason_four)
    LinearLayout llReasonFour;
    @BindView(R.id.iv_img_one)
    ImageView ivImgOne;
    @BindView(R.id.iv_img_two)
    ImageView ivImgTwo;
    @BindView(R.id.iv_img_three)
    ImageView ivImgThree;
    @BindView(R.id.iv_img_four)
    ImageView ivImgFour;
    @BindView(R.id.tv_to_refund)
    TextView tvToRefund;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.fl_mask)
    FrameLayout flMask;

    /**
     * Set from the "order" extra in onCreate and read without null checks, so the extra must be
     * present before initData runs.
     */
    OrderDetailInfoBean.ResultsBean mData;
    /**
     * Reason index from 1 to 4, sent as "type". It starts at reason one even if no row has been
     * tapped.
     */
    private int selectReason = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);

        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getResources().getString(R.string.str_apply_back_money));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);

        mData = (OrderDetailInfoBean.ResultsBean) getIntent().getSerializableExtra("order");

        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    /**
     * All four money fields show the same total_price with a "¥ " prefix; no separate insurance or
     * discount amount is worked out here.
     */
    private void initData() {
        tvRealMoney.setText("¥ " + mData.getTotal_price());
        tvBackMoney.setText("¥ " + mData.getTotal_price());
        tvPrice.setText("¥ " + mData.getTotal_price());
        tvOrderPrice.setText("¥ " + mData.getTotal_price());
        tvTitle.setText(mData.getMatch_name());
        tvTime.setText(getString(R.string.str_match_time) + DateUtils.getDateByFormat("yyyy-MM-dd", mData.getMatch_date()));
        // A null city shows only the label, so the text never reads "null".
        tvCity.setText(getString(R.string.str_match_city) + (mData.getMatch_city() == null ? "" : mData.getMatch_city()));
        MyUtils.loadImg(this, ivImg, mData.getList_img());
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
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
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case ApplyRefund:
                flMask.setVisibility(View.VISIBLE);
                sendBroadcast(new Intent("REFRESH_ORDER_LIST"));
                break;
        }
    }


    /**
     * Resets all four markers so that the next selection leaves exactly one marked.
     */
    private void resetSelect() {
        ivImgOne.setImageResource(R.mipmap.icon_ball_normal);
        ivImgTwo.setImageResource(R.mipmap.icon_ball_normal);
        ivImgThree.setImageResource(R.mipmap.icon_ball_normal);
        ivImgFour.setImageResource(R.mipmap.icon_ball_normal);
    }

    @OnClick({R.id.ll_reason_one, R.id.ll_reason_two, R.id.ll_reason_three, R.id.ll_reason_four, R.id.tv_to_refund, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reason_one:
                resetSelect();
                selectReason = 1;
                ivImgOne.setImageResource(R.mipmap.icon_ball_selected);
                break;
            case R.id.ll_reason_two:
                resetSelect();
                selectReason = 2;
                ivImgTwo.setImageResource(R.mipmap.icon_ball_selected);
                break;
            case R.id.ll_reason_three:
                resetSelect();
                selectReason = 3;
                ivImgThree.setImageResource(R.mipmap.icon_ball_selected);
                break;
            case R.id.ll_reason_four:
                resetSelect();
                selectReason = 4;
                ivImgFour.setImageResource(R.mipmap.icon_ball_selected);
                break;

            // Each tap sends a new request. The mask shown on success covers the screen, and the
            // reply comes back through onSuccess to setAllData.
            case R.id.tv_to_refund:
                Map<String, String> params = new HashMap<>();
                params.put("orderNo", mData.getOrder_no());
                params.put("type", String.valueOf(selectReason));
                new NetworkUtil(this, NetworkAction.ApplyRefund, params, 1, this).post();
                loadingDialog();

                break;
            case R.id.tv_sure:
                // The mask is hidden before the process screen is opened, and this activity then
                // finishes, so back navigation does not return to the refund form.
                flMask.setVisibility(View.GONE);
                //跳转到退款进度
                Intent it = new Intent(this, RefundProcessActivity.class);
                it.putExtra("orderNo", mData.getOrder_no());
                startActivity(it);
                finish();

                break;
        }
    }
}
