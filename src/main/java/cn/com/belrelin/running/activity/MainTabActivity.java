/*
 * Hosts the app's four-tab main screen, where a TabLayout of custom tab views drives a ViewPager
 * of four fragments. The open tab is tracked in mIndex and lastIndex, which the status-bar
 * styling, back-key handling and reload button read. onCreate works in a fixed order. It registers
 * the network receiver, reads the starting tab, fetches version and ad data (or replays cached ad
 * JSON when offline), resolves browser, ad and push jump requests, and only then builds the tabs.
 * Network replies come back through onSuccess into setAllData, and shared state such as login,
 * ads, config and an unfinished sport record lives in SPUtil preferences.
 */
package cn.com.belrelin.running.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belrelin.running.adapter.MyViewPagerAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AdBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ConfigBean;
import cn.com.belrelin.running.bean.SportDataBean;
import cn.com.belrelin.running.bean.UpdateBean;
import cn.com.belrelin.running.broadcastreceiver.NetBroadcastReceiver;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.fragment.HomeFragment;
import cn.com.belrelin.running.fragment.MineFragment;
import cn.com.belrelin.running.fragment.ReadyGoFragment;
import cn.com.belrelin.running.fragment.RunGroupFragment;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.StatusBarUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.tinkerpatch.sdk.TinkerPatch;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainTabActivity extends FragmentActivity implements TabLayout.OnTabSelectedListener, AsyncHttpCallBack, NetBroadcastReceiver.NetChangeListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyViewPagerAdapter viewPagerAdapter;
    private ImageView ivAdImg;
    /**
     * Titles, TAB_IMGS and the fragments added in initData are matched by index, so tab i shows
     * titles[i], TAB_IMGS[i] and fragments.get(i); the three must stay in the same order.
     */
    private String[] titles = {"首页", "跑步", "发现", "我的"};
    private List<Fragment> fragments = new ArrayList<>();
    private final int[] TAB_IMGS = {R.drawable.tab_home_selector, R.drawable.tab_run_selector, R.drawable.tab_match_selector, R.drawable.tab_mine_selector};
    /**
     * Time in milliseconds of the last back press that showed the exit toast; a second press
     * within 2000 ms of it exits the app.
     */
    long firstTime = 0;
    /**
     * Static listener pointing at the live instance; onCreate sets it and onDestroy clears it only
     * if it still points at this instance, so destroying an older instance does not clear a newer
     * one.
     */
    public static NetBroadcastReceiver.NetChangeListener netEvent;
    private NetBroadcastReceiver netBroadcastReceiver;
    private RelativeLayout rlNetError;
    private TextView tvReloadBase;
    /**
     * Together with mImgTab, filled in by setTab only when the tab at position 1 is selected.
     */
    private TextView mTvTitle;
    private ImageView mImgTab;

    //当前选中的Tab位置
    private int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks TinkerPatch to check for a patch update as soon as the main screen is created.
        TinkerPatch.with().fetchPatchUpdate(true);
        setContentView(R.layout.activity_main_tab);
        // Turns off automatic activity duration tracking; page views are recorded instead with
        // explicit events, here and in excuteFragTabTrack.
        MobclickAgent.openActivityDurationTrack(false);
        netEvent = this;
        setBroadcast();
        // The starting tab comes from the "mIndex" extra (0 if absent). Tab 0 is logged here
        // because selecting tab 0 in initData does not reach onTabSelected. The first tab added is
        // already selected before the listener is attached, so select() only counts as a reselect.
        // Any other tab is logged through onTabSelected.
        mIndex = getIntent().getIntExtra("mIndex", 0);
        if (mIndex == 0) {
            MobclickAgent.onEvent(this, "Page_Home");
        }
        APPApplication.getInstance().addActivity(this);
        ivAdImg = findViewById(R.id.iv_ad_img);
        // Online, the version check and the ad fetch are both sent, the ad request from a new
        // thread. Offline, the raw ad JSON cached under the UrlConstants.GetAdData key is replayed
        // through setAllData, which stores it again and loads the ad image.
        if(isNetworkOk()) {
            getVersionUpdate();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    new NetworkUtil(MainTabActivity.this, NetworkAction.GetAdData, null, 0, MainTabActivity.this).post();
                }
            }).start();
        }else{
            // An empty string means no ad reply has ever been cached, so nothing is replayed.
            if(!SPUtil.getSPData(MainTabActivity.this,UrlConstants.GetAdData,"").equals("")){
                setAllData(NetworkAction.GetAdData,SPUtil.getSPData(MainTabActivity.this,UrlConstants.GetAdData,""));
            }
        }
        // The three jump handlers run in this order and all before initData. A jump type that only
        // changes mIndex therefore decides which tab initData selects, and the last handler to set
        // mIndex wins.
        dealBrowserJumpAction();//h5页面跳转
        dealAdJumpAction();
        dealPushJumpAction();//推送跳转
        initData();
        // Exceptions from reading or parsing the stored sport record are swallowed here so
        // start-up still reaches the lines below.
        try {
            uploadSportData();
        }catch (Exception e){
        }
        // Both city keys are reset to empty every time this screen is created.
        SPUtil.setSPData(this, SPUtil.SELECT_CITY_H5, "");
        SPUtil.setSPData(this, SPUtil.SELECT_CITY_CODE_H5, "");
    }

    /**
     * Public tab switch for other components; tabLayout must already exist, so this may only run
     * after initData. select() also reaches onTabSelected, which applies the login check for tab 3
     * and moves the pager.
     */
    public void setTabIndex(int idx) {
        mIndex = idx;
        tabLayout.getTabAt(mIndex).select();
        changeStatus(mIndex);
    }

    /**
     * @Description: 上传未完成的运动数据
     */
    private void uploadSportData() {
        // The resume flag is cleared on every start, whatever happens to the stored record below.
        SPUtil.setSPData(this, SPUtil.IS_Need_Resume, false);
        int userId = SPUtil.getSPData(this, SPUtil.USER_ID, 0);
        String sportData = SPUtil.getSPData(this, SPUtil.SPORT_DATA, "");
        String sporterId = SPUtil.getSPData(this, SPUtil.SPORTER_ID, "");

        // A stored record is considered only when both the JSON and its owner id are non-empty and
        // the owner id, parsed as an int, equals the current USER_ID. A non-numeric owner id
        // throws and is caught in onCreate.
        if (!TextUtils.isEmpty(sportData) && !TextUtils.isEmpty(sporterId)) {
            if (Integer.parseInt(sporterId) == userId) {
                long endTime = 0;
                // The record is parsed only to read its end time, which stays 0 when absent; the
                // raw JSON string is what is passed on.
                SportDataBean lastSportDataBean = new Gson().fromJson(sportData, SportDataBean.class);
                if (lastSportDataBean.getEndTime() != null) {
                    endTime = lastSportDataBean.getEndTime();
                }
                if (((System.currentTimeMillis() - endTime) / 1000 / 60) < 30) {
                    uploadData(sportData, endTime);
                } else {
                    uploadData(sportData, endTime);
                }
            }
        }
    }

    /**
     * Acts only while IS_ENABLE_ERROR_ALERT is true. A record whose totalMileage is above 100 is
     * offered to the user in a dialog; a smaller one is dropped by clearing its keys. For example,
     * "250" shows the dialog and "85.5" discards the record. A missing or non-numeric totalMileage
     * throws, the outer catch takes it, and the stored record is left as it was.
     */
    private void uploadData(final String sportData, final long endTime) {
        try {
            if (SPUtil.getSPData(MainTabActivity.this, SPUtil.IS_ENABLE_ERROR_ALERT, false)) {

                Map<String, String> map = MyUtils.JsonToMap(new JSONObject(sportData));
                if (Double.valueOf(map.get("totalMileage")) > 100) {
                    // The first button discards the record and the second uploads it; the end time
                    // is formatted into the message text.
                    MyUtils.showCustomDialog(MainTabActivity.this, null,
                            "您有意外结束的运动纪录(" + MyUtils.stampToDateDialog(endTime + "") + ")", "放弃保存", "保存纪录",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clearing the flag, record and owner id together means the
                                    // record is not offered again on the next start.
                                    SPUtil.setSPData(MainTabActivity.this, SPUtil.IS_ENABLE_ERROR_ALERT, false);
                                    SPUtil.setSPData(MainTabActivity.this, SPUtil.SPORT_DATA, "");
                                    SPUtil.setSPData(MainTabActivity.this, SPUtil.SPORTER_ID, "");
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // The map is rebuilt from the captured JSON string, marked
                                        // with runStatus 4 and isAuto 0, and posted as
                                        // UpdateTrackRecord. The stored keys are cleared only when
                                        // that request succeeds, in setAllData.
                                        Map<String, String> map = MyUtils.JsonToMap(new JSONObject(sportData));
                                        map.put("runStatus", "4");
                                        map.put("isAuto", "0");
                                        new NetworkUtil(MainTabActivity.this, NetworkAction.UpdateTrackRecord, map, 1, MainTabActivity.this).post();
                                    }catch (Exception e){

                                    }


                                }
                            }, true, true, false);

                } else {
                    // Records at or below the mileage threshold are dropped without asking.
                    SPUtil.setSPData(MainTabActivity.this, SPUtil.IS_ENABLE_ERROR_ALERT, false);
                    SPUtil.setSPData(MainTabActivity.this, SPUtil.SPORT_DATA, "");
                    SPUtil.setSPData(MainTabActivity.this, SPUtil.SPORTER_ID, "");
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * The browser jump needs both messageType and messageBusinessId from the intent extras to be
     * non-empty.
     */
    private void dealBrowserJumpAction() {
        String messageType = getIntent().getStringExtra("messageType");
        String messageBusinessId = getIntent().getStringExtra("messageBusinessId");
        if (!TextUtils.isEmpty(messageType)) {
            if (!TextUtils.isEmpty(messageBusinessId)) {
                switchJump(messageType, messageBusinessId);
            }
        }
    }


    /**
     * The push payload is a JSON string under "cn.jpush.android.EXTRA", and its msgContent field
     * is itself a JSON string. Only messageType and messageBusinessId are taken from it. If either
     * level fails to parse, no jump happens. Unlike the browser path, an empty messageBusinessId
     * is still passed on.
     */
    private void dealPushJumpAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            if (!TextUtils.isEmpty(extras)) {
                String messageType;
                String messageBusinessId;
                try {
                    JSONObject jsonObject = new JSONObject(extras);
                    String myValue = jsonObject.optString("msgContent");
                    // optString returns an empty string for a missing msgContent, so this
                    // constructor throws and the catch returns without jumping.
                    JSONObject myExtras = new JSONObject(myValue);
                    String messageName = myExtras.optString("messageName");
                    String messageTime = myExtras.optString("messageTime");
                    String messageContent = myExtras.optString("messageContent");
                    messageType = myExtras.optString("messageType");
                    String messageAddress = myExtras.optString("messageAddress");
                    messageBusinessId = myExtras.optString("messageBusinessId");
                } catch (Exception e) {
                    return;
                }
                if (!TextUtils.isEmpty(messageType)) {
                    switchJump(messageType, messageBusinessId);
                }
            }
        }
    }

    //根据消息类型跳转到对应页面
    private void switchJump(String type, String messageBusinessId) {
        // Each type either starts another activity or only sets mIndex (types 3, 5, 11 and 203),
        // which has effect only when called before initData selects a tab. Most types check
        // IS_LOGIN first and open the login screen instead. Type "2" and unknown types do nothing.
        // Types 4 and 9 need a numeric business id for Integer.valueOf.
        switch (type) {
            case "1":
                //h5
                Intent intent1 = new Intent(this, WebViewActivity.class);
                // For type 1 the business id itself is the page URL, and the title is left empty.
                intent1.putExtra("title", "");
                intent1.putExtra("url", messageBusinessId);
                startActivity(intent1);
                break;
            // Type 3 opens tab 2 without the login check that type 203 applies.
            case "3":
                mIndex = 2;
                break;
            case "4":
                Intent intent = new Intent(this, MatchDetailActivity.class);
                intent.putExtra("match_id", Integer.valueOf(messageBusinessId));
                startActivity(intent);
                break;
            case "5":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    mIndex = 1;
                } else {
                    toLogin();
                }
                break;
            case "6":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    Intent intent3 = new Intent(this, MyTrainPlanActivity.class);
                    startActivity(intent3);
                } else {
                    toLogin();
                }
                break;
            case "7":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    Intent intent4 = new Intent(this, OrderDetailActivity.class);
                    intent4.putExtra("orderNo", messageBusinessId);
                    startActivity(intent4);
                } else {
                    toLogin();
                }
                break;
            case "8":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    Intent intent5 = new Intent(this, SignUpDetailActivity.class);
                    intent5.putExtra("orderNo", messageBusinessId);
                    startActivity(intent5);
                } else {
                    toLogin();
                }
                break;
            case "9":
                Intent intent6 = new Intent(this, MatchDetailActivity.class);
                intent6.putExtra("match_id", Integer.valueOf(messageBusinessId));
                startActivity(intent6);
                break;
            case "10":
                startActivity(new Intent(this, RankingListActivity.class));
                break;
            case "11":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    mIndex = 3;
                } else {
                    toLogin();
                }
                break;
            case "12":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    startActivity(new Intent(this, ScoreStatisticsActivity.class));
                } else {
                    toLogin();
                }
                break;
            case "13":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    Intent intent7 = new Intent(this, IntergrationActivity.class);
                    startActivity(intent7);
                } else {
                    toLogin();
                }
                break;
            case "201":
                //跑团成员管理
                Intent intent8 = new Intent(this, WebViewActivity.class);
                intent8.putExtra("title", "跑团");
                // The page URL is built from the group code and the stored user id. For example,
                // business id "G1" and user 42 give
                // "...manageMember/index?rungroupCode=G1&userCode=42".
                intent8.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/manageMember/index?rungroupCode=" + messageBusinessId + "&userCode=" + SPUtil.getSPData(this, SPUtil.USER_ID, 0));
                startActivity(intent8);
                break;
            case "202":
                //跑团详情
                Intent intent9 = new Intent(this, WebViewActivity.class);
                intent9.putExtra("title", "跑团");
                intent9.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/detail/index?rungroupCode=" + messageBusinessId);
                startActivity(intent9);
                break;
            case "203":
                //跑团
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    mIndex = 2;
                } else {
                    toLogin();
                }
                break;
            case "204":
                //活动详情
                Intent intent10 = new Intent(this, WebViewActivity.class);
                intent10.putExtra("title", "活动");
                intent10.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/detail/index?id=" + messageBusinessId);
                startActivity(intent10);
                break;
            case "205":
                //活动成员管理
                Intent intent11 = new Intent(this, WebViewActivity.class);
                intent11.putExtra("title", "活动");
                intent11.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/signUpMember/index?activityCode=" + messageBusinessId + "&isCreator=true");

                startActivity(intent11);
                break;
            case "206":
                //跑团活动列表
                Intent intent12 = new Intent(this, WebViewActivity.class);
                intent12.putExtra("title", "活动");
                intent12.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/runningActivities/index");
                startActivity(intent12);
                break;
            case "207":
                //我的跑团列表
                Intent intent13 = new Intent(this, WebViewActivity.class);
                intent13.putExtra("title", "跑团");
                intent13.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index");
                startActivity(intent13);
                break;
            case "208":
            //跑团积分榜
                Intent intent14 = new Intent(this, WebViewActivity.class);
                intent14.putExtra("title", "跑团积分榜");
                intent14.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                startActivity(intent14);
                break;
            case "209":
            //跑团活动榜
                Intent intent15 = new Intent(this, WebViewActivity.class);
                intent15.putExtra("title", "跑团活动榜");
                intent15.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                startActivity(intent15);
                break;
            case "210":
            //任务详情
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    Intent intent16 = new Intent(this, TaskDetailActivity.class);
                    intent16.putExtra("id", messageBusinessId);
                    startActivity(intent16);
                } else {
                    toLogin();
                }
                break;
            case "211":
             //校园跑
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    // Only user types 1 and 2 enter the channel directly. Any other value,
                    // including the default 0, is sent to identity authentication with flag 0.
                    int types = SPUtil.getSPData(MainTabActivity.this, SPUtil.USER_TYPE, 0);
                    if (types == 2 || types == 1) {
                        Intent intent17 = new Intent(this, SchoolChannelActivity.class);
                        startActivity(intent17);
                    } else {
                        //跳转认证接口
                        Intent intent22 = new Intent(this, IdentityAuthActivity.class);
                        intent22.putExtra("flag", 0);
                        startActivity(intent22);
                    }
                } else {
                    toLogin();
                }
                break;
            case "212":
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    startActivity(new Intent(this, InviteFriendsActivity.class));
                } else {
                    toLogin();
                }
                break;
            case "213":
                //pk详情
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    Intent intent17 = new Intent(this, PkListActivity.class);
                    intent17.putExtra("id", messageBusinessId);
                    startActivity(intent17);
                } else {
                    toLogin();
                }
                break;
            case "2":
                //不跳转
                break;
        }
    }

    private void toLogin() {
        Intent intent18 = new Intent(this, LoginPasswordActivity.class);
        startActivity(intent18);
    }

    /**
     * @Description: AD数据,直接点击广告跳转到对应的模板
     */
    private String type = "";

    /**
     * The ad_type extra selects the jump type. The target comes from the first result in whatever
     * AD_DATA holds at this point, which offline is the cache just replayed in onCreate. For type
     * "1" the ad's httpUrl is passed as the id; every other type uses its businessId.
     */
    private void dealAdJumpAction() {
        type = getIntent().getStringExtra("ad_type");
        if (type != null) {
            String addata = SPUtil.getSPData(this, SPUtil.AD_DATA, "");
            if (!TextUtils.isEmpty(addata)) {
                AdBean adDataBean = new Gson().fromJson(addata, AdBean.class);
                if (adDataBean.getResults() != null && adDataBean.getResults().size() > 0) {
                    AdBean.ResultsBean infoBean = adDataBean.getResults().get(0);
                    String bussId = infoBean.getBusinessId();
                    if (type.equals("1")) {
                        bussId = infoBean.getHttpUrl();
                    }
                    switchJump(type,bussId);
                }
            }
        }
    }

    /**
     * Description: 状态栏沉浸
     */
    private void topWindow() {
        // On API 19–20 only the translucent status flag is set. On API 21 and up that flag is
        // cleared again, and the content is laid out behind status and navigation bars that are
        // drawn transparent.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Every reply is first read as BaseBean. Code "00" sends the full JSON on to setAllData; any
     * other code only shows the server message as a toast.
     */
    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(MainTabActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
    }

    /**
     * Dispatches by request type; also called directly with cached JSON when offline, so each
     * branch must work without a live request.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case UpdateVersion:
                dealUpdateData(jsonData);
                break;
            case GetAdData:
                // The raw reply is cached under this key for offline replay. This happens even
                // when it has no results, while dealAdData writes AD_DATA only for non-empty
                // results.
                SPUtil.setSPData(MainTabActivity.this,UrlConstants.GetAdData,jsonData);
                dealAdData(jsonData);
                break;
            case UpdateTrackRecord:
                Log.e("UpdateTrackRecord", "UpdateTrackRecord_Result" + jsonData);
                // A successful upload clears the record, its owner, its date key and the alert
                // flag, so it is not offered again.
                SPUtil.setSPData(this, SPUtil.SPORT_DATA, "");
                SPUtil.setSPData(this, SPUtil.SPORTER_ID, "");
                SPUtil.setSPData(this, SPUtil.RUN_REOCRD_DATE, "");
                SPUtil.setSPData(this, SPUtil.IS_ENABLE_ERROR_ALERT, false);
                ToastUtil.showToast(this, "上传成功");
                break;
            case CommonConfig:
                dealConfigData(jsonData);
                break;
            default:
                break;
        }
    }

    /**
     * 应用参配
     *
     * @param jsonData
     */
    private void dealConfigData(String jsonData) {
        // Missing results blank both values, so a stale config from an earlier reply is not kept.
        ConfigBean adData = new Gson().fromJson(jsonData, ConfigBean.class);
        if (adData.getResults() != null) {
            SPUtil.setSPData(this, SPUtil.isIntegralDisplay, adData.getResults().getIsIntegralDisplay());
            SPUtil.setSPData(this, SPUtil.integralUrl, adData.getResults().getIntegralUrl());
        } else {
            SPUtil.setSPData(this, SPUtil.isIntegralDisplay, "");
            SPUtil.setSPData(this, SPUtil.integralUrl, "");
        }

    }

    /**
     * 广告数据
     *
     * @param jsonData
     */
    private void dealAdData(String jsonData) {
        // With at least one result, the JSON is stored as AD_DATA, HAS_AD is set and the first
        // result's image is loaded into ivAdImg. Otherwise both keys are reset.
        AdBean adData = new Gson().fromJson(jsonData, AdBean.class);
        if (adData.getResults() != null && adData.getResults().size() > 0) {
            SPUtil.setSPData(this, SPUtil.AD_DATA, jsonData);
            SPUtil.setSPData(this, SPUtil.HAS_AD, true);
            if (adData.getResults() != null && adData.getResults().size() > 0) {
                AdBean.ResultsBean infoBean = adData.getResults().get(0);
                MyUtils.loadImg(this, ivAdImg, infoBean.getUrl());
            }
        } else {
            SPUtil.setSPData(this, SPUtil.AD_DATA, "");
            SPUtil.setSPData(this, SPUtil.HAS_AD, false);
        }
    }

    /**
     * @Description: 获取新版本信息
     */
    private void getVersionUpdate() {
        new NetworkUtil(this, NetworkAction.UpdateVersion, null, 0, this).post();
    }

    /**
     * @Description: 版本信息
     */
    private void dealUpdateData(String jsonData) {
        // versionInternal is parsed as an int and compared with the installed version. For
        // example, server "35" against local 34 shows the dialog, while 34 against 34 does not. A
        // non-numeric value throws, is caught, and no dialog appears.
        UpdateBean.ResultsBean results = new Gson().fromJson(jsonData, UpdateBean.class).getResults();
        try {
            final UpdateBean.ResultsBean updateBean = results;
            if (updateBean != null) {
                int serverVersionCode = Integer.parseInt(updateBean.getVersionInternal());
                if (serverVersionCode > MyUtils.getLocalVersion(this)) {
                    final Dialog dialog = new Dialog(this, R.style.common_dialog);
                    View layout = LayoutInflater.from(this).inflate(R.layout.new_version, null);
                    TextView tv_version = layout.findViewById(R.id.tv_version);
                    tv_version.setText("V" + updateBean.getVersionExternal() + "更新内容");
                    TextView tv_content = layout.findViewById(R.id.tv_content);
                    tv_content.setText(updateBean.getUpdateContent());
                    TextView tv_update = layout.findViewById(R.id.tv_update);
                    // The update button opens the download URL with ACTION_VIEW and leaves the
                    // dialog open.
                    tv_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(updateBean.getDownloadUrl()));
                            startActivity(intent);
                        }
                    });
                    ImageView tv_close = layout.findViewById(R.id.tv_close);
                    tv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    //是否强制更新
                    if (updateBean.getUpdateType() == 1) {
                        dialog.setCancelable(true);
                        tv_close.setVisibility(View.VISIBLE);
                    } else {
                        dialog.setCancelable(false);
                        tv_close.setVisibility(View.GONE);
                    }
                    dialog.setContentView(layout);
                    dialog.show();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Description:设置状态栏沉浸
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Only the translucent status bit is changed. For example, on=false runs flags &= ~bits,
        // which clears that bit and keeps every other window flag.
        Window win = getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * @Description: 初始化
     */
    private void initData() {
        // Tabs are built before the tab listener is attached, so adding them fires no selection
        // callbacks.
        rlNetError = (RelativeLayout) findViewById(R.id.rl_net_error);
        tvReloadBase = (TextView) findViewById(R.id.tv_reload_base);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setTabs(tabLayout, getLayoutInflater(), titles, TAB_IMGS);
        tabLayout.setOnTabSelectedListener(this);
        // Fragment order must match titles: 0 Home, 1 ReadyGo, 2 RunGroup, 3 Mine. The RunGroup
        // instance is also kept in runGroupFragment for back-key navigation in its WebView.
        fragments.add(new HomeFragment());
        fragments.add(new ReadyGoFragment());
        runGroupFragment = new RunGroupFragment();
        fragments.add(runGroupFragment);
        fragments.add(new MineFragment());
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // Keeps up to two pages on each side of the current one alive; from page 0 that keeps
        // pages 1 and 2.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page change only moves the tab indicator and text state without calling
                // select(). Swipes therefore do not run onTabSelected, changeStatus or the
                // lastIndex update.
                tabLayout.setScrollPosition(position, 0f, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the starting tab, possibly set earlier by a jump handler; for any tab other than
        // 0 this runs onTabSelected.
        tabLayout.getTabAt(mIndex).select();
        tvReloadBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload button swaps the fragment at lastIndex for a new instance at the same
                // index, so list order still matches the tabs. The RunGroup slot also refreshes
                // runGroupFragment.
                fragments.remove(lastIndex);
                switch (lastIndex) {
                    case 0:
                        fragments.add(lastIndex, new HomeFragment());
                        break;
                    case 1:
                        fragments.add(lastIndex, new ReadyGoFragment());
                        break;
                    case 2:
                        runGroupFragment = new RunGroupFragment();
                        fragments.add(lastIndex, runGroupFragment);
                        break;
                    case 3:
                        fragments.add(lastIndex, new MineFragment());
                        break;
                }
                viewPager.setCurrentItem(lastIndex);
            }
        });
        // Applied explicitly because selecting tab 0 at start does not reach onTabSelected.
        changeStatus(mIndex);
        //配参
        Map<String, String> map = new HashMap<>();
        // Both config keys are requested in one comma-separated value; the reply is handled by
        // dealConfigData.
        map.put("configkey", "isIntegralDisplay,integralUrl");
        new NetworkUtil(this, NetworkAction.CommonConfig, map, 1, this).post();

    }

    /**
     * @Description: 设置Tab
     */
    private void setTabs(TabLayout tabLayout, LayoutInflater inflater, String[] tabTitlees, int[] tabImgs) {
        // One custom tab view per icon; tabImgs.length drives the loop, so tabTitlees needs at
        // least as many entries. Text and icon get the same pixel margins: tab 0 right 16, tab 2
        // left 11, tab 3 left 20, tab 1 none.
        for (int i = 0; i < tabImgs.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = inflater.inflate(R.layout.tab_custom, null);
            tab.setCustomView(view);
            TextView tvTitle = view.findViewById(R.id.tv_tab);
            LinearLayout.LayoutParams paramsTV = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            switch (i) {
                case 0:
                    paramsTV.rightMargin = 16;
                    break;
                case 2:
                    paramsTV.leftMargin = 11;
                    break;
                case 3:
                    paramsTV.leftMargin = 20;
                    break;
            }
            tvTitle.setLayoutParams(paramsTV);
            tvTitle.setText(tabTitlees[i]);
            ImageView imgTab = view.findViewById(R.id.img_tab);
            LinearLayout.LayoutParams paramsIV = (LinearLayout.LayoutParams) imgTab.getLayoutParams();
            switch (i) {
                case 0:
                    paramsIV.rightMargin = 16;
                    break;
                case 2:
                    paramsIV.leftMargin = 11;
                    break;
                case 3:
                    paramsIV.leftMargin = 20;
                    break;
            }
            imgTab.setLayoutParams(paramsIV);
            imgTab.setImageResource(tabImgs[i]);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Without login, picking tab 3 opens the login screen and reselects lastIndex. That
     * reselection runs this method again for the previous tab. The analytics event is sent for
     * every selection, including the refused tab 3.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
            setTab(tab);
        } else {
            if (tab.getPosition() == 3) {
                Intent intent = new Intent(this, LoginPasswordActivity.class);
                startActivity(intent);
                tabLayout.getTabAt(lastIndex).select();
            } else {
                setTab(tab);
            }
        }
        excuteFragTabTrack(tab.getPosition());
    }

    /**
     * Status style, pager position and lastIndex are updated together, so lastIndex is always the
     * last tab actually shown; the reload button and the refused-login fallback rely on it.
     */
    private void setTab(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView tvTitle = view.findViewById(R.id.tv_tab);
        ImageView imgTab = view.findViewById(R.id.img_tab);
        if (tab.getPosition() == 1) {
            mTvTitle = tvTitle;
            mImgTab = imgTab;
        }
        changeStatus(tab.getPosition());
        viewPager.setCurrentItem(tab.getPosition());
        lastIndex = tab.getPosition();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //       Tab选中 在重新选中
    }

    /**
     * Defaults to 0, the tab shown when nothing else has been selected.
     */
    private int lastIndex = 0;

    /**
     * @Description: 改变状态栏样式
     */
    private void changeStatus(int position) {
        // Also stores the position in mIndex, which the back key reads. Tab 0 gets a transparent
        // status bar over its content, tab 1 a white one, and tabs 2 and 3 a colored one.
        mIndex = position;
        if (position == 0) {
            MyUtils.setTransStatusBar(this);
        } else {
            MyUtils.setNoFitSystem(this);
            if (position == 1) {
                StatusBarUtil.setStatusBarColor(this, R.color.white);
            } else {
                StatusBarUtil.setStatusBarColor(this, R.color.ff01C0A7);
            }
        }

    }

    /**
     * Resets the configuration to defaults on every call, so values such as font scale come from
     * the defaults rather than from system settings.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Back press: on tab 2 it first steps back through the RunGroup WebView history if there is
     * any. Otherwise two presses within 2000 ms exit. For example, presses at 10000 and 11500 exit
     * (gap 1500), while 10000 then 12500 shows the toast again and resets firstTime. Other keys go
     * to the superclass, and a back press that only shows the toast returns true as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mIndex != 2) {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    ToastUtil.showToast(MainTabActivity.this, "再按一次退出程序");
                    firstTime = secondTime;
                } else {
                    APPApplication.getInstance().exitSystem();
                    handled = super.onKeyDown(keyCode, event);
                }
            } else {
                if (runGroupFragment != null && runGroupFragment.mWebView != null && runGroupFragment.mWebView.canGoBack()) {
                    runGroupFragment.mWebView.goBack();
                } else {
                    long secondTime = System.currentTimeMillis();
                    if (secondTime - firstTime > 2000) {
                        ToastUtil.showToast(MainTabActivity.this, "再按一次退出程序");
                        firstTime = secondTime;
                    } else {
                        APPApplication.getInstance().exitSystem();
                        handled = super.onKeyDown(keyCode, event);
                    }
                }
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private RunGroupFragment runGroupFragment;

    /**
     * Listens for Wi-Fi state, network state and connectivity changes; the receiver is
     * unregistered in onDestroy and must be registered exactly once per instance.
     */
    private void setBroadcast() {
        netBroadcastReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netBroadcastReceiver, filter);
    }

    /**
     * @Description: 接收网络状态改变广播
     */
    @Override
    public void onNetChange(boolean netWorkState) {
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in setBroadcast; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(netBroadcastReceiver);
        if (netEvent == this) {
            netEvent = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session statistics need the matching onResume and onPause calls on every visible period.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Maps tab positions 0–3 to their page event names; any other position sends nothing.
     */
    private void excuteFragTabTrack(int pos) {
        if (pos == 0) {
            MobclickAgent.onEvent(this, "Page_Home");
        } else if (pos == 1) {
            MobclickAgent.onEvent(this, "Page_Sport_Home");
        } else if (pos == 2) {
            MobclickAgent.onEvent(this, "Page_Match_Home");
        } else if (pos == 3) {
            MobclickAgent.onEvent(this, "Page_Mine_Home");
        }
    }
    /**
     * Reports true when any active network info exists, without checking whether it is connected.
     * Any exception while asking leaves the result false.
     */
    private boolean isNetworkOk(){
        boolean netSataus = false;
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cwjManager.getActiveNetworkInfo() != null) {
                netSataus = true;
            }
        } catch (Exception e) {
        }
        return netSataus;
    }
}
