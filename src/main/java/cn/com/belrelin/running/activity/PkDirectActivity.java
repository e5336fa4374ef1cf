/*
 * Shows a screen where the current user picks a distance goal and a points stake to challenge
 * another user, whose code arrives as the "id" intent extra. onCreate binds the views, builds a
 * five-page distance carousel and posts an isCanPK request; its reply supplies the user's point
 * balance and both runners' longest runs (changedMax, changerMax). The start button is enabled
 * only when both longest runs exceed the selected distance, and swiping the carousel repeats that
 * check. Pressing start posts beginPk, and the returned id is put into a web URL opened in
 * WebViewActivity. A CloseEvent on EventBus finishes the screen, and onDestroy removes the
 * registration made in onCreate.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.ViewBannerAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.IsCanPkBean;
import cn.com.belrelin.running.bean.PkResultPkBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.event.CloseEvent;
import cn.com.belrelin.running.utils.CardTransformer;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PkDirectActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Adapter over imgList; each page index also selects a distance in onPageSelected and in
     * beginPk.
     */
    private ViewBannerAdapter mBannerAdapter;
    /**
     * Drawable ids for the carousel pages, in distance order: index 0 to 4 map to 2000, 5000,
     * 10000, 20000 and 40000.
     */
    private ArrayList<Integer> imgList = new ArrayList<>();

    /**
     * Delivered on the main thread, so finish() runs on the UI thread even when the event is
     * posted elsewhere; it is received only between register in onCreate and unregister in
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent event) {
        finish();
    }

    @BindView(R.id.tv_small)
    TextView tvSmall;
    @BindView(R.id.et_score)
    EditText etScore;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_all_score)
    TextView tvAllScore;
    @BindView(R.id.tv_begin_pk)
    TextView tvBeginPk;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Code of the challenged user, read from the launching intent and sent in both requests and in
     * the PK URL.
     */
    private String id;
    /**
     * Point balance as a string from the isCanPK reply; it stays null until that reply arrives,
     * which the add button checks for.
     */
    private String myScore;
    /**
     * Distance of the current page as a string; the default matches page 0, and it becomes the
     * pkType sent by beginPk.
     */
    private String selectDistance = "2000";
    /**
     * Longest run of the challenged user and, on the next line, of the current user (the
     * challenger). Both stay 0.0 until isCanPK returns, so any page checked before that fails the
     * goal check.
     */
    private double changedMax;
    private double changerMax;
    @BindView(R.id.ll_middle_content)
    LinearLayout llMiddleContent;
    @BindView(R.id.tv_middle_tip)
    TextView tvMiddleTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pkdirect);
        // Must follow setContentView so the annotated views exist before initView uses them.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("目标");
        setShowLeft(true);
        setShowRightTxt(true);
        setRightTxt("PK规则");
        // initView runs before initData so the carousel and listeners are ready when the network
        // reply updates them.
        initView();
        initData();
        EventBus.getDefault().register(this);
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        Map<String, String> params = new HashMap<>();
        // The current user is sent as challenger and the intent's id as challenged, which fixes
        // changerMax as this user's run and changedMax as the opponent's.
        params.put("challengerCode", String.valueOf(userId));
        params.put("challengedCode", id);
        JSONObject json = new JSONObject(params);
        new NetworkUtil(this, NetworkAction.isCanPK, null, json, 1, this).postByJSONObject();
        // The dialog shown here is dismissed in onSuccess or onFail, whichever the request ends
        // in.
        loadingDialog();
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Title-bar right button opens the same rules page as the agreement text in onViewClicked.
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PkDirectActivity.this, WebViewActivity.class);
                intent.putExtra("title", "PK规则");
                intent.putExtra("url", UrlConstants.pkAgreementUrls);
                startActivity(intent);
            }
        });
        imgList.add(R.drawable.iv_pk_pic_2);
        imgList.add(R.drawable.iv_pk_pic_5);
        imgList.add(R.drawable.iv_pk_pic_10);
        imgList.add(R.drawable.iv_pk_pic_half);
        imgList.add(R.drawable.iv_pk_pic_all);
        mBannerAdapter = new ViewBannerAdapter(this, imgList);
        viewpager.setAdapter(mBannerAdapter);

        // Two offscreen pages on each side, plus setClipChildren(false), keep neighbouring cards
        // drawn so CardTransformer can show them beside the current one.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setPageMargin(0);
        viewpager.setClipChildren(false);
        viewpager.setPageTransformer(true, new CardTransformer());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case stores its distance and repeats the goal check from setPKInfo. For
                // example, on page 1 with changerMax 6000 and changedMax 4000 the check fails;
                // since changerMax > 5000, the failing side must be the opponent, so the opponent
                // tip is shown and the button is disabled.
                switch (position) {
                    case 0:
                        selectDistance = "2000";
                        if (isState(changedMax, changerMax, 2000)) {
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pklist_pk);
                            tvBeginPk.setEnabled(true);
                            llMiddleContent.setVisibility(View.VISIBLE);
                            tvMiddleTip.setVisibility(View.GONE);
                        } else {
                            // If the current user's run passes the goal, the failure came from the
                            // opponent, so the tip names the opponent; otherwise it tells the
                            // current user to go running.
                            if (changerMax > 2000) {
                                tvMiddleTip.setText("对方暂无满足目标的跑步记录");
                            } else {
                                tvMiddleTip.setText("您暂未有满足目标的跑步记录，快去跑步吧");
                            }
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pk_5);
                            tvBeginPk.setEnabled(false);
                            llMiddleContent.setVisibility(View.GONE);
                            tvMiddleTip.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        selectDistance = "5000";
                        if (isState(changedMax, changerMax, 5000)) {
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pklist_pk);
                            tvBeginPk.setEnabled(true);
                            llMiddleContent.setVisibility(View.VISIBLE);
                            tvMiddleTip.setVisibility(View.GONE);
                        } else {
                            if (changerMax > 5000) {
                                tvMiddleTip.setText("对方暂无满足目标的跑步记录");
                            } else {
                                tvMiddleTip.setText("您暂未有满足目标的跑步记录，快去跑步吧");
                            }
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pk_5);
                            tvBeginPk.setEnabled(false);
                            llMiddleContent.setVisibility(View.GONE);
                            tvMiddleTip.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        selectDistance = "10000";
                        if (isState(changedMax, changerMax, 10000)) {
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pklist_pk);
                            tvBeginPk.setEnabled(true);
                            llMiddleContent.setVisibility(View.VISIBLE);
                            tvMiddleTip.setVisibility(View.GONE);
                        } else {
                            if (changerMax > 10000) {
                                tvMiddleTip.setText("对方暂无满足目标的跑步记录");
                            } else {
                                tvMiddleTip.setText("您暂未有满足目标的跑步记录，快去跑步吧");
                            }
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pk_5);
                            tvBeginPk.setEnabled(false);
                            llMiddleContent.setVisibility(View.GONE);
                            tvMiddleTip.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        selectDistance = "20000";
                        if (isState(changedMax, changerMax, 20000)) {
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pklist_pk);
                            tvBeginPk.setEnabled(true);
                            llMiddleContent.setVisibility(View.VISIBLE);
                            tvMiddleTip.setVisibility(View.GONE);
                        } else {
                            if (changerMax > 20000) {
                                tvMiddleTip.setText("对方暂无满足目标的跑步记录");
                            } else {
                                tvMiddleTip.setText("您暂未有满足目标的跑步记录，快去跑步吧");
                            }
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pk_5);
                            tvBeginPk.setEnabled(false);
                            llMiddleContent.setVisibility(View.GONE);
                            tvMiddleTip.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        // Index 4 is the last page because imgList holds five drawables.
                        selectDistance = "40000";
                        if (isState(changedMax, changerMax, 40000)) {
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pklist_pk);
                            tvBeginPk.setEnabled(true);
                            llMiddleContent.setVisibility(View.VISIBLE);
                            tvMiddleTip.setVisibility(View.GONE);
                        } else {
                            if (changerMax > 40000) {
                                tvMiddleTip.setText("对方暂无满足目标的跑步记录");
                            } else {
                                tvMiddleTip.setText("您暂未有满足目标的跑步记录，快去跑步吧");
                            }
                            tvBeginPk.setBackgroundResource(R.drawable.iv_pk_5);
                            tvBeginPk.setEnabled(false);
                            llMiddleContent.setVisibility(View.GONE);
                            tvMiddleTip.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first page's state is set in setPKInfo once the isCanPK reply arrives, so the screen
        // does not depend on this call firing onPageSelected.
        viewpager.setCurrentItem(0);
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Dismisses the dialog from initData or from the start button before the reply is parsed.
        destroyDialog();
        Gson gson = new Gson();
        // The reply is parsed once as BaseBean for its status code, and setAllData parses it again
        // into the bean for the specific action.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            // Any code other than "00" shows the server message as a toast and leaves the screen
            // unchanged.
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog, so the start button keeps its previous state
        // and no message is shown.
        destroyDialog();

    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Routes each reply by the action it was sent with; other actions are ignored.
        switch (action) {
            case isCanPK:
                setPKInfo(new Gson().fromJson(jsonData, IsCanPkBean.class).getResults());
                break;
            case beginPk:
                beginPk(new Gson().fromJson(jsonData, PkResultPkBean.class).getResults());
                break;

        }
    }

    private void beginPk(String results) {
        // Each distance maps to its own type value in the query string. For example, 5000 with
        // userId 12, id "34" and results "99" gives pkUrls followed by
        // "type=five&user1=12&user2=34&id=99".
        String pks = "";
        switch (selectDistance) {
            case "2000":
                pks = UrlConstants.pkUrls + "type=two&user1=" + userId + "&user2=" + id + "&id=" + results;
                break;
            case "5000":
                pks = UrlConstants.pkUrls + "type=five&user1=" + userId + "&user2=" + id + "&id=" + results;
                break;
            case "10000":
                pks = UrlConstants.pkUrls + "type=ten&user1=" + userId + "&user2=" + id + "&id=" + results;
                break;
            case "20000":
                pks = UrlConstants.pkUrls + "type=sanya&user1=" + userId + "&user2=" + id + "&id=" + results;
                break;
            case "40000":
                pks = UrlConstants.pkUrls + "type=xiamen&user1=" + userId + "&user2=" + id + "&id=" + results;
                break;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "PK");
        intent.putExtra("url", pks);
        intent.putExtra("id", results);
        // The PK id is passed both inside the URL and as its own extra, together with a flag of 1.
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    private void setPKInfo(IsCanPkBean.ResultsBean results) {
        // Only a balance of exactly "0" forces the stake field to "0", which makes the start
        // button show the low-balance toast. Any other balance leaves the field's existing text.
        myScore = results.getIntegral();
        if (myScore.equals("0")) {
            etScore.setText("0");
        }
        tvAllScore.setText(results.getIntegral());
        changedMax = results.getChangedMax();
        changerMax = results.getChangerMax();
        // Repeats the page-0 check for 2000 because the first page is the one selected when this
        // reply arrives.
        if (isState(changedMax, changerMax, 2000)) {
            tvBeginPk.setBackgroundResource(R.drawable.iv_pklist_pk);
            tvBeginPk.setEnabled(true);
            llMiddleContent.setVisibility(View.VISIBLE);
            tvMiddleTip.setVisibility(View.GONE);
        } else {
            if (changerMax > 2000) {
                tvMiddleTip.setText("对方暂无满足目标的跑步记录");
            } else {
                tvMiddleTip.setText("您暂未有满足目标的跑步记录，快去跑步吧");
            }
            tvBeginPk.setBackgroundResource(R.drawable.iv_pk_5);
            tvBeginPk.setEnabled(false);
            llMiddleContent.setVisibility(View.GONE);
            tvMiddleTip.setVisibility(View.VISIBLE);
        }

    }

    // 双方的最长跑步记录都超过目标距离时才可挑战
    private boolean isState(double changedMax, double changerMax, int anInt) {
        // The comparison is strict, so a longest run of exactly 2000 does not qualify for the 2000
        // goal.
        return changedMax > anInt && changerMax > anInt;
    }

    @OnClick({R.id.tv_small, R.id.tv_add, R.id.tv_begin_pk, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_small:
                // Decrements the stake but never below 1. For example, 3 becomes 2 and 1 stays 1,
                // while a field holding 0 keeps 0. Text that is not a number leaves the field
                // unchanged.
                int score;
                try {
                    score = Integer.valueOf(etScore.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                if (score >= 2) {
                    score--;
                }
                etScore.setText(String.valueOf(score));
                break;
            case R.id.tv_add:
                // Before the isCanPK reply there is no balance to cap against, so the press is
                // ignored.
                if (myScore == null) {
                    break;
                }
                int scoreAdd;
                try {
                    scoreAdd = Integer.valueOf(etScore.getText().toString());
                } catch (NumberFormatException e) {
                    break;
                }
                // The stake is capped at the smaller of the balance and 10. With a balance of 7, a
                // stake of 7 stays 7; with a balance of 30, the cap is 10.
                if (scoreAdd < Math.min(Integer.valueOf(myScore), 10)) {
                    scoreAdd++;
                }
                etScore.setText(String.valueOf(scoreAdd));
                break;
            case R.id.tv_begin_pk:
                // Only the literal text "0" is rejected here; any other value is sent as the
                // stake.
                if (etScore.getText().toString().equals("0")) {
                    ToastUtil.showToast(this, "您的积分余额不足，做任务赚取积分吧");
                } else {
                    Map<String, String> params = new HashMap<>();
                    // The page's distance, both user codes and the typed stake go in the request;
                    // the reply returns through onSuccess to beginPk.
                    params.put("pkType", selectDistance);
                    params.put("challengerCode", String.valueOf(userId));
                    params.put("challengedCode", id);//被挑战者
                    params.put("integral", etScore.getText().toString());
                    JSONObject json = new JSONObject(params);
                    new NetworkUtil(this, NetworkAction.beginPk, null, json, 1, this).postByJSONObject();
                    loadingDialog();
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "PK规则");
                intent.putExtra("url", UrlConstants.pkAgreementUrls);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no CloseEvent reaches the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
