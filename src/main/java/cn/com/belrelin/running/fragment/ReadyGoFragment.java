/*
 * Shows the signed-in user's running summary (today's and this month's distance, total time,
 * calories) from a home-page request, and caches the raw reply in SPUtil preferences so it can be
 * redrawn when the network is down. Pressing the start button first looks for a saved run record
 * belonging to the current user and lets the user upload or drop it. It then asks for location,
 * storage and phone-state permissions, takes a single AMap location fix, and queries today's
 * campus run task at that point. Every server reply comes back through onSuccess or onFail and is
 * dispatched on its NetworkAction. The unbinder field also serves as the flag for whether the
 * bound views may still be touched.
 */
package cn.com.belrelin.running.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.ReadyGoRecordActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RunHomePageBean;
import cn.com.belrelin.running.bean.SportDataBean;
import cn.com.belrelin.running.bean.TodayRunTaskBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadyGoFragment extends BaseFragment implements AsyncHttpCallBack {

    /**
     * Root view kept across onCreateView calls, so the layout is inflated and bound only the first
     * time.
     */
    private View view;
    @BindView(R.id.tv_day_total_mile)
    TextView tvDayTotal;
    @BindView(R.id.tv_day_month_mile)
    TextView tvMonthTotal;
    @BindView(R.id.tv_cost_timel)
    TextView tvCostTimel;
    @BindView(R.id.tv_cost_capacityl)
    TextView tvCostCapacityl;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    /**
     * One-decimal pattern for distances after they are divided by 1000, e.g. 5000 gives "5.0" and
     * 1234 gives "1.2".
     */
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Non-null only while the ButterKnife views are bound; network callbacks check it before
     * updating views, and onDestroy nulls it.
     */
    Unbinder unbinder;
    @BindView(R.id.btn_readygo)
    Button btnReadygo;
    @BindView(R.id.iv_bg_line)
    ImageView ivBgLine;
    @BindView(R.id.layout_readygo)
    LinearLayout layoutReadygo;

    /**
     * Request code passed with the runtime permission request made from requestPermissions().
     */
    private static final int REQUEST_CODE_PERMISSION = 13;
    /**
     * Maps each permission found missing to the label shown for it; onRequestPermissionsResult
     * looks denied permissions up here.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();
    /**
     * At most one location client is held; startLocation destroys the previous one before creating
     * another, and onDestroy releases it.
     */
    private AMapLocationClient mLocationClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen once; later calls return the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_readygo, container, false);
            unbinder = ButterKnife.bind(this, view);
            setHeadView(layoutHead);
        }
        // A View can have only one parent, so the cached view is detached from its old container
        // before being returned; re-adding it while still attached would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    @Override
    public void onResume() {
        // Online and logged in, fresh data is requested; offline, the last cached home-page JSON
        // is redrawn. Online but logged out, nothing is refreshed.
        if (isNetworkOk()) {
            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                initData();
            }
        } else {
            // The cached string is replayed through setAllData as if it had just arrived, which
            // also writes the same value back to the cache.
            if (!SPUtil.getSPData(getActivity(), UrlConstants.RunHomePage, "").equals("")) {
                setAllData(NetworkAction.RunHomePage, SPUtil.getSPData(getActivity(), UrlConstants.RunHomePage, ""));
            }
        }
        super.onResume();
    }

    /**
     * Posts the userId as a form parameter under RunHomePage; the reply arrives in onSuccess or
     * onFail because this fragment is the callback.
     */
    private void initData() {
        if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(userId));
            new NetworkUtil(this, NetworkAction.RunHomePage, params, 1, getActivity()).post();
        }
    }

    /**
     * Sends userId and both coordinates as strings in a JSON body. startLocation passes empty
     * strings when no fix is available, so the query is still made.
     */
    private void getTodayClockTask(String lon, String lat) throws JSONException {
        Log.e("location_info", lon + "/" + lat);
        JSONObject params = new JSONObject();
        params.put("userId", String.valueOf(userId));
        params.put("pointLongitude", lon);
        params.put("pointLatitude", lat);
        new NetworkUtil(this, NetworkAction.TodayClockTack, null, params, 1, getActivity()).postByJSONObject();
    }

    @Override
    public void onDestroy() {
        // Nulling the binder after unbinding makes late network replies skip all view updates.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Releases the AMap client so it stops delivering results to a destroyed fragment.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_readygo})
    public void onViewClicked(View view) {
        // The annotation registers only btn_readygo, so this is the only case reached.
        switch (view.getId()) {
            case R.id.btn_readygo:
                uploadSportData();
                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Only the code and msg fields are read at first; "00" means success and the full JSON is
        // handed to setAllData, but only while views are bound.
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            if (unbinder != null) {
                setAllData(action, jsonData);
            }
        } else {
            // Non-success task-query codes: the button is re-enabled, "9000" goes straight to an
            // ordinary run, "9001" shows the server message with an ordinary-run option, and any
            // other code is only toasted.
            if (action == NetworkAction.TodayClockTack) {
                if (unbinder != null) {
                    btnReadygo.setEnabled(true);
                }
                if (TextUtils.equals(bean.getCode(), "9000")) {
                    // An ordinary run is marked by RUN_TYPE false and an empty SCHOOL_TASK_DATA,
                    // the same pair written by every ordinary-run path.
                    SPUtil.setSPData(getActivity(), SPUtil.RUN_TYPE, false);
                    SPUtil.setSPData(getActivity(), SPUtil.SCHOOL_TASK_DATA, "");
                    dealJumpToRunningAction();
                } else if (TextUtils.equals(bean.getCode(), "9001")) {
                    MyUtils.showCustomDialog(getActivity(), "温馨提示", bean.getMsg(), "取消", "普通跑步", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.setSPData(getActivity(), SPUtil.RUN_TYPE, false);
                            SPUtil.setSPData(getActivity(), SPUtil.SCHOOL_TASK_DATA, "");
                            dealJumpToRunningAction();
                        }
                    }, false, true, false);
                } else {
                    ToastUtil.showToast(getContext(), bean.getMsg());
                }
            } else {
                // For other actions a non-success reply shows the server message and re-enables
                // the button.
                ToastUtil.showToast(getContext(), bean.getMsg());
                if (unbinder != null) {
                    btnReadygo.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Only TodayClockTack failures are handled here; a failed RunHomePage or UpdateTrackRecord
        // request produces no message.
        switch (action) {
            case TodayClockTack:
                if (unbinder != null) {
                    btnReadygo.setEnabled(true);
                }
                ToastUtil.showToast(getActivity(), "任务查询失败，请稍后重试！");
                break;
        }
    }

    /**
     * Dispatches successful replies by action. It touches views without checking unbinder, so
     * callers must guarantee the views are bound.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case TodayClockTack:
                btnReadygo.setEnabled(true);
                dealTodayTaskALert(jsonData);
                break;
            case RunHomePage:
                // The raw JSON is cached before rendering so that the offline branch in onResume
                // can replay it.
                SPUtil.setSPData(getActivity(), UrlConstants.RunHomePage, jsonData);
                dealRunHomePageData(jsonData);
                break;
            // Upload of the recovered record succeeded, so the saved record, owner id, record date
            // and alert flag are all cleared before continuing to toRun for a new run.
            case UpdateTrackRecord:
                Log.e("UpdateTrackRecord","UpdateTrackRecord_Result"+jsonData);
                SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                SPUtil.setSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
                SPUtil.setSPData(getActivity(),SPUtil.IS_ENABLE_ERROR_ALERT,false);
                ToastUtil.showToast(getActivity(), "上传成功");
                toRun();
                break;
        }
    }

    /**
     * A non-empty "results" field leads to the task dialog and an empty one to the ordinary-run
     * prompt. A missing "results" key makes getString throw, and the catch shows nothing. A task
     * with an empty point list also shows nothing.
     */
    private void dealTodayTaskALert(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (!TextUtils.isEmpty(jsonObject.getString("results"))) {
                TodayRunTaskBean taskInfoBean = new Gson().fromJson(jsonData, TodayRunTaskBean.class);
                if (taskInfoBean.getResults().getPointList().size() > 0) {
                    TodayRunTaskBean.ResultsBean taskInfoResult = taskInfoBean.getResults();
                    TodayRunTaskBean.ResultsBean.CollegeRunTaskBean taskInfoDetail = taskInfoBean.getResults().getCollegeRunTask();
                    // Builds the task dialog from a custom layout with three fixed rows for
                    // clock-in points.
                    Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
                    View layout = LayoutInflater.from(getActivity()).inflate(
                            R.layout.student_run_tip, null);
                    TextView tvTaskDistance = (TextView) layout.findViewById(R.id.tv_task_distance);
                    TextView tvTaskTime = (TextView) layout.findViewById(R.id.tv_task_time);
                    TextView tvTaskPointCount = (TextView) layout.findViewById(R.id.tv_task_point_count);
                    LinearLayout layoutItem1 = (LinearLayout) layout.findViewById(R.id.layout_clock_item1);
                    LinearLayout layoutItem2 = (LinearLayout) layout.findViewById(R.id.layout_clock_item2);
                    LinearLayout layoutItem3 = (LinearLayout) layout.findViewById(R.id.layout_clock_item3);
                    ImageView item1Icon = (ImageView) layout.findViewById(R.id.layout_clock_item1_icon);
                    ImageView item2Icon = (ImageView) layout.findViewById(R.id.layout_clock_item2_icon);
                    ImageView item3Icon = (ImageView) layout.findViewById(R.id.layout_clock_item3_icon);
                    TextView item1Tv1 = (TextView) layout.findViewById(R.id.layout_clock_item1_tv1);
                    TextView item2Tv1 = (TextView) layout.findViewById(R.id.layout_clock_item2_tv1);
                    TextView item3Tv1 = (TextView) layout.findViewById(R.id.layout_clock_item3_tv1);
                    TextView item1Tv2 = (TextView) layout.findViewById(R.id.layout_clock_item1_tv2);
                    TextView item2Tv2 = (TextView) layout.findViewById(R.id.layout_clock_item2_tv2);
                    TextView item3Tv2 = (TextView) layout.findViewById(R.id.layout_clock_item3_tv2);
                    ImageView item1Iv1 = (ImageView) layout.findViewById(R.id.layout_clock_item1_iv1);
                    ImageView item1Iv2 = (ImageView) layout.findViewById(R.id.layout_clock_item1_iv2);
                    ImageView item1Iv3 = (ImageView) layout.findViewById(R.id.layout_clock_item1_iv3);

                    ImageView item2Iv1 = (ImageView) layout.findViewById(R.id.layout_clock_item2_iv1);
                    ImageView item2Iv2 = (ImageView) layout.findViewById(R.id.layout_clock_item2_iv2);
                    ImageView item2Iv3 = (ImageView) layout.findViewById(R.id.layout_clock_item2_iv3);

                    ImageView item3Iv1 = (ImageView) layout.findViewById(R.id.layout_clock_item3_iv1);
                    ImageView item3Iv2 = (ImageView) layout.findViewById(R.id.layout_clock_item3_iv2);
                    ImageView item3Iv3 = (ImageView) layout.findViewById(R.id.layout_clock_item3_iv3);

                    // All rows start hidden and are revealed by list size. A list longer than
                    // three matches no branch, so all rows stay hidden.
                    layoutItem1.setVisibility(View.GONE);
                    layoutItem2.setVisibility(View.GONE);
                    layoutItem3.setVisibility(View.GONE);

                    tvTaskDistance.setText(String.valueOf(taskInfoDetail.getTaskMileage()));
                    tvTaskTime.setText(String.valueOf(taskInfoDetail.getTaskRunTime()));
                    tvTaskPointCount.setText(String.valueOf(taskInfoDetail.getClockCount()));
                    List<TodayRunTaskBean.ResultsBean.PointListBean> taskPointList = taskInfoResult.getPointList();

                    int size = taskInfoResult.getPointList().size();
                    // The last visible row's third image is hidden for one or two points, e.g.
                    // size 2 hides item2Iv3, while with three points all images stay visible.
                    if (size == 1) {
                        layoutItem1.setVisibility(View.VISIBLE);
                        item1Iv3.setVisibility(View.INVISIBLE);
                        item1Tv1.setText(taskPointList.get(0).getPointName());
                        item1Tv2.setText(taskPointList.get(0).getPointDesc());
                    } else if (size == 2) {
                        layoutItem1.setVisibility(View.VISIBLE);
                        layoutItem2.setVisibility(View.VISIBLE);
                        item2Iv3.setVisibility(View.INVISIBLE);
                        item1Tv1.setText(taskPointList.get(0).getPointName());
                        item1Tv2.setText(taskPointList.get(0).getPointDesc());
                        item2Tv1.setText(taskPointList.get(1).getPointName());
                        item2Tv2.setText(taskPointList.get(1).getPointDesc());
                    } else if (size == 3) {
                        layoutItem1.setVisibility(View.VISIBLE);
                        layoutItem2.setVisibility(View.VISIBLE);
                        layoutItem3.setVisibility(View.VISIBLE);
                        item1Tv1.setText(taskPointList.get(0).getPointName());
                        item1Tv2.setText(taskPointList.get(0).getPointDesc());
                        item2Tv1.setText(taskPointList.get(1).getPointName());
                        item2Tv2.setText(taskPointList.get(1).getPointDesc());
                        item3Tv1.setText(taskPointList.get(2).getPointName());
                        item3Tv2.setText(taskPointList.get(2).getPointDesc());
                    }
                    // Confirming marks a campus-task run with RUN_TYPE true and stores the whole
                    // task reply under SCHOOL_TASK_DATA before calling dealJumpToRunningAction.
                    Button btnknow = (Button) layout.findViewById(R.id.btn_know);
                    btnknow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            SPUtil.setSPData(getActivity(), SPUtil.RUN_TYPE, true);
                            SPUtil.setSPData(getActivity(), SPUtil.SCHOOL_TASK_DATA, jsonData);
                            dealJumpToRunningAction();
                        }
                    });
                    dialog.setContentView(layout);
                    dialog.show();
                }
            } else {
                // No task is returned for now, so the user can only cancel (an empty listener) or
                // start an ordinary run.
                MyUtils.showCustomDialog(getActivity(), "即将开始普通跑步", "当前时间不在校园跑步任务时间段，您本次跑步将不计入校园考核成绩",
                        "取消", "普通跑步", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SPUtil.setSPData(getActivity(), SPUtil.RUN_TYPE, false);
                                SPUtil.setSPData(getActivity(), SPUtil.SCHOOL_TASK_DATA, "");
                                dealJumpToRunningAction();
                            }
                        }, false, true, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void dealRunHomePageData(String jsonData) {
        // A reply without results takes the else branch below and resets every figure to zero.
        RunHomePageBean.ResultsBean runInfo = new Gson().fromJson(jsonData, RunHomePageBean.class).getResults();
        if (runInfo != null) {
            // Zero is detected on the string form so both an integer "0" and a floating "0.0"
            // count. A zero day uses the off background and hides the line image.
            if ("0".equals(String.valueOf(runInfo.getKilometres())) || "0.0".equals(String.valueOf(runInfo.getKilometres()))) {
                layoutReadygo.setBackgroundResource(R.drawable.bg_run_off);
                ivBgLine.setVisibility(View.INVISIBLE);
                tvDayTotal.setText("0");
            } else {
                layoutReadygo.setBackgroundResource(R.drawable.bg_run_light);
                ivBgLine.setVisibility(View.VISIBLE);
                // The value is divided by 1000 before one-decimal formatting, e.g. 2500 shows
                // "2.5".
                tvDayTotal.setText(df.format(runInfo.getKilometres() / 1000.0));
            }

            String monthTotalString = "";
            if (TextUtils.isEmpty(String.valueOf(runInfo.getTotalKilometres()))) {
                monthTotalString = "0";
            } else {
                monthTotalString = df.format(runInfo.getTotalKilometres() / 1000.0);
            }
            tvMonthTotal.setText("本月跑步" + monthTotalString + "(公里) >");

            // The calorie string is parsed as a float and truncated toward zero, e.g. "123.9"
            // shows "123". Empty or null shows "0", and text that is not a number throws
            // NumberFormatException.
            tvCostCapacityl.setText(TextUtils.isEmpty(runInfo.getTotalCalorie()) ? "0" : String.valueOf((int) (Float.parseFloat(runInfo.getTotalCalorie()))));

            if (!TextUtils.isEmpty(runInfo.getTotalDays())) {
                runInfo.getTotalDays();
            }
            // Hours, minutes and seconds are joined as received without padding, e.g. "1", "5",
            // "9" gives "1:5:9". Missing parts become "0".
            String totalHoursString = TextUtils.isEmpty(runInfo.getTotalHours()) ? "0" : runInfo.getTotalHours();
            String totalMinuteString = TextUtils.isEmpty(runInfo.getTotalMinute()) ? "0" : runInfo.getTotalMinute();
            String totalSecondds = TextUtils.isEmpty(runInfo.getTotalSeconds()) ? "0" : runInfo.getTotalSeconds();
            tvCostTimel.setText(totalHoursString + ":" + totalMinuteString + ":" + totalSecondds);
        } else {
            layoutReadygo.setBackgroundResource(R.drawable.bg_run_off);
            ivBgLine.setVisibility(View.INVISIBLE);
            tvDayTotal.setText("0");
            tvMonthTotal.setText("本月跑步0(公里) >");
            tvCostTimel.setText("00:00:00");
            tvCostCapacityl.setText("0");
        }
    }


    /**
     * Pads numbers below 10 with a leading zero, e.g. "7" becomes "07" and "12" is unchanged.
     * Non-numeric text throws NumberFormatException.
     */
    private String getFormatString(String mString) {
        return Integer.parseInt(mString) < 10 ? "0" + mString : mString;
    }

    /**
     * Tapping the header opens the run records when logged in, otherwise the password login
     * screen.
     */
    @OnClick(R.id.layout_head)
    public void onViewClicked() {
        if(SPUtil.getSPData(getActivity(),SPUtil.IS_LOGIN,false)){
            Intent intent = new Intent(getActivity(), ReadyGoRecordActivity.class);
            startActivity(intent);
        }else {
           Intent intent = new Intent(getActivity(),LoginPasswordActivity.class);
           startActivity(intent);
        }

    }


    /**
     * Records the start-button event with the Umeng analytics agent, then enters the permission
     * and location chain.
     */
    private void toRun() {
        MobclickAgent.onEvent(getActivity(), "Event_ReadyGo_Button");
        requestPermissions();
    }

    /**
     * A saved record is only considered when both it and its owner id exist and the owner matches
     * the user id read here from preferences (default 0), not the inherited userId field.
     * Otherwise the new run starts directly. A non-numeric owner id makes parseInt throw.
     */
    private void uploadSportData(){
        SPUtil.setSPData(getActivity(),SPUtil.IS_Need_Resume,false);
        int userId = SPUtil.getSPData(getActivity(),SPUtil.USER_ID,0);
        String sportData = SPUtil.getSPData(getActivity(),SPUtil.SPORT_DATA,"");
        String sporterId = SPUtil.getSPData(getActivity(),SPUtil.SPORTER_ID,"");
        if(!TextUtils.isEmpty(sportData)&&!TextUtils.isEmpty(sporterId)){
            if(Integer.parseInt(sporterId)==userId){
                SportDataBean lastSportDataBean = new Gson().fromJson(sportData,SportDataBean.class);
                // A record without an end time is treated as ending at epoch 0.
                long endTime = 0;
                if(lastSportDataBean.getEndTime()!=null){
                    endTime = lastSportDataBean.getEndTime();
                }
                long timeIntervel = System.currentTimeMillis()-endTime;
                double ellapseMinutes = timeIntervel/(1000*60);
                if(ellapseMinutes<30){
                    uploadData(sportData,endTime);
                }else {
                    uploadData(sportData,endTime);
                }
            }else {
                toRun();
            }
        }else {
            toRun();
        }
    }

    /**
     * The recovery prompt appears only while IS_ENABLE_ERROR_ALERT is set; otherwise the run
     * starts directly. Any exception, such as a missing totalMileage or malformed JSON, lands in
     * the catch, which drops the record and still calls toRun.
     */
    private void uploadData(String sportData, long endditme) {
        try {
            boolean isEnableAlert = SPUtil.getSPData(getActivity(),SPUtil.IS_ENABLE_ERROR_ALERT,false);
            if(isEnableAlert){
                Map<String, String> map = MyUtils.JsonToMap(new JSONObject(sportData));

                double totalMeliage = Double.valueOf((String) map.get("totalMileage"));

                // Records of 100 or less are dropped without asking, e.g. totalMileage "80" is
                // discarded while "2500" brings up the dialog.
                if (totalMeliage<=100){
                    SPUtil.setSPData(getActivity(),SPUtil.IS_ENABLE_ERROR_ALERT,false);
                    SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                    SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                    toRun();
                }else {
                    MyUtils.showCustomDialog(getActivity(), null, "您有意外结束的运动纪录("+MyUtils.stampToDateDialog(endditme+"")+")", "放弃保存", "保存纪录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dropping clears the alert flag, the record and its owner id, then
                            // starts the new run.
                            SPUtil.setSPData(getActivity(),SPUtil.IS_ENABLE_ERROR_ALERT,false);
                            SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                            SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                            toRun();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try{
                                Map<String, String> map = MyUtils.JsonToMap(new JSONObject(sportData));
                                // The record is posted with runStatus "4" and isAuto "0" under
                                // UpdateTrackRecord. The follow-up happens in setAllData when the
                                // reply succeeds, not here.
                                map.put("runStatus", "4");
                                map.put("isAuto","0");
                                new NetworkUtil(ReadyGoFragment.this, NetworkAction.UpdateTrackRecord, map, 1, getActivity()).post();
                            }catch (Exception e){

                            }

                        }
                    }, true, true, false);
                }

            }else {
                toRun();
            }
        }catch (Exception e){
            SPUtil.setSPData(getActivity(),SPUtil.IS_ENABLE_ERROR_ALERT,false);
            SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
            SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
            toRun();
        }

    }

    /**
     * Public no-argument overload; the two-argument call inside resolves to the Fragment framework
     * method. Below Android M, permissions are granted at install, so location starts at once.
     */
    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> requiredPermissions = new HashMap<>();
            requiredPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            requiredPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            requiredPermissions.put(Manifest.permission.READ_PHONE_STATE,"读取设备信息");
            for (String permission : requiredPermissions.keySet()) {
                // Only missing permissions are recorded, together with their labels; if none are
                // missing, location starts without a prompt.
                if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, requiredPermissions.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[] {}), REQUEST_CODE_PERMISSION);
            } else {
                startLocation();
            }
        } else {
            startLocation();
        }
    }

    /**
     * Starts one location request whose result always leads to a task query: real coordinates on
     * success, and empty strings on an error code or a null result.
     */
    private void startLocation() {
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        try {
                            getTodayClockTask(String.valueOf(aMapLocation.getLongitude()), String.valueOf(aMapLocation.getLatitude()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        try {
                            getTodayClockTask("", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        getTodayClockTask("", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The old client is destroyed before replacement so two clients never deliver results to
        // this fragment. The new one is built on the application context.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(APPApplication.getMyApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption option2;
        option2 = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式
        option2.setLocationMode(AMapLocationClientOption.AMapLocationMode.Device_Sensors);
        //设置签到场景
        option2.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置只定位一次
        option2.setOnceLocation(true);
        //单次定位时获取最近的定位结果
        option2.setOnceLocationLatest(true);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(option2);
            //先停止再启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } else {
            ToastUtil.showToast(getActivity(), "获取位置信息失败！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> failPermissions = new LinkedList<>();
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failPermissions.add(permissions[i]);
            }
        }
        if (!failPermissions.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String permission : failPermissions) {
                // Denied labels are joined with "、" and the trailing separator is removed, e.g.
                // location and storage give "定位、存储".
                sb.append(permissionHintMap.get(permission)).append("、");
            }
            sb.deleteCharAt(sb.length() - 1);
            String hint = "请将定位所需要的权限选为允许";
            MyUtils.showCustomDialog(getActivity(), "定位服务未启用", hint, "取消", "前往设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI with this app's own package name opens its system details
                    // page, where the user can grant the permissions.
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }, false, true, false);
        } else {
            startLocation();
        }
    }
}
