/*
 * Shows the signed-in user's marathon honour certificates as a card carousel. On creation, and
 * again when the reload view is tapped, it posts a passport-info query. When that succeeds, its
 * fields are copied into Constants and a certificate query is posted. Those results fill the pager
 * or reveal the empty-state tips. Every response returns through onSuccess, which checks for code
 * "00" before setAllData routes it by action; the title counter is recomputed from picLists while
 * scrolling, and the share icon fetches share data and passes it to share.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.ViewBannerCertAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ChapterCertBean;
import cn.com.belrelin.running.bean.ChapterListBean;
import cn.com.belrelin.running.bean.PassportInfoBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.utils.CardTransformer;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each NetworkUtil request built here names this activity as its callback, so the passport,
 * certificate and share replies all arrive in onSuccess or onFail.
 */
public class ElectronicPassportsDetailNewActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    private ArrayList<ChapterListBean> imgList = new ArrayList<>();
    private ViewBannerCertAdapter mBannerAdapter;
    private int matchId = 0;
    private int matchItemId = 0;
    private int countOther = 0;
    private int countHalf = 0;
    /**
     * Filled from the "id" intent extra in initData; stays -1 when the extra is absent.
     */
    private int certId = -1;
    private int countCert = -1;

    /**
     * Backs both the pager adapter and the title counter; only dealChapterCert changes it, and it
     * replaces the contents in full rather than appending.
     */
    private ArrayList<ChapterCertBean.ResultsBean> picLists = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_passports_detail_new);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("马拉松电子荣誉册");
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
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share data is requested with the user id sent as both userId and businessId and
                // type "3"; the reply is handled by the GetShareInfo branch of setAllData.
                Map<String, String> topMap = new HashMap<>();
                topMap.put("userId", userId + "");
                topMap.put("businessId", userId + "");
                topMap.put("type", "3");
                NetworkUtil topParse = new NetworkUtil(ElectronicPassportsDetailNewActivity.this,
                        NetworkAction.GetShareInfo, topMap, 1, ElectronicPassportsDetailNewActivity.this);
                topParse.post();
                loadingDialog();
            }
        });
        initView();
        initData();
    }

    private void initView() {

        // Retry reruns the whole chain from the passport query, which then posts the certificate
        // query again.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        // Keeps two pages on each side alive and lets children draw outside the pager's bounds, so
        // neighbouring cards shaped by CardTransformer stay visible beside the current one.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setPageMargin(1);
        viewpager.setClipChildren(false);
        viewpager.setPageTransformer(true, new CardTransformer());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updated on every scroll frame rather than only on selection, so the counter
                // follows the leftmost visible page while dragging.
                resetTip(position);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initData() {
        certId = getIntent().getIntExtra("id", -1);
        matchId = getIntent().getIntExtra("matchId", 0);
        matchItemId = getIntent().getIntExtra("matchItemId", 0);
        Map<String, String> passportMap = new HashMap<>();
        passportMap.put("userId", userId + "");
        NetworkUtil task = new NetworkUtil(ElectronicPassportsDetailNewActivity.this,
                NetworkAction.QueryPassportInfoByUserId,
                passportMap, 1, ElectronicPassportsDetailNewActivity.this);
        task.post();
        loadingDialog();
        // On a first load picLists is still empty, so this shows the bare title; on a reload it
        // shows the counter for page 0.
        resetTip(0);
    }

    private void resetTip(int position) {
        String txt;
        if (picLists.size() > 0) {
            // The counter counts down from the total: with 5 certificates, position 0 shows 5/5
            // and position 4 shows 1/5.
            txt = "马拉松电子荣誉册" + (picLists.size() - position) + "/" + picLists.size();
        } else {
            txt = "马拉松电子荣誉册";
        }
        setTvTitleTxt(txt);
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Each reply is first parsed only for its code and message; any code other than "00" shows
        // the server message and stops there, so a failed passport query never posts the
        // certificate query.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(ElectronicPassportsDetailNewActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Only the dialog is closed; no message is shown and the pager and title keep their
        // current state.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryPassportInfoByUserId:
                dealPassportInfo(jsonData);
                break;
            case GetShareInfo:
                Gson gson = new Gson();
                ShareInfoBean shareBean = gson.fromJson(jsonData, ShareInfoBean.class);
                ShareInfoBean.ResultsBean results = shareBean.getResults();
                // Without results, nothing is shared and no message is shown.
                if (results != null) {
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(), results.getShareIconUrl(), results.getShareMiniPath());
                }
                break;
            case QueryCert:
                dealChapterCert(jsonData);
                break;
            default:
                break;
        }
    }

    private void dealChapterCert(String jsonData) {
        Gson gson = new Gson();
        ChapterCertBean chapterCertBean = gson.fromJson(jsonData, ChapterCertBean.class);
        ArrayList<ChapterCertBean.ResultsBean> chapterInfo = chapterCertBean.getResults();
        // A missing or empty list shows the tips and hides the pager, but leaves picLists
        // untouched, so the title counter still uses whatever was loaded before.
        if (chapterInfo != null && chapterInfo.size() > 0) {
            picLists.clear();
            picLists.addAll(chapterInfo);
            // A new adapter is built for every successful reply, so the pager starts again from
            // its first page.
            mBannerAdapter = new ViewBannerCertAdapter(this, picLists);
            viewpager.setAdapter(mBannerAdapter);
            llTips.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
        } else {
            llTips.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);
        }
    }

    private void dealPassportInfo(String jsonData) {
        Gson gson = new Gson();
        PassportInfoBean noLoginPassBean = gson.fromJson(jsonData, PassportInfoBean.class);
        PassportInfoBean.ResultsBean passportInfo = noLoginPassBean.getResults();
        if (passportInfo != null) {
            // These values go into static Constants fields that the whole app can read; they keep
            // their old values when results are missing.
            Constants.user_name = passportInfo.getUser_name();
            Constants.passport_no = passportInfo.getPassport_number();
            Constants.cert_no = passportInfo.getCert_code();
            Constants.sex = passportInfo.getSex();
        }

        // The certificate query is posted even when the passport results were missing; the dialog
        // is shown again because onSuccess has just closed it.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        NetworkUtil task = new NetworkUtil(ElectronicPassportsDetailNewActivity.this,
                NetworkAction.QueryCert,
                params, 1, ElectronicPassportsDetailNewActivity.this);
        task.post();
        loadingDialog();
    }

}
