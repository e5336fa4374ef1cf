/*
 * Collects a payment method for an order and asks the server to pay it. initData reads type,
 * orderNo, total_money and item_name from the launching intent and copies type into the static
 * Constants.payType. Taps on the three method rows move the selected marker and set payType. The
 * pay button maps payType to a payWay code and posts a PayOrder request. A "00" reply opens a
 * success screen chosen by type and finishes this activity, and other codes show the server's
 * message.
 */
package cn.com.belrelin.running.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.PayResult;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CashierActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_match_name)
    TextView mTvMatchName;
    @BindView(R.id.tv_match_item_name)
    TextView mTvMatchItemName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.layout_info)
    LinearLayout mLayoutInfo;
    @BindView(R.id.iv_left1)
    ImageView mIvLeft1;
    @BindView(R.id.iv_right1)
    ImageView mIvRight1;
    @BindView(R.id.layout_pay_alipay)
    RelativeLayout mLayoutPayAlipay;
    @BindView(R.id.iv_left2)
    ImageView mIvLeft2;
    @BindView(R.id.iv_right2)
    ImageView mIvRight2;
    @BindView(R.id.layout_pay_wechat)
    RelativeLayout mLayoutPayWechat;
    @BindView(R.id.iv_left3)
    ImageView mIvLeft3;
    @BindView(R.id.iv_right3)
    ImageView mIvRight3;
    @BindView(R.id.layout_pay_unionpay)
    RelativeLayout mLayoutPayUnionpay;
    @BindView(R.id.layout_pay_type)
    LinearLayout mLayoutPayType;
    @BindView(R.id.btn_pay)
    Button mBtnPay;

    private int payType = 0;//0:支付宝，1:微信, 2:银联支付
    private int type = 0;//0:购票,1:订单购票
    /**
     * Replaced in initData by the "orderNo" extra, which is null when the launcher omitted it.
     */
    private String orderNo = "";
    /**
     * Replaced by the "total_money" extra, which defaults to 0.00. The server gets String.valueOf
     * of it, so 88.0 is sent as "88.0", while the label shows the formatted amount.
     */
    private double payMoney = 0.00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.cashier));
        setShowLeft(true);
        setShowRight(true);
        setTitleLeftImg(R.drawable.icon_back_white);

        initView();
        initData();
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 0);

        // The flow type is written into the static Constants.payType, where it outlives this
        // activity instance.
        Constants.payType = type;
        orderNo = getIntent().getStringExtra("orderNo");
        payMoney = getIntent().getDoubleExtra("total_money", 0.00);
        mTvPrice.setText("￥" + DataCheckUtils.double2currencyTwo(payMoney));
        mTvMatchName.setText(getIntent().getStringExtra("item_name"));
    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload rereads the intent extras only; no network request is made.
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_pay, R.id.layout_pay_alipay, R.id.layout_pay_unionpay, R.id.layout_pay_wechat})
    public void onViewClicked(View view) {
        // One handler serves four views: the button starts payment, and each row updates the
        // selection.
        switch (view.getId()) {
            case R.id.btn_pay:
                dealPayAction();
                break;
            case R.id.layout_pay_alipay:
                // All three markers are reset before one is set, so exactly one shows as selected.
                // For example, tapping the wechat row after the alipay row leaves only mIvRight2
                // selected and sets payType to 1.
                setPayFlagToDefalut();
                mIvRight1.setImageResource(R.mipmap.icon_ball_selected);
                payType = 0;
                break;
            case R.id.layout_pay_wechat:
                setPayFlagToDefalut();
                mIvRight2.setImageResource(R.mipmap.icon_ball_selected);
                payType = 1;
                break;
            case R.id.layout_pay_unionpay:
                setPayFlagToDefalut();
                mIvRight3.setImageResource(R.mipmap.icon_ball_selected);
                payType = 2;
                break;
        }
    }

    private void setPayFlagToDefalut() {
        mIvRight1.setImageResource(R.mipmap.icon_circle);
        mIvRight2.setImageResource(R.mipmap.icon_circle);
        mIvRight3.setImageResource(R.mipmap.icon_circle);
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Intent intent = new Intent();
                        if (type == 0) {
                            intent.setClass(CashierActivity.this, PaySuccessActivity.class);
                        } else if (type == 1) {
                            intent.setClass(CashierActivity.this, OrderPaySuccessActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast(CashierActivity.this, "支付失败：" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void toPayRequest(String payWay) {
        // Builds the PayOrder parameters: the order number, the amount as text, a fixed payTotal
        // of "1", and the payWay code chosen by dealPayAction.
        Map<String, String> param = new HashMap<>();
        param.put("orderNo", orderNo);
        param.put("payMoney", String.valueOf(payMoney));
        param.put("payTotal", "1");
        param.put("payWay", payWay);
        new NetworkUtil(this, NetworkAction.PayOrder, param, 1, this).post();

        // The dialog stays up until onSuccess or onFail closes it.
        loadingDialog();
    }

    private void dealPayAction() {
        // payType maps to server payWay codes: 0 sends "2", 1 sends "1" and 2 sends "3". Any other
        // value sends no request.
        switch (payType) {
            case 0:
                //alipay
                toPayRequest("2");
                break;
            case 1:
                //wechat
                toPayRequest("1");
                break;
            case 2:
                //unionpay
                toPayRequest("3");
                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);

        // As on the other screens, only "00" proceeds; other codes show the server's message and
        // keep the cashier open so the user can try again.
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog; the pay button remains usable for another
        // attempt.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case PayOrder:
                Intent intent = new Intent();
                // type 0 leads to PaySuccessActivity and type 1 to OrderPaySuccessActivity. This
                // is the same value read from the intent in initData.
                if (type == 0) {
                    intent.setClass(CashierActivity.this, PaySuccessActivity.class);
                } else if (type == 1) {
                    intent.setClass(CashierActivity.this, OrderPaySuccessActivity.class);
                }
                startActivity(intent);
                // Finishing removes the cashier from the back stack, so Back from the success
                // screen does not return here.
                finish();
                break;
        }
    }
}
