/*
 * Shows the result of one PK race between a challenger (left side) and a challenged user (right
 * side), and offers sharing and follow-up navigation. onCreate binds the views and posts the PK id
 * from the launching intent; the reply arrives in onSuccess, which checks the common response code
 * and hands the JSON to setAllData. setAllData parses the result and setPKInfo fills the views,
 * choosing a win, loss or draw layout. Two seconds later setAnim shrinks and lifts the top block.
 * The title's share button sends a second request whose reply goes through the same callback to
 * share().
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
import cn.com.belrelin.running.bean.PkResultBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.event.CloseEvent;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.TimerUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Both network replies arrive through AsyncHttpCallBack, and the NetworkAction passed back tells
 * them apart.
 */
public class PkResultActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.tv_top_score)
    TextView tvTopScore;
    @BindView(R.id.iv_cup)
    ImageView ivCup;
    @BindView(R.id.iv_left_img)
    CircleImageView ivLeftImg;
    @BindView(R.id.tv_left_name)
    TextView tvLeftName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_right_img)
    CircleImageView ivRightImg;
    @BindView(R.id.tv_right_name)
    TextView tvRightName;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_left_speed)
    TextView tvLeftSpeed;
    @BindView(R.id.tv_right_speed)
    TextView tvRightSpeed;
    @BindView(R.id.tv_right_time)
    TextView tvRightTime;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_middle)
    LinearLayout llMiddle;
    @BindView(R.id.tv_my_pk)
    TextView tvMyPk;
    @BindView(R.id.tv_other_pk)
    TextView tvOtherPk;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_pk_bg)
    ImageView ivPkBg;
    @BindView(R.id.fl_anim)
    FrameLayout flAnim;
    @BindView(R.id.iv_top_cup)
    ImageView ivTopCup;
    @BindView(R.id.iv_lose)
    ImageView ivLose;
    /**
     * PK record id from the intent's "id" extra, set in initData during onCreate; it is sent with
     * the info request and reused as businessId when sharing.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkresult);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("PK胜利");
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(true);
        setTitleRightImg(R.drawable.icon_share);
        // ButterKnife.bind must run before initData, because the reply fills the bound views.
        initView();
        initData();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The id is posted as a JSON body, while the share request passes its plain map instead.
        JSONObject json = new JSONObject(params);
        new NetworkUtil(this, NetworkAction.getPKInfo, null, json, 1, this).postByJSONObject();
        // The dialog is dismissed in onSuccess or onFail, whichever comes back.
        loadingDialog();
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users can share; others are sent to the password login screen and
                // no request is made.
                if (SPUtil.getSPData(PkResultActivity.this, SPUtil.IS_LOGIN, false)) {
                    Map<String, String> topMap = new HashMap<>();
                    topMap.put("userId", userId + "");
                    topMap.put("businessId", id);
                    // Fixed share type value sent with every share request from this screen.
                    topMap.put("type", "9");
                    new NetworkUtil(PkResultActivity.this, NetworkAction.GetShareInfo, topMap, 1, PkResultActivity.this).post();
                    loadingDialog();
                } else {
                    Intent intent = new Intent(PkResultActivity.this, LoginPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Parsed first as BaseBean only to read code and msg; any code other than "00" shows the
        // server message as a toast and leaves the views unchanged.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this,bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case getPKInfo:
                // The same JSON is parsed again into the bean specific to this action.
                PkResultBean bean = new Gson().fromJson(jsonData, PkResultBean.class);
                PkResultBean.ResultsBean results = bean.getResults();
                setPKInfo(results);
                break;
            case GetShareInfo://获取分享页面信息
                ShareInfoBean bean2 = new Gson().fromJson(jsonData, ShareInfoBean.class);
                ShareInfoBean.ResultsBean results2 = bean2.getResults();
                // When the share reply has no results, nothing is shared and no message is shown.
                if (results2 != null)
                    share(results2.getShareTitle(), results2.getShareContent(), results2.getSharePath(), results2.getShareIconUrl(), results2.getShareMiniPath());
                break;
        }
    }

    private void setPKInfo(PkResultBean.ResultsBean results) {
        // Result "1" selects the win layout, "2" the loss layout, and any other value the draw
        // layout; for example "3" shows "PK平局" with the score hidden.
        if (results.getData().getResult().equals("1")) {
            setTvTitleTxt("PK胜利");
            tvTopTip.setText("恭喜你！赢得奖励");
            tvBottomTip.setText("跑遍天下，仍然没有对手");
            MyUtils.loadImg(this, ivLeftImg, results.getChallengerMap().getImage());
            ivTop.setImageResource(R.drawable.iv_pk_win);
            tvTopScore.setText("+" + results.getData().getIntegral() + "积分");
            tvTopScore.setVisibility(View.VISIBLE);
            // Colour is packed ARGB, fully opaque.
            tvTopScore.setTextColor(0xfff79921);
            ivCup.setVisibility(View.VISIBLE);
            tvLeftSpeed.setText("快");
            tvRightSpeed.setText("慢");
            llLeft.setVisibility(View.VISIBLE);
            ivPkBg.setVisibility(View.VISIBLE);
            ivTopCup.setImageResource(R.drawable.iv_pk_cup);
            ivLose.setVisibility(View.INVISIBLE);
            llTop.setVisibility(View.VISIBLE);

            // Only the win layout shows and rotates the background image; the other two hide it.
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.image_rotate_pk);
            ivPkBg.startAnimation(rotate);
        } else if (results.getData().getResult().equals("2")) {
            setTvTitleTxt("PK失败");
            tvTopTip.setText("很遗憾！扣除奖励");
            tvBottomTip.setText("终究，还是慢了一点！");
            ivLose.setVisibility(View.VISIBLE);
            MyUtils.loadImg(this, ivLeftImg, results.getChallengerMap().getImage());
            ivTop.setImageResource(R.drawable.iv_pk_lose_small);
            tvTopScore.setText("-" + results.getData().getIntegral() + "积分");
            tvTopScore.setTextColor(0xff00c1a6);
            tvTopScore.setVisibility(View.VISIBLE);
            ivCup.setVisibility(View.INVISIBLE);
            tvLeftSpeed.setText("慢");
            tvRightSpeed.setText("快");
            llRight.setVisibility(View.VISIBLE);
            ivPkBg.setVisibility(View.INVISIBLE);
            ivTopCup.setImageResource(R.drawable.iv_pk_lose_1);
            llTop.setVisibility(View.VISIBLE);
        } else {//平局
            setTvTitleTxt("PK平局");
            tvTopTip.setText("棋逢对手，再来过！");
            tvBottomTip.setText("棋逢对手，难分伯仲，再来过！");
            tvTopScore.setVisibility(View.GONE);
            ivLose.setVisibility(View.INVISIBLE);
            MyUtils.loadImg(this, ivLeftImg, results.getChallengerMap().getImage());
            ivTop.setImageResource(R.drawable.iv_pk_balence);
            tvTopScore.setText("+" + results.getData().getIntegral() + "积分");
            ivCup.setVisibility(View.INVISIBLE);
            tvLeftSpeed.setText("平");
            tvRightSpeed.setText("平");
            llMiddle.setVisibility(View.VISIBLE);
            ivPkBg.setVisibility(View.INVISIBLE);
            ivTopCup.setImageResource(R.drawable.iv_pk_balance_3);
            llTop.setVisibility(View.VISIBLE);
        }
        // Distance is shown by deleting every "000" from pkType, so "5000" becomes "5" and "10000"
        // becomes "10".
        tvDistance.setText(results.getData().getPkType().replace("000", ""));
        // Both durations arrive as strings, are parsed to int, and are formatted by
        // TimerUtils.getTime.
        int leftTime = Integer.valueOf(results.getData().getChallengerLengthOfTime());
        tvLeftTime.setText(TimerUtils.getTime(leftTime));
        int rightTime = Integer.valueOf(results.getData().getChallengedLengthOfTime());
        tvRightTime.setText(TimerUtils.getTime(rightTime));
        tvLeftName.setText(results.getChallengerMap().getUserName());
        tvRightName.setText(results.getChallengedMap().getUserName());
        MyUtils.loadImg(this, ivRightImg, results.getChallengedMap().getImage());
        // The shrink animation starts two seconds after the result is shown, posted on llTop's
        // message queue.
        llTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAnim();
            }
        },2000);
    }

    private void setAnim() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from full size to 65% on both axes, pivoting on the view's own centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.65f, 1, 0.65f, ScaleAnimation.RELATIVE_TO_SELF, 0.5F, ScaleAnimation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setDuration(1000);
        // ABSOLUTE values are pixels, so the frame moves 360 px straight up while it shrinks, both
        // over 1000 ms.
        TranslateAnimation transAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -360);
        transAnimation.setDuration(1000);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(transAnimation);
        // Without fillAfter the frame would snap back to full size and its old position when the
        // animation ends.
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvBottomTip.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the large top block is hidden and the small ivTop image takes its
                // place.
                llTop.setVisibility(View.GONE);
                ivTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        flAnim.startAnimation(animationSet);
    }

    @OnClick({R.id.tv_my_pk, R.id.tv_other_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_my_pk:
                Intent it = new Intent(this, PkListActivity.class);
                // The list screen receives the current user's id as a string in its "id" extra,
                // and this screen closes.
                it.putExtra("id", String.valueOf(userId));
                startActivity(it);
                finish();
                break;
            case R.id.tv_other_pk:
                // Posts a CloseEvent on the default EventBus so any subscriber can react before
                // this screen finishes.
                EventBus.getDefault().post(new CloseEvent());
                finish();
                break;
        }
    }
}
