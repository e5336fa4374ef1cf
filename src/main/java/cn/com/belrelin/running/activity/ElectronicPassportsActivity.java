/*
 * Shows a passport summary for userId. On create, and on each tap of the reload view, it posts a
 * passport-info query. The response callback fills in the name, sex icon, birth date and masked
 * numbers, and chooses between the buy button and the has-passport frame. A tap on the root layout
 * and either rebound of the scroll view all lead to jumpToDetail, whose isJump flag lets one
 * launch through until onResume sets it again. onResume also records `times`, which the
 * top-rebound handler uses to ignore rebounds in the first 500 ms after the screen comes back.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import cn.com.belrelin.running.bean.PassportInfoBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.ReboundScrollView;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ElectronicPassportsActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.rl_layout_left)
    RelativeLayout rlLayoutLeft;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.reboundScrollView)
    ReboundScrollView reboundScrollView;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_pass_no)
    TextView tvPassNo;
    @BindView(R.id.tv_change_pass)
    TextView tvChangePass;
    @BindView(R.id.tv_add_pass)
    TextView tvAddPass;
    @BindView(R.id.tv_buy_pass)
    TextView tvBuyPass;
    @BindView(R.id.fl_has_pass)
    FrameLayout flHasPass;
    private float mPosX;
    private float mCurPosX;
    private float mPosY;
    private float mCurPosY;
    private int count = 0;
    /**
     * Time of the last onResume in milliseconds. The top-rebound handler navigates only when more
     * than 500 ms have passed since then, so a rebound that ends 300 ms after resume is ignored.
     */
    private long times;
    /**
     * Gate for jumpToDetail. While true, one detail launch gets through and sets it to false.
     * onResume sets it back to true, so coming back from the detail screen allows the next launch.
     */
    private boolean isJump=true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_passports);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.str_electronic_passport));
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(true);
        setTitleRightImg(R.drawable.icon_share);
        setTitleLeftImg(R.drawable.icon_back_white);
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData only posts the request. The views are filled later in onSuccess, which needs
        // the ButterKnife.bind call above to have run first.
        initData();

        // The avatar comes from the stored NICK_IMG preference, not from the passport response,
        // and is loaded only when that value is not empty.
        if(!TextUtils.isEmpty(SPUtil.getSPData(this,SPUtil.NICK_IMG,""))){//头像
            MyUtils.loadImg(this, civHead, SPUtil.getSPData(this,SPUtil.NICK_IMG,""));

        }
        reboundScrollView.setOnReboundEndListener(new ReboundScrollView.OnReboundEndListener() {
            @Override
            public void onReboundTopComplete() {
                // Top rebounds within 500 ms of onResume are ignored. Bottom rebounds below have
                // no such delay and are limited only by the isJump gate.
                long currentTime = System.currentTimeMillis();
                if (currentTime-times>500) {
                    jumpToDetail();
                }
            }

            @Override
            public void onReboundBottomComplete() {
                jumpToDetail();

            }
        });

        initView();
    }


    private void initView() {
        // The reload view, which is inherited from BaseActivity, retries the same passport query.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }


    /**
     * Sets the top and bottom margins of llRoot and sets left and right to 0. The cast needs
     * llRoot's layout params to be FrameLayout params, otherwise it throws ClassCastException.
     */
    private void setMargin(int top,int bottom) {
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) llRoot.getLayoutParams();
        param.setMargins(0, top, 0, bottom);
        llRoot.setLayoutParams(param);
    }

        @Override
    protected void onResume() {
        isJump=true;
        times = System.currentTimeMillis();
        super.onResume();
    }

    private void initData() {
        Map<String, String> topMap = new HashMap<>();
        topMap.put("userId", userId + "");
        // Posts the query with userId as its only parameter. The result arrives in onSuccess or
        // onFail, and both close the loading dialog shown next.
        new NetworkUtil(ElectronicPassportsActivity.this, NetworkAction.QueryPassportInfoByUserId, topMap, 1,
                ElectronicPassportsActivity.this).post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Only the common code and msg fields are read here. A code of "00" means success, and the
        // same JSON is parsed again for the action-specific body. Any other code is shown as a
        // toast with the server message.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);

        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failure only closes the dialog; the fields on screen keep whatever they showed before.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryPassportInfoByUserId:
                dealPassportInfo(jsonData);
                break;
        }

    }

    private void dealPassportInfo(String jsonData) {
        PassportInfoBean.ResultsBean passportInfo = new Gson().fromJson(jsonData, PassportInfoBean.class).getResults();
        if (passportInfo != null) {
            // Type 1 shows the buy-paper-passport button and hides the has-passport frame; every
            // other type does the reverse.
            if(passportInfo.getType()==1){
                tvBuyPass.setVisibility(View.VISIBLE);
                flHasPass.setVisibility(View.GONE);
            }else {
                tvBuyPass.setVisibility(View.GONE);
                flHasPass.setVisibility(View.VISIBLE);
            }
            tvName.setText(passportInfo.getUser_name());
            // Sex 1 and 2 select the male and female icons; any other value leaves the image as it
            // was.
            if (passportInfo.getSex() == 1) {
                ivSex.setImageResource(R.mipmap.icon_man_selected);
            } else if (passportInfo.getSex() == 2) {
                ivSex.setImageResource(R.mipmap.icon_woman_selected);
            }
            // tvClass gets the birth date and tvScore the masked certificate code. For example,
            // the code 123456200003150009 gives 2000-03-15 and 123**************9 (first three
            // characters, fourteen stars, last character).
            tvClass.setText(idCardToDate(passportInfo.getCert_code()));
            if (!TextUtils.isEmpty(passportInfo.getCert_code())) {
                tvScore.setText(passportInfo.getCert_code().substring(0, 3) + "**************" + passportInfo.getCert_code().substring(passportInfo.getCert_code().length() - 1));
            }
            if (!TextUtils.isEmpty(passportInfo.getPassport_number())) {
                // The passport number keeps its first five characters and its last character, with
                // seven stars between them, so E12345678 becomes E1234*******8.
                tvPassNo.setText(passportInfo.getPassport_number().substring(0, 5) + "*******" + passportInfo.getPassport_number().substring(passportInfo.getPassport_number().length() - 1));
            }
        }
    }

    /**
     * Returns yyyy-MM-dd built from characters 6 to 13 of an 18-character code: year from 6 to 9,
     * month from 10 to 11, day from 12 to 13. A null code or any other length gives an empty
     * string. The characters are not checked to be digits.
     */
    private String idCardToDate(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return "";
        }
        String bir = idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
        return bir;
    }

    @OnClick({R.id.ll_root,R.id.tv_add_pass,R.id.tv_change_pass,R.id.tv_buy_pass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the root layout goes through the same isJump gate as the two rebounds.
            case R.id.ll_root:

                    jumpToDetail();

                break;
            case R.id.tv_add_pass:
                startActivity(new Intent(ElectronicPassportsActivity.this, MakeUpPassportActivity.class));
                break;
            case R.id.tv_buy_pass:
                MobclickAgent.onEvent(ElectronicPassportsActivity.this, "Event_Buy_Passport");//友盟埋点统计 纸质护照
                startActivity(new Intent(ElectronicPassportsActivity.this,BuyPaperPassportActivity.class));
                break;
            case R.id.tv_change_pass:
                Intent it = new Intent(ElectronicPassportsActivity.this, ConfirmOrderActivity.class);
                it.putExtra("flag", 0);
                startActivity(it);

                break;

        }
    }

    @OnClick(R.id.rl_layout_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Starts the detail screen with no extras, so its certId, matchId and matchItemId keep their
     * defaults of -1, 0 and 0.
     */
    private void jumpToDetail() {
        if (isJump) {
            startActivity(new Intent(ElectronicPassportsActivity.this, ElectronicPassportsDetailActivity.class));
            isJump=false;
        }
    }
}
