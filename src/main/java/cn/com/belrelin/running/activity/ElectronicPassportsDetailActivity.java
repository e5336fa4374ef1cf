/*
 * Shows the user's certificate cards as a stack that flips horizontally. Loading is a chain of two
 * requests. initData posts a passport-info query. dealPassportInfo copies name, passport number,
 * certificate code and sex into static Constants fields, then posts the certificate query.
 * dealChapterCert rebuilds imgList from that result and positions the stack. resetTip also reads
 * imgList and writes a position counter into the title on every page scroll. The share button in
 * the title bar posts a separate share-info request, and its result is passed to share.
 */
package cn.com.belrelin.running.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.CertImageAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ChapterBean;
import cn.com.belrelin.running.bean.ChapterCertBean;
import cn.com.belrelin.running.bean.ChapterListBean;
import cn.com.belrelin.running.bean.PassportInfoBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.bartoszlipinski.flippablestackview.FlippableStackView;
import com.bartoszlipinski.flippablestackview.StackPageTransformer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ElectronicPassportsDetailActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.fsv_stack)
    FlippableStackView fsvStack;
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    /**
     * Cards behind the stack adapter, in the reverse of server order. dealChapterCert replaces the
     * contents, while dealChapter only appends.
     */
    private ArrayList<ChapterListBean> imgList = new ArrayList<>();
    private int matchId = 0;
    private int matchItemId = 0;
    /**
     * Offsets that dealChapter subtracts when choosing the starting card; nothing in this class
     * changes them from 0.
     */
    private int countOther = 0;
    private int countHalf = 0;
    /**
     * Id of the card to open on, read from the "id" extra; -1 when the extra is absent.
     */
    private int certId = -1;
    /**
     * Index of the card shown first after dealChapterCert; it is -1 only while the search for
     * certId is running.
     */
    private int countCert=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronic_passports_detail);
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
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share request: userId is sent as both userId and businessId, with type "3". The
                // response comes back to onSuccess as GetShareInfo.
                Map<String, String> topMap = new HashMap<>();
                topMap.put("userId", userId + "");
                topMap.put("businessId", userId + "");
                topMap.put("type", "3");

                new NetworkUtil(ElectronicPassportsDetailActivity.this, NetworkAction.GetShareInfo, topMap, 1,
                        ElectronicPassportsDetailActivity.this).post();
                loadingDialog();
            }
        });
        initView();
        initData();

    }

    private void initView(){
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {

        // The extras are read again on every call, including retries from the reload view.
        certId = getIntent().getIntExtra("id", -1);

        matchId = getIntent().getIntExtra("matchId", 0);
        matchItemId = getIntent().getIntExtra("matchItemId", 0);

        Map<String, String> topMap = new HashMap<>();
        topMap.put("userId", userId + "");

        //查询个人基本信息接口
        new NetworkUtil(ElectronicPassportsDetailActivity.this, NetworkAction.QueryPassportInfoByUserId, topMap, 1,
                ElectronicPassportsDetailActivity.this).post();
        loadingDialog();

        // On the first call imgList is still empty, so the title is the passport string with no
        // counter.
        resetTip(0);
    }

    /**
     * The counter counts down as position grows. With 4 cards, position 0 shows 4/4 and position 3
     * shows 1/4. The numbers are joined to the string with no separator.
     */
    private void resetTip(int position) {
        String txt = "";
        if(imgList.size()>0){
            txt = getString(R.string.str_electronic_passport)+(imgList.size()-position)+"/"+imgList.size();
        }else{
            txt = getString(R.string.str_electronic_passport);
        }
        setTvTitleTxt(txt);
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // A "00" code passes the raw JSON to setAllData for parsing by action; any other code
        // shows the server message.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);

        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Only closes the dialog. If the passport query fails, the certificate query is never
        // posted, because only dealPassportInfo posts it.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryPassportInfoByUserId:
                dealPassportInfo(jsonData);
                break;
            // Chapter query and chapter apply results go through the same handler.
            case QueryChapter:
                dealChapter(jsonData);
                break;

            case ApplyChapter:
                dealChapter(jsonData);
                break;

            case GetShareInfo:
                // share is called only when results is not null; otherwise the tap ends with the
                // dialog closed and nothing else.
                ShareInfoBean.ResultsBean results = new Gson().fromJson(jsonData, ShareInfoBean.class).getResults();
                if (results != null) {
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(), results.getShareIconUrl(),results.getShareMiniPath());
                }
                break;
            case QueryCert:
                dealChapterCert(jsonData);
                break;

        }
    }

    /**
     * Appends two fixed cards without clearing imgList, so each call adds two: a type 4 card with
     * an empty image string and a type 3 card with the iv_pass_5 drawable. The starting card
     * depends on the response type. Types 1 and 2 subtract countOther and countHalf, which stay 0,
     * so types 1, 2 and 3 all land on the last index. Other types leave the current item
     * unchanged.
     */
    private void dealChapter(String jsonData) {
        ChapterBean.ResultsBean chapterInfo = new Gson().fromJson(jsonData, ChapterBean.class).getResults();
        //第六枚印章
        ChapterListBean cb1 = new ChapterListBean();
        cb1.setBgImageStr("");
        cb1.setType(4);
        imgList.add(cb1);
        //第五枚印章
        ChapterListBean cb = new ChapterListBean();
        cb.setBgImag(R.drawable.iv_pass_5);
        cb.setType(3);
        imgList.add(cb);
        //屏幕适配
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fsvStack.getLayoutParams();
        layoutParams.width = width * 1;
        // Height keeps the 824:1328 width-to-height ratio using integer arithmetic. A
        // 1080-pixel-wide screen gives 1080 * 1328 / 824 = 1740.
        layoutParams.height = (int) (width * 1328 * 1 / 824);
        fsvStack.setLayoutParams(layoutParams);
        fsvStack.initStack(2, StackPageTransformer.Orientation.HORIZONTAL);
        fsvStack.setAdapter(new CertImageAdapter(this, imgList));
        fsvStack.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Called repeatedly during a drag, so the title follows the left page's position
                // before the swipe settles.
                resetTip(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        switch (chapterInfo.getType()) {
            case 1:
                fsvStack.setCurrentItem(imgList.size() - 1 - countOther - countHalf);
                break;
            case 2:
                fsvStack.setCurrentItem(imgList.size() - 1 - countOther);
                break;
            case 3:
                fsvStack.setCurrentItem(imgList.size() - 1);
                break;
        }
    }

    private void dealChapterCert(String jsonData) {
        ArrayList<ChapterCertBean.ResultsBean> chapterInfo = new Gson().fromJson(jsonData, ChapterCertBean.class).getResults();
        //倒序排列
        if(chapterInfo!=null&&chapterInfo.size()>0) {
            imgList.clear();
            // Walks the server list backwards, so server order [A, B, C] becomes imgList [C, B, A]
            // and the server's first card sits at the last index.
            for (int i = chapterInfo.size() - 1; i >= 0; i--) {
                ChapterListBean cb = new ChapterListBean();
                cb.setBgImageStr(chapterInfo.get(i).getCertImg());
                cb.setType(4);
                cb.setId(chapterInfo.get(i).getId());
                imgList.add(cb);
            }
            //屏幕适配
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fsvStack.getLayoutParams();
            layoutParams.width = width * 1;
            layoutParams.height = (int) (width * 1328 * 1 / 824);
            fsvStack.setLayoutParams(layoutParams);
            fsvStack.initStack(2, StackPageTransformer.Orientation.HORIZONTAL);
            CertImageAdapter adapter = new CertImageAdapter(this, imgList);
            adapter.setOnItemClickListener(new CertImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.e("onItemClick", "onItemClick");
                    // Tapping a card moves the stack one page toward index 0; at index 0 the tap
                    // does nothing.
                    if (fsvStack.getCurrentItem() > 0) {
                        fsvStack.setCurrentItem(fsvStack.getCurrentItem() - 1);
                    }
                }
            });
            fsvStack.setAdapter(adapter);
            fsvStack.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    resetTip(position);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            countCert = -1;
            // The loop has no break, so if several cards share certId the last matching index
            // wins. Ids are compared as strings, so certId 7 matches "7".
            for (int i = 0; i < imgList.size(); i++) {
                if (imgList.get(i).getId().equals(certId + "")) {
                    countCert = i;

                }
            }
            // With no match, the stack opens on the last index, which holds the server's first
            // card. This is the usual result when no id extra was passed and certId is -1.
            if (countCert == -1) {
                countCert = imgList.size() - 1;
            }
            fsvStack.setCurrentItem(countCert);
            llTips.setVisibility(View.GONE);
            fsvStack.setVisibility(View.VISIBLE);
        }else {
            llTips.setVisibility(View.VISIBLE);
            fsvStack.setVisibility(View.GONE);
        }
    }

    private void dealPassportInfo(String jsonData) {
        PassportInfoBean.ResultsBean passportInfo = new Gson().fromJson(jsonData, PassportInfoBean.class).getResults();
        if (passportInfo != null) {
            // Stores the profile in static Constants fields rather than in views. When results is
            // null, those fields keep their earlier values.
            Constants.user_name = passportInfo.getUser_name();
            Constants.passport_no = passportInfo.getPassport_number();
            Constants.cert_no = passportInfo.getCert_code();
            Constants.sex = passportInfo.getSex();
        }

        // The certificate query is posted whether or not results was null, which carries the chain
        // on to dealChapterCert.
        Map<String, String> topMap = new HashMap<>();
        topMap.put("userId", userId + "");

        //查询印章
        new NetworkUtil(ElectronicPassportsDetailActivity.this, NetworkAction.QueryCert, topMap, 1,
                ElectronicPassportsDetailActivity.this).post();
        // A second loading dialog, for the QueryCert step; onSuccess closed the first one before
        // this method ran.
        loadingDialog();
    }

}
