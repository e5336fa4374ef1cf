/*
 * Runs a live running session on top of the AMap track service. It first obtains a service id and
 * terminal id, then a run id, from the backend. It then starts track collection and, once a
 * second, refreshes elapsed time, distance, calories, pace and voice prompts from the collected
 * points. A run moves through runFlag values 1 (running), 2 (paused) and 4 (ended): pausing stops
 * gathering and records the segment's start and end in historyListRecord, resuming begins a new
 * segment, and each segment's points move from totalPoints into allTrackPointsList. Progress is
 * saved to SharedPreferences so an interrupted run can be resumed, and pause and end states are
 * posted to the backend. School users also get clock-in points checked on every location fix, and
 * at the end the track is redrawn with speed colours and prepared for sharing.
 */
package com.amap.trackdemo.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.activity.BaseActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.LongGraphShareActivity;
import cn.com.belrelin.running.activity.LookSetActivity;
import cn.com.belrelin.running.activity.RunSettingsActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.LocationBean;
import cn.com.belrelin.running.bean.NewTrackBean;
import cn.com.belrelin.running.bean.SidAndTidBean;
import cn.com.belrelin.running.bean.SportDataBean;
import cn.com.belrelin.running.bean.SportTimeBean;
import cn.com.belrelin.running.bean.StagePace;
import cn.com.belrelin.running.bean.StartRunBean;
import cn.com.belrelin.running.bean.TodayRunTaskBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.listener.LocalFileMediaplayerOnCompletionListener;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VoiceTTSUtils;
import cn.com.belrelin.running.view.PbButton;
import cn.com.belrelin.running.view.ToastCustom;
import cn.com.belrelin.running.view.ToastView;
import cn.com.belrelin.running.volley.StringUTFRequest;
import cn.com.belrelin.running.volley.VolleyUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.OnTrackLifecycleListener;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.trackdemo.R;
import com.amap.trackdemo.util.PathSmoothTool;
import com.amap.trackdemo.util.PathSmoothToolWithSpeed;
import com.amap.trackdemo.util.SimpleOnTrackLifecycleListener;
import com.amap.trackdemo.util.SimpleOnTrackListener;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.Collator;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the result callback for every NetworkUtil post it makes and as the map's my-location
 * listener. Both routes work by updating shared fields rather than returning values, so the order
 * in which replies and fixes arrive decides what the screen shows.
 */
public class NewTrackServiceActivity extends BaseActivity implements AsyncHttpCallBack, AMap.OnMyLocationChangeListener {
    private static final String TAG = "NewTrackServiceActivity";

    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    /**
     * Map view whose lifecycle is forwarded by hand: onCreate happens inside initMap, and
     * onResume, onDestroy and onSaveInstanceState are forwarded from the matching activity
     * callbacks.
     */
    @BindView(R.id.activity_track_service_map)
    TextureMapView activityTrackServiceMap;
    @BindView(R.id.ll_base_page)
    LinearLayout llBasePage;
    @BindView(R.id.iv_user_head_img)
    CircleImageView ivUserHeadImg;
    @BindView(R.id.iv_share_close)
    ImageView ivShareClose;
    @BindView(R.id.iv_dot_1)
    ImageView ivDot1;
    @BindView(R.id.iv_dot_2)
    ImageView ivDot2;
    @BindView(R.id.iv_dot_3)
    ImageView ivDot3;
    @BindView(R.id.ll_map_btn)
    LinearLayout llMapBtn;
    @BindView(R.id.ll_map_action_btn)
    LinearLayout llMapActionBtn;
    @BindView(R.id.iv_map_view)
    ImageView ivMapView;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    @BindView(R.id.tv_running_status)
    TextView tvRunningStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_big)
    ImageView ivBig;
    @BindView(R.id.iv_run_settings)
    ImageView ivRunSettings;
    @BindView(R.id.ll_running_title)
    LinearLayout llRunningTitle;
    @BindView(R.id.iv_pause_img)
    ImageView ivPauseImg;
    @BindView(R.id.tv_pause_start)
    TextView tvPauseStart;
    /**
     * End button that must be long-pressed; the loading-finish listener installed in initView
     * calls endRunAction. A plain tap only flashes tvTopTip, and the button is visible only while
     * paused.
     */
    @BindView(R.id.pb_button)
    PbButton pbButton;
    @BindView(R.id.ll_pause_begin)
    LinearLayout llPauseBegin;
    @BindView(R.id.ll_basic_btn)
    LinearLayout llBasicBtn;
    @BindView(R.id.ll_basic_view)
    LinearLayout llBasicView;
    @BindView(R.id.rl_internal_share)
    RelativeLayout rlInternalShare;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_total_time_share)
    TextView tvTotalTimeShare;
    @BindView(R.id.ll_share_bg)
    LinearLayout llShareBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_distance_share)
    TextView tvDistanceShare;
    @BindView(R.id.tv_speed_share)
    TextView tvSpeedShare;
    @BindView(R.id.tv_emergy_share)
    TextView tvEmergyShare;
    @BindView(R.id.iv_right_share)
    ImageView ivRightShare;
    @BindView(R.id.ll_mapview)
    LinearLayout llMapview;
    @BindView(R.id.tv_gps_status_map)
    TextView tvGpsStatusMap;
    @BindView(R.id.iv_show_km)
    ImageView ivShowKm;
    @BindView(R.id.iv_show_track)
    ImageView ivShowTrack;
    @BindView(R.id.iv_show_map)
    ImageView ivShowMap;
    @BindView(R.id.iv_small)
    ImageView ivSmall;
    @BindView(R.id.ll_mapview_title)
    LinearLayout llMapviewTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_share_footer)
    RelativeLayout llShareFooter;
    @BindView(R.id.btn_interal_share)
    Button btnInteralShare;
    /**
     * Pop-up that lists the points returned in the UpdateTrackRecord reply; it is shown only when
     * that list is non-empty.
     */
    @BindView(R.id.tov_pop_info)
    ToastView tovPopInfo;
    @BindView(R.id.ll_map_footer)
    LinearLayout llMapFooter;
    /**
     * Per-kilometre split list, filled by loadStagePaceList once the run has ended.
     */
    @BindView(R.id.rcy_stage_race)
    RecyclerView rcyStageRace;
    @BindView(R.id.layout_clock_in)
    LinearLayout layoutClockIn;
    @BindView(R.id.layout_clock_in_tips)
    LinearLayout layoutClockInTips;
    @BindView(R.id.tv_next_clock_in)
    TextView tvNextClockIn;
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.layout_clock_in_done)
    LinearLayout layoutClockInDone;
    @BindView(R.id.layout_task_info)
    LinearLayout layoutTaskInfo;
    @BindView(R.id.layout_gps_status)
    RelativeLayout layoutGpsStatus;
    @BindView(R.id.tv_reach_status)
    TextView tvReachStatus;
    @BindView(R.id.tv_basic_distance)
    TextView tvBasicDistance;
    @BindView(R.id.tv_basic_time)
    TextView tvBasicTime;
    @BindView(R.id.tv_basic_speed)
    TextView tvBasicSpeed;
    @BindView(R.id.tv_basic_energy)
    TextView tvBasicEnergy;
    @BindView(R.id.tv_basic_distance_tips)
    TextView tvBasicDistanceTips;
    @BindView(R.id.tv_basic_time_tips)
    TextView tvBasicTimeTips;
    @BindView(R.id.tv_basic_speed_tips)
    TextView tvBasicSpeedTips;
    @BindView(R.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R.id.tv_task_tips1)
    TextView tvTaskTips1;
    @BindView(R.id.layout_clock_item1_iv1)
    ImageView layoutClockItem1Iv1;
    @BindView(R.id.layout_clock_item1_iv2)
    ImageView layoutClockItem1Iv2;
    @BindView(R.id.layout_clock_item1_iv3)
    ImageView layoutClockItem1Iv3;
    @BindView(R.id.layout_clock_item1_icon)
    ImageView layoutClockItem1Icon;
    @BindView(R.id.layout_clock_item1_tv1)
    TextView layoutClockItem1Tv1;
    @BindView(R.id.layout_clock_item2_iv1)
    ImageView layoutClockItem2Iv1;
    @BindView(R.id.layout_clock_item2_iv2)
    ImageView layoutClockItem2Iv2;
    @BindView(R.id.layout_clock_item2_iv3)
    ImageView layoutClockItem2Iv3;
    @BindView(R.id.layout_clock_item2_icon)
    ImageView layoutClockItem2Icon;
    @BindView(R.id.layout_clock_item2_tv1)
    TextView layoutClockItem2Tv1;
    @BindView(R.id.layout_clock_item3_iv1)
    ImageView layoutClockItem3Iv1;
    @BindView(R.id.layout_clock_item3_iv2)
    ImageView layoutClockItem3Iv2;
    @BindView(R.id.layout_clock_item3_iv3)
    ImageView layoutClockItem3Iv3;
    @BindView(R.id.layout_clock_item3_icon)
    ImageView layoutClockItem3Icon;
    @BindView(R.id.layout_clock_item3_tv1)
    TextView layoutClockItem3Tv1;
    @BindView(R.id.ll_stage_pace)
    LinearLayout llStagePace;
    @BindView(R.id.layout_clock_item1)
    LinearLayout layoutClockItem1;
    @BindView(R.id.layout_clock_item2)
    LinearLayout layoutClockItem2;
    @BindView(R.id.layout_clock_item3)
    LinearLayout layoutClockItem3;
    @BindView(R.id.layout_next_clock_in)
    LinearLayout layoutNextClockIn;
    @BindView(R.id.iv_dot_map_1)
    ImageView ivDotMap1;
    @BindView(R.id.iv_dot_map_2)
    ImageView ivDotMap2;
    @BindView(R.id.iv_dot_map_3)
    ImageView ivDotMap3;
    /**
     * Parsed in onCreate from SCHOOL_TASK_DATA. When that stored string is empty, isSchoolUser is
     * forced to false, because every school-only path reads this bean without a null check.
     */
    private TodayRunTaskBean taskDataBean;

    /**
     * Channel id used by createNotification on Android O and later; creating a channel that
     * already exists with the same id only updates it.
     */
    private static final String CHANNEL_ID_SERVICE_RUNNING = "CHANNEL_ID_SERVICE_RUNNING";

    // 服务id
    private long serviceId;
    // 终端id
    private long terminalId;

    /**
     * Set to the same value as runId, either from the StartRun reply or from resumed data (both
     * from getTrId). The track client gathers under it, and it is sent in uploads.
     */
    private long trackId;
    private long runId;

    /**
     * Set in onStartTrackCallback and cleared in onStopTrackCallback. It gates every stopTrack
     * call, and the back key only asks for confirmation while it is true.
     */
    private boolean isServiceRunning = false;
    /**
     * True while the track client is gathering locations; changed only by the gather callbacks.
     * requestPoints, requestDistance and the clock-in check all test it, so late query replies
     * during a pause change nothing.
     */
    private boolean isGatherRunning = false;
    private boolean uploadToTrack = false;
    private AMapTrackClient aMapTrackClient;
    /**
     * Intent of the started TestService. dealEndServer stops that service, unregisters
     * refreshReceiver and then nulls this field, so the teardown inside its first branch runs once
     * per run.
     */
    private Intent it;
    private BottomSheetBehavior behavior;

    /**
     * Holds the live-track start marker. drawTrackOnMap adds one only while this list is empty,
     * and drawFinishTrackOnMap clears it together with the map.
     */
    private List<Marker> startMarkers = new LinkedList<>();
    private List<Marker> endMarkers = new LinkedList<>();

    private Polyline pll;
    private PolylineOptions polylineOptions;
    private Marker marker;

    /**
     * Collects the speed-coloured segment polylines added by drawTrackOnMap2 on the finished-run
     * map.
     */
    private List<Polyline> polylines = new LinkedList<>();

    /**
     * Run start in ms. setData places it 4000 ms after the moment it is called; it is shown as the
     * run's start time and is copied into every SportDataBean.
     */
    private long startTime = 0;
    private long tempTime = 0;
    private long endTime = 0;

    /**
     * Start of the current running segment. It is the lower bound of history-track queries and
     * becomes the segment start in historyListRecord when pausing. continueRunning resets it at
     * every resume.
     */
    private long singleStartTime = 0;
    private long singlePointsStartTime = 0;
    /**
     * Upper bound of history-track queries; updateTrack moves it to the current time on every
     * call.
     */
    private long singleEndTime = 0;

    /**
     * Latest location fix wrapped as a LocationBean. Once it is non-null, every timer tick appends
     * the current position to tempLocationList for doUploadAction.
     */
    private LocationBean tempLocation;
    private List<LocationBean> tempLocationList = new ArrayList<>();

    private View endMarkerView;
    private View startMarkerView;
    /**
     * Wall-clock ms at which the current segment's timing began. Elapsed time is always computed
     * as the stored SHOW_TIME plus (now − startNewTime).
     */
    private long startNewTime = 0;

    /**
     * Makes the first successful gather start silent. Only later resumes play the resume sound in
     * continueRunning.
     */
    private boolean isFirstStartService = true;

    /**
     * Creates the track client only once but reapplies its settings on every call. setInterval
     * takes the gather and pack intervals in seconds, here 1 and 5.
     */
    private void initClient() {
        if (aMapTrackClient == null) {
            aMapTrackClient = new AMapTrackClient(getApplicationContext());
        }
        aMapTrackClient.setInterval(1, 5);
        aMapTrackClient.setLocationMode(2);
    }

    /**
     * Reads the user type, task data and resume flag from preferences, prepares sounds and marker
     * icons, then hands over to initData. Map setup is deferred until a run id exists: startRun
     * calls initMap with the bundle saved here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_service);
        // Resets the stored elapsed time so a new run counts from zero. resumeLastData later
        // overwrites it with the saved run's seconds × 1000.
        SPUtil.setSPData(this, SPUtil.SHOW_TIME, 0L);

        ButterKnife.bind(this);

        setEnableNetDetect(false);

        // School mode is taken from the stored run type, but it can still be switched off a few
        // lines below when no task data is stored.
        isSchoolUser = SPUtil.getSPData(this, SPUtil.RUN_TYPE, false);

        String taskDataStr = SPUtil.getSPData(this, SPUtil.SCHOOL_TASK_DATA, "");

        if (!TextUtils.isEmpty(taskDataStr)) {
            taskDataBean = new Gson().fromJson(taskDataStr, TodayRunTaskBean.class);
        } else {
            isSchoolUser = false;
        }

        isNeedResume = SPUtil.getSPData(this, SPUtil.IS_Need_Resume, false);


        // School setup shows the clock-in panel, loads the ordered clock-in points and target
        // kilometres, and starts the minute tick used for the task deadline.
        if (isSchoolUser) {
            layoutClockIn.setVisibility(View.VISIBLE);
            layoutClockInTips.setVisibility(View.VISIBLE);
            layoutClockInDone.setVisibility(View.GONE);
            // pointList holds the clock-in points in visiting order. onMyLocationChange marks
            // entries complete in place, and overOrPauseUpload and endRunAction read those marks.
            pointList = taskDataBean.getResults().getPointList();
            clockInTaskMile = taskDataBean.getResults().getCollegeRunTask().getTaskMileage();
            if (pointList.size() > 0) {
                tvNextClockIn.setText(pointList.get(0).getPointName());
            }
            schoolTaskEndDate = taskDataBean.getResults().getCollegeRunTask().getTaskEndTime();
            // ACTION_TIME_TICK is sent once a minute; timeChangeReceiver compares the clock
            // against the task end time on each tick.
            registerReceiver(timeChangeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }
        // The three prompt sounds are created once here and released in onDestroy;
        // playLocalMediaFile starts them only when voice is enabled.
        gpsWeakMp = MediaPlayer.create(this, R.raw.sound_gps_weak);
        sportPauseMp = MediaPlayer.create(this, R.raw.sound_sport_puase);
        sportResumeMp = MediaPlayer.create(this, R.raw.sound_sport_resume);
        gpsWeakMp.setOnCompletionListener(new LocalFileMediaplayerOnCompletionListener());
        sportPauseMp.setOnCompletionListener(new LocalFileMediaplayerOnCompletionListener());
        sportResumeMp.setOnCompletionListener(new LocalFileMediaplayerOnCompletionListener());

        // The bottom sheet wraps the scroll view that holds the split list; dealEndView makes it
        // visible and non-hideable.
        behavior = BottomSheetBehavior.from(scrollView);


        tvName.setText(SPUtil.getSPData(this, SPUtil.NICK_NAME, ""));
        MyUtils.loadImg(this, ivUserHeadImg, SPUtil.getSPData(this, SPUtil.NICK_IMG, ""));
        // Falls back to 65 when no positive weight is stored. Every sex branch gives the same
        // value, so the stored sex never changes the result.
        weight = SPUtil.getSPData(this, SPUtil.WEIGHT, 0f);
        if (!(weight > 0)) {
            String sexStr = SPUtil.getSPData(this, SPUtil.SEX, "");
            if (TextUtils.isEmpty(sexStr)) {
                weight = 65;
            } else if (TextUtils.equals(sexStr, "1")) {
                weight = 65;
            } else if (TextUtils.equals(sexStr, "2")) {
                weight = 65;
            }
        }


        // The end button stays hidden while running; pauseRunning shows it and continueRunning
        // hides it again.
        pbButton.setVisibility(View.GONE);
        // Kept because initMap runs later, after the network replies, and must still pass this
        // bundle to the map's onCreate.
        mSavedInstanceState = savedInstanceState;
        // The route icon, rotated by −45 degrees, becomes the my-location icon set in initMap.
        bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MyUtils.rotateBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.route), -45));
        startBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.start_marker_img));
        endBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.end_marker_img));
        initData();
    }

    /**
     * Rebuilds an interrupted run from the SPORT_DATA JSON: distance, elapsed time, ids, splits,
     * segments and all earlier points. It then calls startRun directly, skipping the id and run-id
     * requests. With no saved data it starts a fresh run instead.
     */
    private void resumeLastData() {
        String lastSportData = SPUtil.getSPData(this, SPUtil.SPORT_DATA, "");

        if (!TextUtils.isEmpty(lastSportData)) {
            SportDataBean lastSportDataBean = new Gson().fromJson(lastSportData, SportDataBean.class);
            // Saved mileage is metres as text, truncated to whole metres; for example "1234.6"
            // becomes 1234, which requestDistance then adds to the new segment's distance.
            historyMeters = new Double(Double.parseDouble(lastSportDataBean.getTotalMileage())).longValue();
            Log.e("last_sport_time", "sec:" + Long.parseLong(lastSportDataBean.getTotalTimeBySec()) * 1000);
            // Saved seconds become the ms base for the timer; for example "630" stores 630000, so
            // the clock resumes at 10:30.
            SPUtil.setSPData(this, SPUtil.SHOW_TIME, Long.parseLong(lastSportDataBean.getTotalTimeBySec()) * 1000);
            Log.e("local_data_time2", "time:" + (long) SPUtil.getSPData(this, SPUtil.SHOW_TIME, 0L));
            serviceId = Long.parseLong(lastSportDataBean.getServerId());
            // runId and trackId both come from getTrId, matching how dealQueryRunIdData sets them
            // to one value.
            runId = Long.parseLong(lastSportDataBean.getTrId());
            trackId = Long.parseLong(lastSportDataBean.getTrId());
            terminalId = Long.parseLong(lastSportDataBean.getTerminalId());
            if (!TextUtils.isEmpty(lastSportDataBean.getStagePaces())) {
                stagePaceList = new Gson().fromJson(lastSportDataBean.getStagePaces(), new TypeToken<List<StagePace>>() {
                }.getType());
            }
            historyListRecord = lastSportDataBean.getHistoryListRecord();
            // Closes the interrupted segment with its saved start and end times, so dealTrackData
            // splits the earlier points exactly as it does for a paused segment.
            historyListRecord.add(historyListRecord.size(), new SportTimeBean(String.valueOf(lastSportDataBean.getSingStartTime()), String.valueOf(lastSportDataBean.getEndTime())));
            allTrackPointsList = lastSportDataBean.getAllTrackPointsList();

            // isNeedResume is still true here, so startRun also draws the restored points through
            // dealTrackData.
            startRun();
        } else {
            // Clearing the flag makes startRun skip dealTrackData once the fresh ids arrive.
            isNeedResume = false;
            ToastUtil.showToast(this, "历史数据为空，跑步恢复失败，已重新开启跑步");
            getSidAndTid();
        }


    }

    /**
     * Adds a flag marker at every clock-in point and keeps them in flagMarkerList. It is called at
     * start and again after the finished map is cleared.
     */
    private void drawClockInTaskMarker() {
        Marker mileMarker;
        for (int i = 0; i < pointList.size(); i++) {
            mileMarker = activityTrackServiceMap.getMap().addMarker(new MarkerOptions().position(
                    new LatLng(pointList.get(i).getPointLatitude(), pointList.get(i).getPointLongitude()))
                    .icon(BitmapDescriptorFactory.fromView(MyUtils.getMapFlagView(this, ""))));
            flagMarkerList.add(mileMarker);
        }
    }

    /**
     * Entry point of the start sequence. A logged-in user either resumes the saved run or begins
     * getSidAndTid → dealSidAndTid → queryRunId → dealQueryRunIdData → startRun. Anyone else is
     * sent to the login screen.
     */
    private void initData() {
        if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
            initClient();
            if (isNeedResume) {
                resumeLastData();
            } else {
                getSidAndTid();
            }
        } else {
            startActivity(new Intent(this, LoginPasswordActivity.class));
            finish();
        }
    }

    /**
     * When the app goes to the background during a run, switches to the basic page and registers
     * refreshReceiver. Broadcasts with the filter's action then keep calling updateTrack; onResume
     * unregisters the receiver.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isAppOnForeground() && !runEnd) {
            isBasicView = true;
            llMapview.setVisibility(View.GONE);
            llBasePage.setVisibility(View.VISIBLE);
            registerReceiver(refreshReceiver, filter);
        }
    }


    /**
     * First network step; its reply reaches onSuccess → dealSidAndTid, and a failure reaches
     * onFail, which plays the error sound and closes the screen.
     */
    private void getSidAndTid() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));

        new NetworkUtil(this, NetworkAction.GetSidAndTid, params, 1, this).post();
    }

    /**
     * Sets the start times 4000 ms ahead of now and startNewTime to now. continueRunning
     * overwrites the segment fields when gathering really starts, so only startTime keeps the 4 s
     * offset.
     */
    private void setData() {
        startTime = System.currentTimeMillis() + 4000;
        // Records when this run was started; clearLocalSportData empties the value again.
        SPUtil.setSPData(this, SPUtil.RUN_REOCRD_DATE, String.valueOf(System.currentTimeMillis()));

        singleStartTime = System.currentTimeMillis() + 4000;
        singlePointsStartTime = System.currentTimeMillis() + 4000;
        startNewTime = System.currentTimeMillis();


    }

    /**
     * Has the same name as Context.startService(Intent) but takes no argument. This overload only
     * starts the AMap track; startRun calls the Intent overload separately for TestService.
     */
    private void startService() {
        beginTrack();

    }


    /**
     * Runs once pauseTimeRunable has counted PAUSE_LIMIT_TIME seconds. Runs over 100 m are
     * finished and uploaded through dealFinishAction; shorter ones get a notice and the screen
     * closes without saving.
     */
    private void pauseTimeOutAction() {
        MyUtils.showCustomDialog(this, "提示",
                "暂停超过30分钟，您当前的运动已经自动结束。", "",
                "我知道了", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The 100 m threshold reads sportData's mileage, which is in metres.
                        if (sportData != null && Double.valueOf(sportData.getTotalMileage()) > 100) {
                            if (sportData != null && Double.valueOf(sportData.getTotalMileage()) > 100) {
                                dealFinishAction(0);
                            } else {
                                clearLocalSportData();
                                finish();
                            }
                        } else {
                            MyUtils.showCustomDialog(NewTrackServiceActivity.this, "提示", "本次运动距离过短，将不计入您的历史成绩。", "", "我知道了", null,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    }, false, false, false);
                        }
                    }
                }, false, false, false);
    }

    /**
     * Called by mFreshRunnable when 1799 s have passed with zero distance. The server side is
     * ended first, then the message is shown; closing it either shows the end view (over 100 m) or
     * discards the local record and leaves.
     */
    private void pauseOrDistanceEqualZero(String msg) {
        dealEndServer(0);
        MyUtils.showCustomDialog(this, "提示", msg, "",
                "我知道了", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (sportData != null && Double.valueOf(sportData.getTotalMileage()) > 100) {
                            dealEndView();
                        } else {
                            clearLocalSportData();
                            finish();
                        }
                    }
                }, false, false, false);

    }

    /**
     * Builds the running map: zoom, map onCreate, my-location layer refreshed every 2000 ms with a
     * transparent accuracy circle, gesture handling and the live polyline. It also installs the
     * GPS satellite listener through initLocation.
     */
    private void initMap(final Bundle bundle) {
        activityTrackServiceMap.getMap().moveCamera(
                CameraUpdateFactory.zoomTo(scale));
        activityTrackServiceMap.onCreate(bundle);
        activityTrackServiceMap.getMap().setMyLocationEnabled(true);
        customStyle = new MyLocationStyle();
        customStyle.interval(2000).myLocationType(4)
                .radiusFillColor(Color.argb(0, 0, 0, 0))
                .anchor(0.5f, 0.5f)
                .strokeColor(Color.argb(0, 0, 0, 0));

        customStyle.myLocationIcon(bitmapDescriptor);
        activityTrackServiceMap.getMap().setMyLocationStyle(customStyle);

        activityTrackServiceMap.getMap().setOnMyLocationChangeListener(this);

        activityTrackServiceMap.getMap().setAMapGestureListener(new AMapGestureListener() {
            @Override
            public void onDoubleTap(float v, float v1) {

            }

            @Override
            public void onSingleTap(float v, float v1) {

            }

            @Override
            public void onFling(float v, float v1) {

            }

            @Override
            public void onScroll(float v, float v1) {
                // A drag switches the location layer to type 5 and stops auto-centring, so the
                // user can look around. iv_small restores type 4 and recentres.
                customStyle.myLocationType(5);
                activityTrackServiceMap.getMap().setMyLocationStyle(customStyle);
                autoToCenter = false;
            }

            @Override
            public void onLongPress(float v, float v1) {

            }

            @Override
            public void onDown(float v, float v1) {

            }

            @Override
            public void onUp(float v, float v1) {
                Log.e("onUp", autoToCenter + "");

            }

            @Override
            public void onMapStable() {

            }
        });
        activityTrackServiceMap.getMap().getUiSettings().setZoomControlsEnabled(false);
        activityTrackServiceMap.getMap().getUiSettings().setRotateGesturesEnabled(false);
        activityTrackServiceMap.getMap().getUiSettings().setTiltGesturesEnabled(false);
        // These inflated marker views are replaced again before use, because drawTrackOnMap,
        // drawTrackOnMap2 and dealTrackData each inflate fresh ones.
        endMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);
        startMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
        // The live track line is 20 px wide with round joins, and continueRunning creates an
        // identical one for each new segment.
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.ff3CB371)).width(20f);
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);

        initLocation();
        // The bounds builder gathers every drawn point so that animateCameraToAdapterMap and the
        // share buttons can fit the whole track on screen.
        boundsBuilder = new LatLngBounds.Builder();
        pll = activityTrackServiceMap.getMap().addPolyline(polylineOptions);
    }

    /**
     * Ends the run from the long-press, the back-key dialog or a completed school task. It merges
     * the current segment's points into allTrackPointsList, finishes and uploads through
     * dealFinishAction, then fills in the clock-in summary for school users.
     */
    private void endRunAction(int isAuto) {
        allTrackPointsList.addAll(totalPoints);
        // Points are ordered by time, with the times compared as decimal text by the default
        // Collator.
        Collections.sort(allTrackPointsList, new Comparator<Point>() {
            @Override
            public int compare(Point o1, Point o2) {
                return Collator.getInstance().compare(String.valueOf(o1.getTime()), String.valueOf(o2.getTime()));
            }
        });
        dealFinishAction(isAuto);
        if (isSchoolUser) {
            layoutTaskInfo.setVisibility(View.VISIBLE);
            int taskCount = 0;
            // For each clock-in point, sets the visible item count from the task's point list
            // size, colours completed points and their connectors, and writes the names.
            for (int i = 0; i < pointList.size(); i++) {

                int size = taskDataBean.getResults().getPointList().size();
                // With one point only item 1 shows and its trailing connector is hidden; with two,
                // items 1–2 show; with three or more, items 1–3 show.
                if (size == 1) {
                    layoutClockItem1.setVisibility(View.VISIBLE);
                    layoutClockItem1Iv3.setVisibility(View.INVISIBLE);
                    layoutClockItem1Icon.setImageResource(MyUtils.getImageResourceId(pointList.get(0).getPointImg()));
                } else if (size == 2) {
                    layoutClockItem1.setVisibility(View.VISIBLE);
                    layoutClockItem2.setVisibility(View.VISIBLE);
                    layoutClockItem2Iv3.setVisibility(View.INVISIBLE);
                    layoutClockItem2Icon.setImageResource(MyUtils.getImageResourceId(pointList.get(1).getPointImg()));
                } else if (size >= 3) {
                    layoutClockItem1.setVisibility(View.VISIBLE);
                    layoutClockItem2.setVisibility(View.VISIBLE);
                    layoutClockItem3.setVisibility(View.VISIBLE);
                    layoutClockItem3Icon.setImageResource(MyUtils.getImageResourceId(pointList.get(2).getPointImg()));
                }

                // A completed point adds to the count and turns its check icon and name green.
                // From the second point on, the connector lines to the previous item turn green
                // too.
                if (pointList.get(i).getIsComplete() == 1) {
                    ++taskCount;
                    if (i == 0) {
                        layoutClockItem1Iv2.setImageResource(R.mipmap.icon_clockin);
                        layoutClockItem1Tv1.setTextColor(getResources().getColor(R.color.ff01C0A7));
                    }
                    if (i == 1) {
                        layoutClockItem1Iv3.setBackgroundColor(getResources().getColor(R.color.ff01C0A7));
                        layoutClockItem2Iv1.setBackgroundColor(getResources().getColor(R.color.ff01C0A7));
                        layoutClockItem2Iv2.setImageResource(R.mipmap.icon_clockin);
                        layoutClockItem2Tv1.setTextColor(getResources().getColor(R.color.ff01C0A7));
                    }
                    if (i == 2) {
                        layoutClockItem2Iv3.setBackgroundColor(getResources().getColor(R.color.ff01C0A7));
                        layoutClockItem3Iv1.setBackgroundColor(getResources().getColor(R.color.ff01C0A7));
                        layoutClockItem3Iv2.setImageResource(R.mipmap.icon_clockin);
                        layoutClockItem3Tv1.setTextColor(getResources().getColor(R.color.ff01C0A7));
                    }
                }
                if (i == 0) {
                    layoutClockItem1Tv1.setText(pointList.get(0).getPointName());
                    layoutClockItem1Icon.setImageResource(MyUtils.getImageResourceId(pointList.get(0).getPointImg()));
                }
                if (i == 1) {
                    layoutClockItem2Tv1.setText(pointList.get(1).getPointName());
                    layoutClockItem2Icon.setImageResource(MyUtils.getImageResourceId(pointList.get(1).getPointImg()));
                }
                if (i == 2) {
                    layoutClockItem3Tv1.setText(pointList.get(2).getPointName());
                }
            }
            // Shows how many clock-in points were reached; for example, 2 of 3 completed shows
            // "2".
            tvTaskCount.setText(String.valueOf(taskCount));
        } else {
            layoutTaskInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only wires the long-press end button; it is called from startRun, so the button cannot end a
     * run before one exists.
     */
    private void initView() {

        pbButton.setPbLoadingFinishListenr(new PbButton.OnPbLoadingFinishListenr() {
            @Override
            public void onLoadingFinish() {
                endRunAction(0);
            }
        });
    }

    /**
     * Marks the run ended, then in order: adds the final partial split, saves locally, shows the
     * end state and uploads (finishRunning), then posts raw locations. The data is saved before
     * the upload so it survives a failed request.
     */
    private void dealFinishAction(int isAuto) {
        runEnd = true;
        // Beyond the first kilometre, a last split marked "0" records the time since the previous
        // split; for example, at 2350 m with two splits it covers the final 350 m.
        if (meters > milestoneLimit) {
            dealMilePace("0");
        }
        saveSportsData(sportData);
        finishRunning(isAuto);
        doUploadAction();
    }

    /**
     * Shows a notice whose buttons only close it; finishRunning uses it when dealMilePace flagged
     * a split pace outside 180–6000 s.
     */
    private void showExceptionData(String errMsg) {
        MyUtils.showCustomDialog(NewTrackServiceActivity.this, "提示",
                errMsg, "",
                "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, true, false, true);

    }

    /**
     * Branches on distance. Over 100 m it may warn about split pace, speaks a summary, ends the
     * server run and shows the result. Shorter runs get a dialog to keep going or quit without
     * saving.
     */
    private void finishRunning(int isAuto) {
        if (sportData != null && Double.valueOf(sportData.getTotalMileage()) > 100) {
            if (isErrData) {
                showExceptionData("本次跑步记录配速异常，将不会被计入统计数据内");
            }
            // Kilometres use two decimals; for example, 5234 m is spoken as "5.23".
            playVoice("本次运动已结束，您共完成了" + df.format(Double.parseDouble(sportData.getTotalMileage()) / 1000) + "公里, 消耗卡路里"
                    + sportData.getTotalCalories() + "千卡(ka3)", true);


            dealEndServer(isAuto);
            dealEndView();

            // Average pace must lie between 180 and 6000 s per km (3'00" to 100'00") for the
            // internal share button to appear; otherwise a notice says the run is not counted.
            if (Long.parseLong(sportData.getTotalPaceBySec()) <= 6000 && Long.parseLong(sportData.getTotalPaceBySec()) >= 180) {
                rlInternalShare.setVisibility(View.VISIBLE);
            } else {
                rlInternalShare.setVisibility(View.GONE);
                MyUtils.showCustomDialog(NewTrackServiceActivity.this, "提示",
                        "本次运动配速异常，将不计入您的历史成绩。", "",
                        "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, true, false, true);
            }
        } else {
            rlInternalShare.setVisibility(View.GONE);
            // On "结束", the local record is cleared and tracking is stopped without any upload
            // before the screen closes.
            MyUtils.showCustomDialog(NewTrackServiceActivity.this, "温馨提示", "您本次运动距离过短，是否结束运动？", "继续运动",
                    "结束", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVoice("继续运动！", false);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearLocalSportData();
                            onlyEndServer();
                            finish();
                        }
                    }, true, true, true);
        }
    }

    /**
     * Full teardown of a running session: stops the timer, TestService, receivers, pause
     * countdown, location layer and track service. It then uploads the end state (status 4) when
     * over 100 m and otherwise clears the local record. isAuto is passed on to the upload.
     */
    private void dealEndServer(int isAuto) {
        if (it != null) {
            // Clears the stored elapsed time so a later run does not resume from this one.
            SPUtil.setSPData(this, SPUtil.SHOW_TIME, 0L);

            mFreshHandler.removeCallbacks(mFreshRunnable);
            stopService(it);
            if (refreshReceiver != null) {
                try {
                    unregisterReceiver(refreshReceiver);
                } catch (IllegalArgumentException e) {
                    if (e.getMessage().contains("Receiver not registered")) {
                        // Ignore this exception. This is exactly what is desired
                    } else {
                        // unexpected, re-throw
                        throw e;
                    }
                }
            }

            it = null;
        }
        pauseHandler.removeCallbacks(pauseTimeRunable);
        runEnd = true;
        // Resetting to the first page matches the cleared point state for any later query.
        pageIndex = 1;
        activityTrackServiceMap.getMap().setMyLocationEnabled(false);
        customStyle = new MyLocationStyle();
        customStyle.showMyLocation(false);
        activityTrackServiceMap.getMap().setMyLocationStyle(customStyle);
        pbButton.setEnableLongPress(false);
        pbButton.setBtnText("结束");
        if (isSchoolUser && timeChangeReceiver != null) {
            try {
                unregisterReceiver(timeChangeReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
        }
        //停止服务
        if (isServiceRunning) {
            // stopTrack reports through onTrackListener, whose stop callback clears both running
            // flags.
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), onTrackListener);
        }

        try {
            // runFlag becomes 4 after the upload is posted, and the reply handler shows the task
            // pass status only when runFlag is 4.
            if (sportData != null && Double.valueOf(sportData.getTotalMileage()) > 100) {
                overOrPauseUpload(4, isAuto);
                runFlag = 4;
            } else {
                clearLocalSportData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same teardown as dealEndServer but with no upload, no clearing of the local record (callers
     * do that) and no unregistering of timeChangeReceiver. finishRunning uses it when a short run
     * is abandoned.
     */
    private void onlyEndServer() {
        if (it != null) {
            SPUtil.setSPData(this, SPUtil.SHOW_TIME, 0L);
            mFreshHandler.removeCallbacks(mFreshRunnable);
            stopService(it);
            if (refreshReceiver != null) {
                try {
                    unregisterReceiver(refreshReceiver);
                } catch (IllegalArgumentException e) {
                    if (e.getMessage().contains("Receiver not registered")) {
                        // Ignore this exception. This is exactly what is desired
                    } else {
                        // unexpected, re-throw
                        throw e;
                    }
                }
            }
        }
        pauseHandler.removeCallbacks(pauseTimeRunable);
        runEnd = true;
        pageIndex = 1;
        activityTrackServiceMap.getMap().setMyLocationEnabled(false);
        customStyle = new MyLocationStyle();
        customStyle.showMyLocation(false);
        activityTrackServiceMap.getMap().setMyLocationStyle(customStyle);
        pbButton.setEnableLongPress(false);
        pbButton.setBtnText("结束");
        //停止服务
        if (isServiceRunning) {
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId), onTrackListener);
        }
    }


    /**
     * Switches the screen to the result layout: redraws the whole track, shows the share header
     * and map action buttons, opens the non-hideable bottom sheet and fills the split list.
     */
    private void dealEndView() {
        drawFinishTrackOnMap();
        MobclickAgent.onEvent(this, "Page_Finish");
        llBasePage.setVisibility(View.GONE);
        llMapview.setVisibility(View.VISIBLE);
        llRunningTitle.setVisibility(View.GONE);
        rlShare.setVisibility(View.VISIBLE);
        llMapFooter.setVisibility(View.GONE);
        llShareFooter.setVisibility(View.VISIBLE);
        llMapBtn.setVisibility(View.GONE);
        llMapActionBtn.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        behavior.setHideable(false);
        loadStagePaceList();
    }


    /**
     * Points of the current segment since the last resume, refreshed page by page from history
     * queries; on resume and at the end they are appended to allTrackPointsList.
     */
    List<Point> totalPoints = new ArrayList<>();
    /**
     * Points of finished segments plus any restored ones; dealTrackData draws the final map from
     * this list.
     */
    List<Point> allTrackPointsList = new ArrayList<>();
    /**
     * Page size of history queries. updateTrack and drawTrackOnMap derive pageIndex from it; for
     * example, 1500 points fall on page 2.
     */
    private int pageSize = 999;
    DecimalFormat df = new DecimalFormat("0.00");
    DecimalFormat dfNoZero = new DecimalFormat("0");
    private float weight = 0.0f;
    /**
     * Elapsed run time in ms, recomputed each tick from SHOW_TIME plus the current segment; most
     * displays divide it by 1000.
     */
    private long timeCount = 0;
    private long timeCountNew = 0;
    /**
     * Set once the run ends; onStop then no longer switches pages or registers refreshReceiver.
     */
    private boolean runEnd = false;
    /**
     * Last computed calorie value; countCalorie reuses it when the distance has moved by 1 m or
     * less, and voice prompts speak it.
     */
    private int lastKcal = 0;
    private double lastDistance = 0.0;
    private List<StagePace> stagePaceList = new ArrayList<>();

    /**
     * Rebuilds the finished map from scratch. It clears every overlay and the live marker lists,
     * puts back the clock-in flags, resets smoothing and bounds, and hands the point splitting to
     * dealTrackData.
     */
    private void drawFinishTrackOnMap() {
        startMarkers.clear();
        endMarkers.clear();
        activityTrackServiceMap.getMap().clear();
        if (isSchoolUser) {
            drawClockInTaskMarker();
        }

        polylineOptions = new PolylineOptions();
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        mpathSmoothTool.setIntensity(4);
        boundsBuilder = new LatLngBounds.Builder();

        pll = activityTrackServiceMap.getMap().addPolyline(polylineOptions);

        // The covering circle is created only on first use and starts hidden, so the base map
        // shows; iv_show_map then toggles it.
        if (circle == null) {
            hideMap();
            circle.setVisible(false);
        }
        dealTrackData();
    }

    /**
     * Draws the finished track from allTrackPointsList with the run's start and end markers. With
     * one recorded segment it draws all points as one line. With several, it cuts the list by each
     * segment's start and end time so pauses leave gaps.
     */
    private void dealTrackData() {
        List<Point> points = new ArrayList<Point>();
        if (allTrackPointsList.size() > 0) {
            endMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
            startMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);

            // The marker at the first point uses startMarkerView and the one at the last point
            // uses endMarkerView, whatever the local variable names say.
            MarkerOptions endMarkerOptions = new MarkerOptions()
                    .position(new LatLng(allTrackPointsList.get(0).getLat(), allTrackPointsList.get(0).getLng()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(startMarkerView));
            activityTrackServiceMap.getMap().addMarker(endMarkerOptions);
            MarkerOptions startMarkerOptions2 = new MarkerOptions()
                    .position(new LatLng(allTrackPointsList.get(allTrackPointsList.size() - 1).getLat(),
                            allTrackPointsList.get(allTrackPointsList.size() - 1).getLng()))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(endMarkerView));
            activityTrackServiceMap.getMap().addMarker(startMarkerOptions2);
            double startLat = allTrackPointsList.get(0).getLat();
            double startLng = allTrackPointsList.get(0).getLng();
            // More than one start/end pair means the run was paused or resumed, so each pair is
            // drawn as its own polyline.
            if (historyListRecord.size() > 1) {
                int startIndex = -1, endIndex = -1;
                for (int i = 0; i < historyListRecord.size(); i++) {
                    long startTime = Long.parseLong(historyListRecord.get(i).getStartTime());
                    long endTime = Long.parseLong(historyListRecord.get(i).getEndTime());
                    // Finds the first point whose time is at or after the segment start, scanning
                    // forward from just after the previous segment's start index.
                    for (int index = startIndex + 1; index < allTrackPointsList.size(); index++) {
                        if (startTime <= allTrackPointsList.get(index).getTime()) {
                            startIndex = index;
                            Log.e("startIndex", startIndex + "");
                            break;
                        }
                    }
                    // Finds the first point at or after the segment end. While nothing matches,
                    // endIndex is kept at the last point, so the final segment runs to the end of
                    // the list.
                    for (int index = startIndex + 1; index < allTrackPointsList.size(); index++) {
                        if (endTime <= allTrackPointsList.get(index).getTime()) {
                            endIndex = index;
                            Log.e("endIndex", endIndex + "");
                            break;
                        }
                        endIndex = allTrackPointsList.size() - 1;
                    }

                    // Drawing begins one point after the matched start; for example, a start found
                    // at 10 is drawn from 11, or later if the filter below skips repeated
                    // positions.
                    ++startIndex;
                    // skip leading points until both coordinates change
                    for (int filterIndex = startIndex; filterIndex < endIndex - 1; filterIndex++) {
                        if (allTrackPointsList.get(filterIndex).getLat() != allTrackPointsList.get(filterIndex + 1).getLat()
                                && allTrackPointsList.get(filterIndex).getLng() != allTrackPointsList.get(filterIndex + 1).getLng()) {
                            startIndex = filterIndex + 1;
                            break;
                        }
                    }
                    Log.e("index", "startIndex:" + startIndex + "/" + "endIndex:" + endIndex);
                    List<Point> tempPoints = new ArrayList<>();

                    // endIndex is exclusive, so the point matching the segment end is not drawn in
                    // this segment.
                    for (int j = startIndex; j < endIndex; j++) {
                        Point point = new Point();
                        point.setLat(allTrackPointsList.get(j).getLat());
                        point.setLng(allTrackPointsList.get(j).getLng());
                        point.setSpeed(allTrackPointsList.get(j).getSpeed());
                        tempPoints.add(point);
                    }

                    if (i == allTrackPointsList.size() - 1) {
                        drawTrackOnMap2(tempPoints, true);
                    } else {
                        drawTrackOnMap2(tempPoints, false);
                    }
                }
            } else {
                // Single-segment case: copies only position and speed, which is all
                // drawTrackOnMap2 reads.
                for (int i = 0; i < allTrackPointsList.size(); i++) {
                    Point point = new Point();
                    point.setLat(allTrackPointsList.get(i).getLat());
                    point.setLng(allTrackPointsList.get(i).getLng());
                    point.setSpeed(allTrackPointsList.get(i).getSpeed());
                    points.add(point);
                }

                drawTrackOnMap2(points, true);
            }
        }
    }

    /**
     * Called every second from mFreshRunnable and on each refreshReceiver broadcast. It picks
     * periodic jobs by the whole-second count: a time-based voice prompt, distance every 3 s, and
     * a point query every 5 s with the map shown or every 10 s otherwise. It also updates the GPS
     * indicators and pauses the run if GPS is turned off.
     */
    private void updateTrack() {
        endTime = System.currentTimeMillis();
        singleEndTime = System.currentTimeMillis();
        if (TextUtils.equals(voiceRateType, "1")) {
            // Time-based prompts use voiceRate as minutes and start only after 360 s; for example,
            // with voiceRate 5 they fire at 600 s, 900 s and so on.
            if (timeCountNew / 1000 > 360 && (timeCountNew / 1000) % (voiceRate * 60) == 0 && sportData != null) {
                String mile = df2.format(meters / 1000);
                playVoice(mile, MyUtils.secToMinChineseStr(timeCountNew / 1000), String.valueOf(lastKcal),
                        MyUtils.secToMinChineseStr(Long.parseLong(sportData.getTotalPaceBySec())));
            }
        }


        if ((timeCountNew / 1000) % 3 == 0) {
            requestDistance();
        }
        // Keeps pageIndex pointing at the last, partly filled page; for example, 1998 points give
        // 2 full pages, so queries ask for page 3.
        int currentPage = totalPoints.size() / pageSize;
        if (currentPage > 0)
            pageIndex = currentPage + 1;
        if (llBasePage.getVisibility() == View.GONE && llMapview.getVisibility() == View.VISIBLE) {
            if ((timeCountNew / 1000) % 5 == 0) {
                requestPoints();
            }
        } else {
            if ((timeCountNew / 1000) % 10 == 0) {
                requestPoints();
            }
        }


        // Starts from the "GPS on" state each call; the block below overrides it when GPS is off.
        tvGpsStatus.setText("GPS");
        tvGpsStatusMap.setText("GPS");
        ivDot1.setVisibility(View.VISIBLE);
        ivDot2.setVisibility(View.VISIBLE);
        ivDot3.setVisibility(View.VISIBLE);

        ivDotMap1.setVisibility(View.VISIBLE);
        ivDotMap2.setVisibility(View.VISIBLE);
        ivDotMap3.setVisibility(View.VISIBLE);
        // With GPS switched off while running, the run is paused through the same steps as the
        // pause button: save locally, close the segment, upload status 2, then pauseRunning.
        if (!MyUtils.GPSisOpen(this)) {
            tvGpsStatus.setText("GPS未开启");
            tvGpsStatusMap.setText("GPS未开启");
            ivDot1.setVisibility(View.GONE);
            ivDot2.setVisibility(View.GONE);
            ivDot3.setVisibility(View.GONE);

            ivDotMap1.setVisibility(View.GONE);
            ivDotMap2.setVisibility(View.GONE);
            ivDotMap3.setVisibility(View.GONE);

            if (runFlag == 1) {
                saveSportsData(sportData);
                try {
                    historyListRecord.add(historyListRecord.size(), new SportTimeBean(String.valueOf(singleStartTime), String.valueOf(System.currentTimeMillis())));
                    overOrPauseUpload(2, 0);
                    runFlag = 2;
                    pauseRunning();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Recomputes distance only while gathering: earlier segments (historyMeters) plus the current
     * segment's points. It then updates the distance labels, sportData, calories, splits, distance
     * prompts and school task completion.
     */
    private void requestDistance() {
        if (isGatherRunning) {
            double countDistance = MyUtils.countDistance(totalPoints);

            // Kilometres are formatted to four decimals and then cut to two, so 1234.56 m shows
            // "1.23" without rounding up.
            String distanceStr = new DecimalFormat("0.0000").format((historyMeters + countDistance) / 1000);
            String distance = distanceStr.substring(0, distanceStr.indexOf(".") + 3);
            // After a server reply, local distance is displayed only once it exceeds the server's
            // figure, so the label never drops below what the server reported.
            if (resultsBeanM != null) {
                if (historyMeters + countDistance > resultsBeanM.getDistance()) {
                    mTvDistance.setText(distance);
                    tvBasicDistance.setText(distance);
                    tvDistanceShare.setText(distance);
                }
            } else {
                mTvDistance.setText(distance);
                tvBasicDistance.setText(distance);
                tvDistanceShare.setText(distance);
            }
            // Drops the last whole-metre digit and the fraction: "1234.56" has "4.56" replaced by
            // "0", giving 1230.0. This truncated value drives splits, calories and prompts.
            double distanceByM1 = countDistance + historyMeters;
            String distanceByM2 = String.valueOf(distanceByM1);
            String distanceByM3 = distanceByM2.substring(distanceByM2.lastIndexOf(".") - 1, distanceByM2.length());
            double distanceByM = Double.parseDouble(distanceByM2.replace(distanceByM3, "0"));
            Log.e("正常里程数=》", distanceByM + "");

            List<Point> tempAllTrackPointsList = new ArrayList<>();
            tempAllTrackPointsList.addAll(allTrackPointsList);
            tempAllTrackPointsList.addAll(totalPoints);
            // sportData is rebuilt with zero calories and pace; countCalorie below rebuilds it
            // again with real values once the distance passes 10 m.
            sportData = new SportDataBean(String.valueOf(runId), String.valueOf(userId), String.valueOf(serviceId),
                    String.valueOf(terminalId), String.valueOf(distanceByM), getHMS(timeCountNew / 1000), "0", "0'00\"", "1", "", "", String.valueOf(trackId), String.valueOf(timeCountNew / 1000), String.valueOf(0),
                    new Gson().toJson(historyListRecord).toString(), new Gson().toJson(stagePaceList).toString(),
                    startTime, System.currentTimeMillis(), historyListRecord, tempAllTrackPointsList, singleStartTime);

            // While paused with a server reply, the server distance replaces the local one,
            // because no new points are being gathered.
            if (resultsBeanM != null && runFlag == 2) {
                sportData = new SportDataBean(String.valueOf(runId), String.valueOf(userId), String.valueOf(serviceId),
                        String.valueOf(terminalId), String.valueOf(resultsBeanM.getDistance()), getHMS(timeCountNew / 1000),
                        "0", "0'00\"", "1", "", "", String.valueOf(trackId),
                        String.valueOf(timeCountNew / 1000), String.valueOf(0),
                        new Gson().toJson(historyListRecord).toString(), new Gson().toJson(stagePaceList).toString(),
                        startTime, System.currentTimeMillis(), historyListRecord, tempAllTrackPointsList, singleStartTime);
                distanceByM = resultsBeanM.getDistance();
                Log.e("暂停里程数=》", resultsBeanM.getDistance() + "");

            }
            meters = distanceByM;
            countCalorie(distanceByM);

            // A split is added each time another full kilometre is passed; for example, with 2
            // splits stored, crossing 3000 m adds the third.
            if (meters > (stagePaceList.size() + 1) * milestoneLimit) {
                dealMilePace("1");
            }
            if (TextUtils.equals(voiceRateType, "0")) {
                // Distance prompts use voiceRate as metres; with 1000, the prompt at 1010 m raises
                // the index to 1, so the next one waits for more than 2000 m.
                if (meters > (voiceByDistanceIndex + 1) * voiceRate) {
                    voiceByDistanceIndex++;
                    String mile = df2.format(meters / 1000);
                    playVoice(mile, MyUtils.secToMinChineseStr(timeCountNew / 1000), String.valueOf(lastKcal),
                            MyUtils.secToMinChineseStr(Long.parseLong(sportData.getTotalPaceBySec())));
                }
            }
            // A school run ends by itself once all points are clocked in and the task distance is
            // exceeded. Before that, crossing the distance alone gives one prompt naming the first
            // pending point.
            if (isSchoolUser && !clockInAndDisIsCompleted) {
                if (allClockInIsCompleted && (meters / 1000) > clockInTaskMile) {
                    MyUtils.VibratorALert(this);
                    playVoice("恭喜您完成本次跑步任务！", false);
                    endType = "自动";
                    endRunAction(1);
                } else {
                    if ((meters / 1000) > clockInTaskMile && !isPlayedTaskMileVoice) {
                        for (int i = 0; i < pointList.size(); i++) {
                            if (pointList.get(i).getIsComplete() != 1) {
                                MyUtils.VibratorALert(this);
                                playVoice("您已经完成了" + String.valueOf(clockInTaskMile) + "公里的目标里程！下一个打卡点：" + pointList.get(i).getPointName() + "，继续加油！", false);
                                isPlayedTaskMileVoice = true;
                                break;
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Appends one split. Its time is the elapsed seconds minus all earlier splits; for example,
     * 900 s elapsed with splits of 300 and 310 gives 290 s. The position is the latest gathered
     * point, stored as "lat,lng".
     */
    private void dealMilePace(String isComplete) {
        long paceSec = 0;
        if (stagePaceList.size() > 0) {
            long historyPaceCount = 0;
            for (int i = 0; i < stagePaceList.size(); i++) {
                historyPaceCount += Long.parseLong(stagePaceList.get(i).getPaceSec());
            }
            paceSec = (timeCountNew / 1000) - historyPaceCount;
        } else {
            paceSec = (timeCountNew / 1000);
        }
        // With no gathered point in the current segment there is no position to store, so no split
        // is added.
        if (totalPoints.size() > 0) {
            String point = totalPoints.get(totalPoints.size() - 1).getLat() + "" +
                    "," + totalPoints.get(totalPoints.size() - 1).getLng();
            String paceStr = MyUtils.secToMinStr(paceSec);
            // A split faster than 180 s or slower than 6000 s per km flags the run; a trailing
            // partial split ("0") after earlier splits clears the flag instead.
            if (paceSec < 180 || paceSec > 6000) {
                if (stagePaceList.size() == 0) {
                    isErrData = true;
                } else if (isComplete.equals("1")) {
                    isErrData = true;
                } else {
                    isErrData = false;
                }
            }
            stagePaceList.add(new StagePace(String.valueOf(paceSec), paceStr, point, isComplete));
            sportData.setStagePaces(new Gson().toJson(stagePaceList).toString());
        }

    }

    /**
     * Derives calories, average pace and a fresh sportData from the distance in metres. Below 10 m
     * it only redraws the previous values.
     */
    private void countCalorie(double distanceByM) {

        if (distanceByM > 10) {
            // Average pace in seconds per km, with distanceTimes scaling the distance; for
            // example, 1800 s over 5000 m gives 360 s.
            double speedBySec = (timeCountNew / 1000) / ((distanceByM * distanceTimes) / (double) 1000);

            int kcal;
            // Calories are recomputed only when distance changed by more than 1 m since the last
            // call; otherwise the previous value is kept.
            if (Math.abs(lastDistance - distanceByM) > 1) {
                double mets = new BigDecimal(String.valueOf(Constants.metsList.get(MyUtils.getMostCloseIndex((float) (speedBySec / 60), Constants.speedList)))).doubleValue();
                // Calories = weight × km × 1.036, truncated; for example, 65 kg over 5 km gives
                // 336.
                kcal = (int) ((weight * (distanceByM * distanceTimes) / 1000) * 1.036);
                lastKcal = kcal;
            } else {
                kcal = lastKcal;
            }
            // energy takes the larger of kcal and lastKcal; at this point lastKcal equals kcal
            // unless the recomputation was skipped.
            if (kcal > Integer.parseInt(lastKcal + "")) {
                energy = String.valueOf(kcal);
            } else {
                energy = String.valueOf(lastKcal);
            }
            // Any negative value is shown as 0.
            tvBasicEnergy.setText(energy.contains("-") ? "0" : energy);
            tvEmergyShare.setText(energy.contains("-") ? "0" : energy);
            // Formats pace as minutes'seconds": 45 s gives 0'45", 372.4 s gives 6'12", and 3725 s
            // gives 62'05" (minutes padded to two digits in that last range).
            if (speedBySec < 60) {
                String sec = new DecimalFormat("00").format(speedBySec);
                basicSpeed = "0'" + sec + "\"";
                tvSpeedShare.setText(basicSpeed);
            } else if (speedBySec < 3600) {
                String sec = new DecimalFormat("00").format(speedBySec - 60 * Math.floor(speedBySec / 60));
                int min = (int) Math.floor(speedBySec / 60);
                basicSpeed = min + "'" + sec + "\"";
                tvSpeedShare.setText(basicSpeed);
            } else {
                int min = (int) Math.floor(speedBySec / (60));
                String minStr = new DecimalFormat("00").format(Math.floor(speedBySec / (60)));
                String sec = new DecimalFormat("00").format(speedBySec - min * 60);
                basicSpeed = minStr + "'" + sec + "\"";
                tvSpeedShare.setText(basicSpeed);
            }

            List<Point> tempAllTrackPointsList = new ArrayList<>();
            tempAllTrackPointsList.addAll(allTrackPointsList);
            tempAllTrackPointsList.addAll(totalPoints);
            // This sportData carries the real calories, the pace text and the whole-second pace;
            // requestDistance and updateTrack read its pace for prompts.
            sportData = new SportDataBean(String.valueOf(runId), String.valueOf(userId), String.valueOf(serviceId),
                    String.valueOf(terminalId), String.valueOf(distanceByM), getHMS(timeCountNew / 1000), energy,
                    basicSpeed, "1", "", "", String.valueOf(trackId),
                    String.valueOf(timeCountNew / 1000), String.valueOf((long) (speedBySec)),
                    new Gson().toJson(historyListRecord).toString(), new Gson().toJson(stagePaceList).toString(),
                    startTime, System.currentTimeMillis(), historyListRecord, tempAllTrackPointsList, singleStartTime);
            lastDistance = distanceByM;

        } else {
            tvSpeedShare.setText(basicSpeed);
            tvBasicEnergy.setText(energy.contains("-") ? "0" : energy);
            tvEmergyShare.setText(energy.contains("-") ? "0" : energy);
        }
    }

    /**
     * Saves the snapshot as JSON under SPORT_DATA for resumeLastData, together with the user id.
     * When segments exist, their JSON goes into trackPointSize. Null input writes nothing.
     */
    private void saveSportsData(SportDataBean sportDataBean) {
        if (sportDataBean != null) {
            if (historyListRecord.size() > 0) {
                sportDataBean.setTrackPointSize(new Gson().toJson(historyListRecord).toString());
            }
            SPUtil.setSPData(this, SPUtil.SPORT_DATA, MyUtils.beanToJSONString(sportDataBean));
            SPUtil.setSPData(this, SPUtil.SPORTER_ID, String.valueOf(userId));
            Log.e("sports_data", "sports:" +
                    SPUtil.getSPData(this, SPUtil.SPORT_DATA, "") + "\n" +
                    "sporter_id" + SPUtil.getSPData(this, SPUtil.SPORTER_ID, ""));
            SPUtil.setSPData(this, SPUtil.IS_ENABLE_ERROR_ALERT, true);
        }

    }

    /*
     * 查询历史轨迹点
     */
    private void requestPoints() {
        // Fetches the current segment's gathered points between singleStartTime and singleEndTime,
        // page pageIndex of 999. It ignores replies that arrive after gathering stopped; failures
        // are logged to the backend.
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(serviceId, terminalId,
                singleStartTime, singleEndTime,
                correction, recoup,
                5000, 0, pageIndex, pageSize, "");
        aMapTrackClient.queryHistoryTrack(historyTrackRequest, new SimpleOnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                if (historyTrackResponse.isSuccess()) {
                    if (!isGatherRunning) {
                        return;
                    }
                    HistoryTrack historyTrack = historyTrackResponse.getHistoryTrack();
                    if (historyTrack == null || historyTrack.getCount() == 0) {
                        MLog.print("未获取到轨迹点");
                        return;
                    }

                    // Drops the previous copy of the requested page before appending, so each poll
                    // replaces that page; for example, on page 2 only the first 999 points are
                    // kept.
                    if (totalPoints.size() > (pageIndex - 1) * pageSize) {
                        totalPoints = totalPoints.subList(0, (pageIndex - 1) * pageSize);
                    }
                    // Replies with a single point are skipped, since the line starts from the
                    // second point.
                    if (historyTrack.getPoints().size() > 1) {
                        for (int i = 0; i < historyTrack.getPoints().size(); i++) {
                            totalPoints.add(historyTrack.getPoints().get(i));
                        }
                        if (isGatherRunning) {
                            drawTrackOnMap(totalPoints);
                        }

                    }
                } else {
                    addGaodeErrorLog(historyTrackResponse.getErrorCode(), "【获取定位】" + historyTrackResponse.getErrorMsg());
                    MLog.print(historyTrackResponse.getErrorCode() + historyTrackResponse.getErrorMsg() + "查询历史轨迹点失败");
                }
            }
        });
    }

    /*
     * 查询历史轨迹点（不判断采集状态）
     */
    private void requestPointsNoLimit() {
        // Same query as requestPoints but it draws even when gathering has stopped. pauseRunning
        // calls it right after stopGather to pick up the segment's final points.
        HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(serviceId, terminalId,
                singleStartTime, singleEndTime,
                correction, recoup,
                5000, 0, pageIndex, pageSize, "");
        aMapTrackClient.queryHistoryTrack(historyTrackRequest, new SimpleOnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                if (historyTrackResponse.isSuccess()) {
                    HistoryTrack historyTrack = historyTrackResponse.getHistoryTrack();
                    if (historyTrack == null || historyTrack.getCount() == 0) {
                        MLog.print("未获取到轨迹点");
                        return;
                    }
                    if (totalPoints.size() > (pageIndex - 1) * pageSize) {
                        totalPoints = totalPoints.subList(0, (pageIndex - 1) * pageSize);
                    }
                    if (historyTrack.getPoints().size() > 1) {
                        for (int i = 0; i < historyTrack.getPoints().size(); i++) {
                            totalPoints.add(historyTrack.getPoints().get(i));
                        }
                        drawTrackOnMap(totalPoints);
                    }
                } else {
                    addGaodeErrorLog(historyTrackResponse.getErrorCode(), "【暂停时获取定位】" + historyTrackResponse.getErrorMsg());
                    MLog.print(historyTrackResponse.getErrorCode() + historyTrackResponse.getErrorMsg() + "查询历史轨迹点失败");
                }
            }
        });
    }

    /**
     * Starts the track service; onTrackListener.onStartTrackCallback then starts gathering, which
     * begins the first segment.
     */
    private void beginTrack() {
        TrackParam trackParam = new TrackParam(serviceId, terminalId);
        aMapTrackClient.startTrack(trackParam, onTrackListener);
    }

    /*
     * 轨迹在地图上绘制
     */
    private void drawTrackOnMap(List<Point> points) {
        // Redraws the live polyline from the whole point list: a start marker at the second point
        // once per run, then the smoothed path from index 1 onward. Each point is added to the
        // camera bounds.
        endMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
        startMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);
        if (startMarkers.size() == 0 && points.size() > 1) {
            Point p = points.get(1);
            LatLng latLng = new LatLng(p.getLat(), p.getLng());
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromView(startMarkerView));
            startMarkers.add(activityTrackServiceMap.getMap().addMarker(markerOptions));
        }

        // The options are reused, so their old points are cleared and the full path is set again
        // on each call.
        polylineOptions.getPoints().clear();
        ArrayList<LatLng> latLngList = new ArrayList<>();
        if (points.size() > 1) {
            for (int i = 1; i < points.size(); i++) {
                LatLng latLng = new LatLng(points.get(i).getLat(), points.get(i).getLng());
                latLngList.add(latLng);
                boundsBuilder.include(latLng);
            }
            List<LatLng> latLngs = mpathSmoothTool.pathOptimize(latLngList);
            polylineOptions.setPoints(latLngs);
            pll.setOptions(polylineOptions);
        }
        // After a full page (999, 1998, ... points) pageIndex moves on, so later polls ask for
        // the next page.
        if (totalPoints.size() % pageSize == 0) {
            ++pageIndex;
        }
    }

    /*
     * 轨迹在地图上绘制
     */
    private void drawTrackOnMap2(List<Point> points, boolean isEnd) {
        // Draws one finished segment as a gradient line. Points are smoothed with speed kept,
        // points without positive speed are dropped, and each kept point gets a colour from its
        // speed. The camera is then fitted to all points drawn so far.
        List<Integer> colors = new ArrayList<>();
        endMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
        startMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);
        PathSmoothTool mpathSmoothTool = new PathSmoothTool();
        PathSmoothToolWithSpeed pathSmoothToolWithSpeed = new PathSmoothToolWithSpeed();
        pathSmoothToolWithSpeed.setIntensity(3);
        mpathSmoothTool.setIntensity(3);
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        List<Point> pathPoints = pathSmoothToolWithSpeed.pathOptimize(points);


        for (int i = 0; i < pathPoints.size(); i++) {
            // The colour list stays parallel to the point list because both are appended only for
            // points with positive speed.
            if (pathPoints.get(i).getSpeed() > 0.0) {
                colors.add(MyUtils.dealColorBySpeed(this, pathPoints.get(i).getSpeed()));
                LatLng latLng = new LatLng(pathPoints.get(i).getLat(), pathPoints.get(i).getLng());
                polylineOptions.add(latLng);
                boundsBuilder.include(latLng);
            }
        }
        polylineOptions.colorValues(colors).width(MyUtils.dp2px(this, 5));
        polylineOptions.useGradient(true);
        Polyline polyline = activityTrackServiceMap.getMap().addPolyline(polylineOptions);
        polylines.add(polyline);
        animateCameraToAdapterMap();
    }

    /**
     * Builds the foreground-style notification; on Android O and later a low-importance channel is
     * created first. Tapping it brings this activity back with SINGLE_TOP | CLEAR_TOP instead of
     * opening a new copy.
     */
    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_SERVICE_RUNNING, "app service", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID_SERVICE_RUNNING);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        Intent nfIntent = new Intent(this, NewTrackServiceActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("FitNect")
                .setContentText("FitNect运行中");
        Notification notification = builder.build();
        return notification;
    }

    private BitmapDescriptor startBitmapDescriptor;
    private BitmapDescriptor endBitmapDescriptor;

    private MyLocationStyle customStyle;

    private Bundle mSavedInstanceState;


    private boolean beginFlag = false;
    /**
     * correction and recoup are both passed as 0 in every history query.
     */
    private int correction = 0;
    private int recoup = 0;
    private int runFlag = 1; //1：表示开始运动 2：表示暂停运动 4:表示结束运动
    /**
     * Zoom level applied when the map is first set up.
     */
    private float scale = 18;

    private String energy = "0";
    private String basicSpeed = "0'00\"";
    /**
     * Current distance in metres, set by requestDistance or by the server reply while paused;
     * splits, prompts and checks compare against it.
     */
    private double meters = 0;

    private BitmapDescriptor bitmapDescriptor;
    private LatLngBounds.Builder boundsBuilder;
    private boolean isBasicView = true;
    /**
     * One-based page of history queries; reset to 1 on resume and at the end.
     */
    private int pageIndex = 1;
    /**
     * Ensures the camera jumps to the user only on the first fix after the service is running.
     */
    private boolean isFirstDrawLine = true;

    private LatLng currentLat = null;
    /**
     * Distance of earlier segments in metres; refreshed when gathering stops and restored by
     * resumeLastData.
     */
    private long historyMeters = 0;
    private int historyKcal = 0;
    private long historyTime = 0;
    private List<Integer> historyListSize = new ArrayList<>();
    /**
     * One start/end ms pair per finished segment, appended on each pause; dealTrackData cuts the
     * finished track with it.
     */
    private List<SportTimeBean> historyListRecord = new ArrayList<>();
    /**
     * Cleared when the user drags the map; onUp only logs it.
     */
    private boolean autoToCenter = true;
    private PathSmoothTool mpathSmoothTool = new PathSmoothTool();

    /**
     * Distance multiplier from the StartRun reply (ratio); 1 when the reply is a bare run id.
     */
    private float distanceTimes = 1;

    private boolean isShowMap = true;


    private boolean isShowMilePoints = true;
    private boolean isErrData = false;
    private boolean allClockInIsCompleted = false;
    private boolean clockInAndDisIsCompleted = false;
    private boolean isPlayedTaskMileVoice = false;
    private Map<String, String> infos = new HashMap<>();

    /**
     * Lifecycle chain of the track client: start service → start gathering → continueRunning. Stop
     * callbacks reset the flags, and errors go through dealStatusError.
     */
    private OnTrackLifecycleListener onTrackListener = new SimpleOnTrackLifecycleListener() {
        @Override
        public void onBindServiceCallback(int status, String msg) {
            Log.w(TAG, "onBindServiceCallback, status: " + status + ", msg: " + msg);
        }

        @Override
        public void onStartTrackCallback(int status, String msg) {
            // Gathering is started straight away, so a fresh service start always opens the first
            // running segment through onStartGatherCallback.
            if (status == 2005 || status == 2006) {
                // 成功启动
                MLog.print("启动服务成功");
                isServiceRunning = true;
                if (!isGatherRunning) {
                    aMapTrackClient.setTrackId(trackId);
                    aMapTrackClient.startGather(onTrackListener);
                }
            } else if (status == 2007) {
                // 已经启动
                MLog.print("服务已经启动");
                // Only the flag is set here; no gathering is started in this branch.
                isServiceRunning = true;
            } else {
                dealStatusError(status, msg);
            }
        }

        @Override
        public void onStopTrackCallback(int status, String msg) {
            // Both flags are cleared together, because a stopped service also ends gathering.
            if (status == 2014) {
                MLog.print("停止服务成功");
                isServiceRunning = false;
                isGatherRunning = false;
            } else {
                Log.w(TAG, "error onStopTrackCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(NewTrackServiceActivity.this, "跑步服务异常，请稍后重试！", Toast.LENGTH_LONG).show();
                playErrorVoice();
            }
        }

        @Override
        public void onStartGatherCallback(int status, String msg) {
            // A fresh gather start opens a new running segment. The "already gathering" branch
            // only sets the flag and starts no timer.
            if (status == 2010) {
                MLog.print("定位采集开启成功");
                isGatherRunning = true;
                continueRunning();
            } else if (status == 2009) {
                // 已经启动
                MLog.print("定位采集已经开启");
                isGatherRunning = true;
            } else {
                Log.w(TAG, "error onStartGatherCallback, status: " + status + ", msg: " + msg);
                dealStatusError(status, msg);
            }
        }

        // Reports every error to the backend, then acts by code: 1012 only sets the GPS-off text,
        // 1015 is only logged, and any other code except 2016, 1005 and 1014 shows a message,
        // speaks it and closes the screen.
        private void dealStatusError(int status, String msg) {
            addGaodeErrorLog(status, "【上报】" + msg);
            // codes 2016, 1005 and 1014 are only reported, without further action
            if (status != 2016 && status != 1005) {
                if (status == 1012) {
                    tvGpsStatus.setText("GPS未开启");
                    tvGpsStatusMap.setText("GPS未开启");
                } else if (status != 1014) {
                    Log.w(TAG, "error onStartTrackCallback, status: " + status + ", msg: " + msg);
                    if (status != 1015) {
                        Toast.makeText(NewTrackServiceActivity.this, "跑步服务异常，请稍后重试！错误码：" + status, Toast.LENGTH_LONG).show();
                        // Letting speech continue in the background keeps onDestroy from cutting
                        // off this message after finish.
                        enableVoiceInBackgroud = true;
                        playVoice("跑步服务异常，请稍后重试！", false);
                        finish();
                    }
                }
            }
        }

        @Override
        public void onStopGatherCallback(int status, String msg) {
            // Snapshot taken when gathering stops: distance, calories and seconds of the run so
            // far become the base for the next segment.
            if (status == 2013) {
                MLog.print("定位采集停止成功");
                isGatherRunning = false;
                if (sportData != null) {
                    // Mileage is rounded to whole metres; for example, "1234.6" becomes 1235.
                    historyMeters = Math.round(Double.parseDouble(sportData.getTotalMileage()));
                    historyKcal = Integer.parseInt(sportData.getTotalCalories());
                    historyTime = timeCountNew / 1000;
                }
            } else {
                Log.w(TAG, "error onStopGatherCallback, status: " + status + ", msg: " + msg);
                Toast.makeText(NewTrackServiceActivity.this, "定位采集停止失败, 请重试！", Toast.LENGTH_LONG).show();
            }
        }
    };


    /**
     * Calls updateTrack for each broadcast carrying the filter's action; it is registered only
     * while running in the background or after a segment starts.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            NewTrackServiceActivity.this.updateTrack();
        }
    };
    /**
     * Once a minute, compares the wall-clock time of day with the task end time. On the first tick
     * past it, speaks the timeout and unregisters itself, so the message plays once.
     */
    BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("onReceive", "时间变化广播");

            try {
                Calendar calendar = Calendar.getInstance();
                // Builds a zero-padded time of day; for example, 7:05:09 becomes "07:05:09" before
                // conversion.
                String currentTime = zerodf.format(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + zerodf.format(calendar.get(Calendar.MINUTE)) + ":" + zerodf.format(calendar.get(Calendar.SECOND));
                long currentStamp = MyUtils.timeToStamp(currentTime);
                if (currentStamp > MyUtils.timeToStamp(schoolTaskEndDate)) {
                    Log.e("onReceive", "任务超时");
                    playVoice("您已经超过规定时间" + taskDataBean.getResults().getCollegeRunTask().getTaskEndTime().substring(0, 6)
                            + ", 本次跑步任务未达标", false);
                    unregisterReceiver(timeChangeReceiver);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

    };
    /**
     * Matches only broadcasts carrying this exact action; refreshReceiver is registered with it.
     */
    IntentFilter filter = new IntentFilter("KKKKKK");
    private int voiceRate = 500;//1000：代表每公里播报 60：代表每60分钟播报
    private String voiceRateType = "0";

    private boolean isEnableVoice = true;
    private boolean isEnableSpeakDistance = true;
    private boolean isEnableSpeakCalorie = true;
    private boolean isEnableSpeakPace = true;
    private boolean isEnableSpeakTime = true;

    private boolean isFirstAlertGPSWeak = true;
    private boolean isFirstAlertGPSNormal = true;
    /**
     * Metres per split; both the split trigger and the final partial split compare against it.
     */
    private int milestoneLimit = 1000;
    /**
     * Number of distance prompts already given; onResume recomputes it from meters and voiceRate.
     */
    private int voiceByDistanceIndex = 0;
    DecimalFormat df2 = new DecimalFormat("0.0");
    /**
     * When set, onDestroy does not stop text-to-speech, so the last message can finish after the
     * screen closes.
     */
    private boolean enableVoiceInBackgroud = false;
    private boolean isSchoolUser = false;
    private boolean isNeedResume = false;
    private List<Marker> markerList = new ArrayList<>();
    private List<Marker> flagMarkerList = new ArrayList<>();

    private List<Point> tempPoint = new ArrayList<>();
    private float clockInTaskMile = 0;
    private String schoolTaskEndDate = "";
    private boolean isPlayedTaskTimeOutVoice = false;
    DecimalFormat zerodf = new DecimalFormat("00");
    private boolean isTimeOutFlag = false;

    private LocationManager mManager;
    private GpsStatus.Listener gpsStatusListener;
    private LocationListener locationListener;

    private String endType = "主动";

    private MediaPlayer gpsWeakMp, sportPauseMp, sportResumeMp;

    private Location myPositionLocaion;
    private Point myLocationPoint;
    private List<TodayRunTaskBean.ResultsBean.PointListBean> pointList;
    private SportDataBean sportData;
    private int lastListSize = 0;
    private int pauseTimeCount = 0;
    private final Handler pauseHandler = new Handler();
    /**
     * Pause limit in seconds (30 minutes); pauseTimeRunable counts up to it once per second.
     */
    private int PAUSE_LIMIT_TIME = 30 * 60;


    /**
     * Counts pause seconds by reposting itself every second. At the limit it stops and ends the
     * run through pauseTimeOutAction. continueRunning removes it and resets the count.
     */
    Runnable pauseTimeRunable = new Runnable() {
        @Override
        public void run() {
            if (pauseTimeCount < PAUSE_LIMIT_TIME) {
                pauseTimeCount += 1;
                pauseHandler.postDelayed(this, 1 * 1000);
            } else {
                pauseHandler.removeCallbacks(this);
                isTimeOutFlag = true;
                pauseTimeOutAction();
            }
        }
    };

    /**
     * Runs on the main thread and only refreshes the three elapsed-time labels when message 0
     * arrives.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mFreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String nowTime = BaseActivity.getHMS(timeCountNew / 1000);
                mTvTotalTime.setText(nowTime);
                tvBasicTime.setText(nowTime);
                tvTotalTimeShare.setText(nowTime);
            }
        }
    };
    /**
     * One-second run loop, active only while runFlag is 1. Each pass recomputes elapsed time,
     * updates the screen, runs updateTrack, refreshes the instant pace every 10 s, saves every 150
     * s, checks school and zero-distance limits, then reposts itself.
     */
    private Runnable mFreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (runFlag == 1) {
                Log.e("local_data_time", "time:" + (long) SPUtil.getSPData(NewTrackServiceActivity.this, SPUtil.SHOW_TIME, 0L));
                // Elapsed ms = stored total + time since the segment began; for example, 600000
                // stored and 30 s into the segment gives 630000, shown as 10:30.
                timeCountNew = (long) SPUtil.getSPData(NewTrackServiceActivity.this, SPUtil.SHOW_TIME, 0L) + (System.currentTimeMillis() - startNewTime);
                mFreshHandler.sendEmptyMessage(0);

                updateTrack();
                if ((timeCountNew / 1000) % 10 == 0) {
                    if (myPositionLocaion != null) {
                        if (myPositionLocaion.getSpeed() > 0) {
                            // Converts speed in m/s to seconds per km; for example, 2.5 m/s gives
                            // 400 s.
                            double pace = (1 / myPositionLocaion.getSpeed()) * 1000;
                            Log.e("location_pace", "speed:" + MyUtils.paceToStr(pace) + "/" + myPositionLocaion.getSpeed());
                            tvBasicSpeed.setText(MyUtils.paceToStr(pace));
                            mTvSpeed.setText(MyUtils.paceToStr(pace));
                        } else {
                            tvBasicSpeed.setText("0'00\"");
                            mTvSpeed.setText("0'00\"");
                        }
                    } else {
                        tvBasicSpeed.setText("0'00\"");
                        mTvSpeed.setText("0'00\"");
                    }

                }
                // Saving every 150 s limits how much progress an interruption can lose.
                if ((timeCountNew / 1000) % 150 == 0) {
                    saveSportsData(sportData);
                }

                if (isSchoolUser) {
                    // The school time limit is in minutes; for example, 30 means the prompt plays
                    // once after 1800 s.
                    if ((timeCountNew / 1000) > taskDataBean.getResults().getCollegeRunTask().getTaskRunTime() * 60 && !isPlayedTaskTimeOutVoice) {
                        playVoice("您已经超过" + taskDataBean.getResults().getCollegeRunTask().getTaskRunTime() + "分钟，本次跑步任务未达标", false);
                        isPlayedTaskTimeOutVoice = true;
                    }
                }

                if (tempLocation != null) {
                    tempLocationList.add(new LocationBean(String.valueOf(currentLat.latitude), String.valueOf(currentLat.longitude),
                            String.valueOf(System.currentTimeMillis())));
                }
                // After 1799 s with zero distance the loop stops rescheduling and the run is
                // ended; otherwise the next pass is posted one second later.
                if ((timeCountNew / 1000) > 1799 && meters == 0) {
                    pauseOrDistanceEqualZero("您在30分钟的运动距离为0，已结束本次运动！");

                } else {
                    mFreshHandler.postDelayed(mFreshRunnable, 1 * 1000);
                }

            }

        }
    };

    /**
     * Six-decimal coordinates for the points built by makeMockPoints.
     */
    DecimalFormat df3 = new DecimalFormat("0.000000");

    Circle circle;

    /**
     * Starting position that makeMockPoints moves from; every generated point lowers both values
     * by 0.0004.
     */
    private double lat = 31.232111, lon = 121.482120;

    /**
     * Builds four points, each 0.0004 degrees further south-west, with fixed speed, direction,
     * height and accuracy. It posts them as a JSON array with the service, terminal and track ids
     * to the AMap track point-upload endpoint through Volley. Responses are only logged.
     */
    private void makeMockPoints() throws JSONException {
        lat = lat - 0.0004;
        lon = lon - 0.0004;
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        JSONObject jsonObject3 = new JSONObject();

        try {
            jsonObject.put("location", df3.format(lon) + "," + df3.format(lat));
            jsonObject.put("locatetime", System.currentTimeMillis());
            jsonObject.put("speed", 1);
            jsonObject.put("direction", 120);
            jsonObject.put("height", 39);
            jsonObject.put("accuracy", 20);

            lat = lat - 0.0004;
            lon = lon - 0.0004;
            jsonObject1.put("location", df3.format(lon) + "," + df3.format(lat));
            jsonObject1.put("locatetime", System.currentTimeMillis());
            jsonObject1.put("speed", 50);
            jsonObject1.put("direction", 120);
            jsonObject1.put("height", 39);
            jsonObject1.put("accuracy", 20);

            lat = lat - 0.0004;
            lon = lon - 0.0004;
            jsonObject2.put("location", df3.format(lon) + "," + df3.format(lat));
            jsonObject2.put("locatetime", System.currentTimeMillis());
            jsonObject2.put("speed", 20);
            jsonObject2.put("direction", 120);
            jsonObject2.put("height", 39);
            jsonObject2.put("accuracy", 20);

            lat = lat - 0.0004;
            lon = lon - 0.0004;
            jsonObject3.put("location", df3.format(lon) + "," + df3.format(lat));
            jsonObject3.put("locatetime", System.currentTimeMillis());
            jsonObject3.put("speed", 5);
            jsonObject3.put("direction", 120);
            jsonObject3.put("height", 39);
            jsonObject3.put("accuracy", 20);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        array.put(jsonObject);
        array.put(jsonObject1);
        array.put(jsonObject2);
        array.put(jsonObject3);

        StringUTFRequest stringUTFRequest = new StringUTFRequest(Request.Method.POST, "https://tsapi.amap.com/v1/track/point/upload",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("points_add", "success:" + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("points_add", "success:" + error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("key", "YOUR_AMAP_KEY");
                params.put("sid", String.valueOf(serviceId));
                params.put("tid", String.valueOf(terminalId));
                params.put("trid", String.valueOf(trackId));
                params.put("points", array.toString());
                return params;
            }
        };
        VolleyUtil.addMethod(stringUTFRequest);
    }

    /**
     * Reloads the voice settings on every return to the screen, so values changed while away take
     * effect at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        voiceRateType = SPUtil.getSPData(this, SPUtil.VOICE_RATE_TYPE, "0");
        voiceRate = SPUtil.getSPData(this, SPUtil.VOICE_RATE, 1000);
        isEnableVoice = SPUtil.getSPData(this, SPUtil.VOICE_ALERT, true);
        isEnableSpeakDistance = SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_DISTANCE, true);
        isEnableSpeakPace = SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_PACE, true);
        isEnableSpeakTime = SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_TIME, true);
        isEnableSpeakCalorie = SPUtil.getSPData(this, SPUtil.ENABLE_SPEAK_CALORIE, true);
        // Recomputes how many distance prompts are already due; for example, 2500 m at a rate of
        // 1000 gives 2.
        voiceByDistanceIndex = (int) meters / voiceRate;
        activityTrackServiceMap.onResume();
        if (refreshReceiver != null) {
            try {
                // In the foreground the one-second loop drives updateTrack, so the background
                // broadcast receiver is removed here.
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases everything the run holds: timer messages, speech (unless background speech is
     * allowed), stored elapsed time, the map, the sounds, TestService, both receivers, the track
     * service and the location manager listeners.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFreshHandler.removeCallbacksAndMessages(null);
        if (!enableVoiceInBackgroud) {
            VoiceTTSUtils.stopSpeak();
        }
        SPUtil.setSPData(this, SPUtil.SHOW_TIME, 0L);

        activityTrackServiceMap.onDestroy();
        if (gpsWeakMp != null) {
            gpsWeakMp.release();
        }
        if (sportPauseMp != null) {
            sportPauseMp.release();
        }
        if (sportResumeMp != null) {
            sportResumeMp.release();
        }
        if (it != null) {
            stopService(it);
        }
        if (isSchoolUser && timeChangeReceiver != null) {
            try {
                unregisterReceiver(timeChangeReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
        }
        if (refreshReceiver != null) {
            try {
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
        }
        if (isServiceRunning) {
            // A fresh no-op listener is used because the activity is going away and the stop
            // result is no longer needed.
            aMapTrackClient.stopTrack(new TrackParam(serviceId, terminalId),
                    new SimpleOnTrackLifecycleListener());
        }
        if (mManager != null) {
            if (locationListener != null) {
                mManager.removeUpdates(locationListener);
                locationListener = null;
            }
            if (gpsStatusListener != null) {
                mManager.removeGpsStatusListener(gpsStatusListener);
                gpsStatusListener = null;
            }
            mManager = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        activityTrackServiceMap.onSaveInstanceState(outState);
    }


    /**
     * Single click handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.iv_show_km, R.id.ll_pause_begin, R.id.iv_run_settings, R.id.iv_big, R.id.btn_interal_share, R.id.iv_map_view,
            R.id.iv_right_share, R.id.iv_back, R.id.iv_share_close, R.id.pb_button, R.id.iv_small, R.id.iv_show_track, R.id.iv_show_map,
            R.id.layout_clock_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pb_button:
                // A tap only flashes the hint for one second; ending requires the long press
                // handled in initView.
                tvTopTip.setVisibility(View.VISIBLE);
                tvTopTip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvTopTip.setVisibility(View.GONE);
                    }
                }, 1000);
                break;
            case R.id.ll_pause_begin:
                // The snapshot is saved before either branch, so both pausing and resuming start
                // from stored data.
                saveSportsData(sportData);
                if (runFlag == 1) {
                    try {
                        // Pausing closes the current segment with its start and now, uploads
                        // status 2, then stops gathering in pauseRunning.
                        historyListRecord.add(historyListRecord.size(), new SportTimeBean(String.valueOf(singleStartTime), String.valueOf(System.currentTimeMillis())));
                        overOrPauseUpload(2, 0);
                        runFlag = 2;
                        pauseRunning();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Resuming moves the finished segment's points to allTrackPointsList and
                    // restarts paging at 1, so new queries fill an empty totalPoints. Gathering
                    // only restarts if GPS is on.
                    beginFlag = true;
                    allTrackPointsList.addAll(totalPoints);
                    totalPoints.clear();
                    pageIndex = 1;
                    if (MyUtils.GPSisOpen(this)) {
                        continueGather();
                    } else {
                        MyUtils.showCustomDialog(this, "定位服务未启用", "请位置权限设置为始终允许", "取消", "前往设置",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MyUtils.openGPS(NewTrackServiceActivity.this);
                                    }
                                }, true, true, true);
                    }

                }
                break;
            case R.id.iv_back:
                isBasicView = true;
                llMapview.setVisibility(View.GONE);
                llBasePage.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_map_view:
                isBasicView = false;
                llMapview.setVisibility(View.VISIBLE);
                llBasePage.setVisibility(View.GONE);
                break;
            case R.id.iv_big:
                llMapview.setVisibility(View.GONE);
                llBasePage.setVisibility(View.VISIBLE);

                break;
            case R.id.iv_run_settings:
                startActivity(new Intent(this, RunSettingsActivity.class));
                break;
            case R.id.iv_right_share:
                llShareFooter.setVisibility(View.GONE);
                // Fits the whole track above the footer, takes a map screenshot, captures the
                // stats panel, avatar and (when splits exist) the long split list into static
                // fields, then opens the long-image share screen with runId as a long.
                activityTrackServiceMap.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                        boundsBuilder.build(),
                        (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 250)), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        activityTrackServiceMap.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {

                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                if (bitmap != null) {
                                    com.amap.trackdemo.util.Constants.shareBmpRun = MyUtils.createViewBitmap(llShareBg);
                                    com.amap.trackdemo.util.Constants.shareBmpHead = MyUtils.createViewBitmap(ivUserHeadImg);
                                    llShareFooter.setVisibility(View.GONE);
                                    // The long screenshot is set to null without splits, since the
                                    // split list is hidden then.
                                    if (stagePaceList.size() > 0) {
                                        com.amap.trackdemo.util.Constants.shareLongBmp = MyUtils.getScreenshot(scrollView);
                                    } else {
                                        com.amap.trackdemo.util.Constants.shareLongBmp = null;
                                    }
                                    com.amap.trackdemo.util.Constants.shareBmpMap = bitmap;
                                    Intent it = new Intent(NewTrackServiceActivity.this, LongGraphShareActivity.class);
                                    it.putExtra("runId", runId);
                                    startActivity(it);
                                }
                            }

                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // The footer reappears after one second whether or not the screenshot has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llShareFooter.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;
            case R.id.btn_interal_share:

                // Same flow as iv_right_share but it also hides the internal share button during
                // capture and opens LookSetActivity with runId as text.
                animateCameraToAdapterMap();
                llShareFooter.setVisibility(View.GONE);
                rlInternalShare.setVisibility(View.GONE);
                activityTrackServiceMap.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                        boundsBuilder.build(),
                        (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 250)), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        activityTrackServiceMap.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {

                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                if (bitmap != null) {
                                    com.amap.trackdemo.util.Constants.shareBmpRun = MyUtils.createViewBitmap(llShareBg);
                                    com.amap.trackdemo.util.Constants.shareBmpHead = MyUtils.createViewBitmap(ivUserHeadImg);
                                    if (stagePaceList.size() > 0) {
                                        com.amap.trackdemo.util.Constants.shareLongBmp = MyUtils.getScreenshot(scrollView);
                                    } else {
                                        com.amap.trackdemo.util.Constants.shareLongBmp = null;
                                    }
                                    com.amap.trackdemo.util.Constants.shareBmpMap = bitmap;
                                    Intent it = new Intent(NewTrackServiceActivity.this, LookSetActivity.class);
                                    it.putExtra("runId", String.valueOf(runId));
                                    startActivity(it);
                                }
                            }

                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llShareFooter.setVisibility(View.VISIBLE);
                        rlInternalShare.setVisibility(View.VISIBLE);
                    }
                }, 1000);

                break;
            case R.id.iv_share_close:
                finish();
                break;
            case R.id.iv_small:
                // Recentres on the last fix and restores following mode; before any fix this does
                // nothing.
                if (currentLat != null) {
                    activityTrackServiceMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(currentLat));
                    customStyle.myLocationType(4);
                    activityTrackServiceMap.getMap().setMyLocationStyle(customStyle);
                }
                break;
            case R.id.iv_show_track:
                animateCameraToAdapterMap();
                break;
            case R.id.iv_show_map:
                // Toggles the white covering circle and map labels together; nothing happens until
                // drawFinishTrackOnMap has created the circle.
                if (isShowMap) {
                    if (circle != null) {
                        circle.setVisible(true);
                        activityTrackServiceMap.getMap().showMapText(false);
                        isShowMap = false;
                        ivShowMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_closed));
                    }
                } else {

                    if (circle != null) {
                        circle.setVisible(false);
                        activityTrackServiceMap.getMap().showMapText(true);
                        isShowMap = true;
                        ivShowMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_open));
                    }
                }
                break;
            case R.id.iv_show_km:
                // Kilometre markers are recreated from stagePaceList when shown and removed one by
                // one when hidden.
                if (!isShowMilePoints) {
                    drawMarkers();
                    isShowMilePoints = true;
                    ivShowKm.setImageDrawable(getResources().getDrawable(R.drawable.icon_km_open));
                } else {
                    for (int i = 0; i < markerList.size(); i++) {
                        markerList.get(i).remove();
                    }
                    isShowMilePoints = false;
                    ivShowKm.setImageDrawable(getResources().getDrawable(R.drawable.icon_km_closed));
                }

                break;
            case R.id.layout_clock_in:
                MyUtils.dealTodayTaskALert(this, taskDataBean);
                break;
            default:
                break;
        }
    }

    /**
     * Stops the run loop and the background receiver, asks for the last points, starts the pause
     * countdown, and stores the elapsed total so the next segment continues from it. It then
     * switches the controls to the paused layout.
     */
    private void pauseRunning() {
        playLocalMediaFile(sportPauseMp);
        mFreshHandler.removeCallbacksAndMessages(null);
        tvBasicSpeed.setText("0'00\"");
        mTvSpeed.setText("0'00\"");
        if (refreshReceiver != null) {
            try {
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
        }

        //停止定位采集
        if (isGatherRunning) {
            // stopGather reports to onStopGatherCallback, which snapshots the distance, calories
            // and time for the next segment.
            aMapTrackClient.stopGather(onTrackListener);
        }
        requestPointsNoLimit();
        pauseHandler.post(pauseTimeRunable);
        // The total up to now is written back; for example, 600000 stored plus 45 s of segment
        // stores 645000.
        timeCountNew = (long) SPUtil.getSPData(this, SPUtil.SHOW_TIME, 0L) + (System.currentTimeMillis() - startNewTime);
        SPUtil.setSPData(this, SPUtil.SHOW_TIME, timeCountNew);


        tvPauseStart.setText("继续");
        tvRunningStatus.setText("跑步已暂停");
        pbButton.setVisibility(View.VISIBLE);
        pbButton.setBtnText("结束");
        ivPauseImg.setImageResource(R.drawable.iv_pause_1);
        tvTime.setText(MyUtils.timeStmapToStr(startTime));
        tvName.setText(SPUtil.getSPData(this, SPUtil.NICK_NAME, ""));
        MyUtils.loadImg(this, ivUserHeadImg, SPUtil.getSPData(this, SPUtil.NICK_IMG, ""));
    }

    /**
     * Restarts gathering under the same track id; a successful start calls continueRunning through
     * onStartGatherCallback.
     */
    private void continueGather() {
        if (!isGatherRunning) {
            aMapTrackClient.setTrackId(trackId);
            aMapTrackClient.startGather(onTrackListener);
        }


    }

    /**
     * Opens a new running segment: resume sound (except the first time), a new live polyline,
     * fresh segment times, the one-second loop and the broadcast receiver. It also cancels the
     * pause countdown and switches the controls to running.
     */
    private void continueRunning() {
        if (!isFirstStartService) {
            playLocalMediaFile(sportResumeMp);
        }
        isFirstStartService = false;
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getResources().getColor(R.color.ff3CB371)).width(20f);
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);
        mpathSmoothTool.setIntensity(4);
        pll = activityTrackServiceMap.getMap().addPolyline(polylineOptions);
        startNewTime = System.currentTimeMillis();
        singleStartTime = System.currentTimeMillis();
        singlePointsStartTime = System.currentTimeMillis();
        mFreshHandler.post(mFreshRunnable);
        // Registered here as well as in onStop; onResume removes it again while in the foreground.
        registerReceiver(refreshReceiver, filter);
        runFlag = 1;
        pauseHandler.removeCallbacks(pauseTimeRunable);
        pauseTimeCount = 0;
        pbButton.setVisibility(View.GONE);
        tvPauseStart.setText("暂停");
        tvRunningStatus.setText("跑步中");
        ivPauseImg.setImageResource(R.drawable.pause);
    }

    /**
     * Posts the run state (2 pause, 4 end) by flattening sportData into a map and adding the
     * status, auto flag, segment JSON, clocked-in point ids and splits. It then posts the same
     * parameters as a 1002 log entry. Without sportData only a pause updates runFlag.
     */
    private void overOrPauseUpload(int status, int isAuto) throws JSONException {

        if (sportData != null) {
            // sportData goes to JSON through Gson and is then flattened into a string map for the
            // form post.
            Map<String, String> map = MyUtils.JsonToMap(new JSONObject(new Gson().toJson(sportData)));

            map.put("runStatus", String.valueOf(status));
            map.put("isAuto", String.valueOf(isAuto));
            if (historyListRecord.size() > 0)
                map.put("trackPointSize", new Gson().toJson(historyListRecord).toString());
            else
                map.put("trackPointSize", "");
            // The point list is sent empty; only segment times and splits travel with this
            // request.
            map.put("allTrackPointsList", "");
            if (isSchoolUser) {
                // Joins the ids of completed clock-in points with commas; for example, points 3
                // and 7 give "3,7". Nothing is added when none are complete.
                String taskClockInStr = "";
                for (int i = 0; i < pointList.size(); i++) {
                    if (pointList.get(i).getIsComplete() == 1) {
                        if (!TextUtils.isEmpty(taskClockInStr)) {
                            taskClockInStr = taskClockInStr + ",";
                        }
                        taskClockInStr = taskClockInStr + pointList.get(i).getId();
                    }
                }
                if (!TextUtils.isEmpty(taskClockInStr)) {
                    map.put("haveClockPoint", taskClockInStr);
                }
            }
            map.put("stagePaces", new Gson().toJson(stagePaceList).toString());

            new NetworkUtil(this, NetworkAction.UpdateTrackRecord, map, 1, this).post();

            JSONObject json = new JSONObject(map);
            Map<String, String> params = new HashMap<>();
            params.put("number", "1002");
            params.put("userId", String.valueOf(userId));
            params.put("model", Build.BRAND + " " + Build.MODEL + " " + String.valueOf(getVersionCode(this)));
            params.put("content", String.valueOf(userId) + "### 参数：" + json.toString()
                    + " 机型：" + Build.BRAND + " " + Build.MODEL + " " + String.valueOf(getVersionCode(this))
            + "  结束类型："+endType);
            new NetworkUtil(this, NetworkAction.GaodeErrorLog, params, 1, this).post();


        } else if (status == 2) {
            runFlag = 2;
        }

    }


    /**
     * Every reply with code "00" goes to setAllData; other codes show the server message and are
     * logged by action name.
     */
    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());

            MLog.e("action", "name:" + action.actionName);
        }
    }

    /**
     * Only a failed id request is handled, and it closes the screen after the error sound through
     * playErrorVoice.
     */
    @Override
    public void onFail(NetworkAction action, String jsonData) {
        if (action == NetworkAction.GetSidAndTid) {
            MyUtils.showToast(this, "跑步启动失败！请重试！");
            playErrorVoice();
        }
    }

    /**
     * The screen closes only when the error sound finishes playing.
     */
    private void playErrorVoice() {
        MediaPlayer mp = MediaPlayer.create(this, R.raw.sound_sport_start_error);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        mp.start();
    }

    /**
     * Routes successful replies: the run id starts the run, ids lead to the run-id request, and
     * the track-record reply updates distance and task status.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case StartRun:
                dealQueryRunIdData(jsonData);
                break;
            case GetSidAndTid:
                dealSidAndTid(jsonData);
                break;
            case UpdateTrackRecord:
                // Once the server has accepted the record, the local copy is no longer needed for
                // resuming.
                clearLocalSportData();
                NewTrackBean bean = new Gson().fromJson(jsonData, NewTrackBean.class);
                resultsBeanM = bean.getResults();
                if (resultsBeanM != null) {
                    if (resultsBeanM.getPoints() != null && resultsBeanM.getPoints().size() > 0) {
                        tovPopInfo.setVisibility(View.VISIBLE);
                        tovPopInfo.setDataSet(resultsBeanM.getPoints());
                    }
                    // Task pass status is shown only after the end upload; "1" shows reached, "2"
                    // not reached, and any other value shows nothing.
                    if (runFlag == 4 && !TextUtils.isEmpty(resultsBeanM.getIsPass())) {
                        if (TextUtils.equals(resultsBeanM.getIsPass(), "1")) {
                            tvReachStatus.setVisibility(View.VISIBLE);
                            tvReachStatus.setText("任务已达标");
                            tvReachStatus.setBackgroundResource(R.drawable.reach_status_bg);
                        } else if (TextUtils.equals(resultsBeanM.getIsPass(), "2")) {
                            tvReachStatus.setVisibility(View.VISIBLE);
                            tvReachStatus.setText("任务未达标");
                            tvReachStatus.setBackgroundResource(R.drawable.unreach_status_bg);
                        }
                        tvTime.setText(MyUtils.timeStmapToStr(startTime));

                    }

                    // The server distance is kept only when it exceeds the local history distance.
                    // While paused it also replaces the displayed distance and calories; otherwise
                    // resultsBeanM is cleared and requestDistance stops comparing against it.
                    if (resultsBeanM.getDistance() > 0 && resultsBeanM.getDistance() > historyMeters) {
                        List<Point> tempAllTrackPointsList = new ArrayList<>();
                        tempAllTrackPointsList.addAll(allTrackPointsList);
                        tempAllTrackPointsList.addAll(totalPoints);
                        sportData = new SportDataBean(String.valueOf(runId), String.valueOf(userId), String.valueOf(serviceId),
                                String.valueOf(terminalId), String.valueOf(resultsBeanM.getDistance()), getHMS(timeCountNew / 1000), "0", "0'00\"", "1", "", "", String.valueOf(trackId), String.valueOf(timeCountNew / 1000), String.valueOf(0),
                                new Gson().toJson(historyListRecord).toString(), new Gson().toJson(stagePaceList).toString(),
                                startTime, System.currentTimeMillis(), historyListRecord, tempAllTrackPointsList, singleStartTime);
                        if (runFlag == 2) {
                            double distanceByM = resultsBeanM.getDistance();
                            // The server distance is scaled by distanceTimes and cut to two
                            // decimals; for example, 1234 m with ratio 1 shows "1.23".
                            String distanceStr = new DecimalFormat("0.0000").format(distanceTimes * distanceByM / 1000);
                            String distance1 = distanceStr.substring(0, distanceStr.indexOf(".") + 3);
                            Log.e("返回=》", resultsBeanM.getDistance() + "");
                            countCalorie(distanceByM);
                            mTvDistance.setText(distance1);
                            tvBasicDistance.setText(distance1);
                            tvDistanceShare.setText(distance1);
                            meters = resultsBeanM.getDistance();
                        }
                    } else {
                        resultsBeanM = null;
                    }

                }
                Log.e("uptrack", "trackdata:" + jsonData);
                break;
            default:
                break;
        }
    }

    private NewTrackBean.ResultsBean resultsBeanM;

    private void clearLocalSportData() {
        SPUtil.setSPData(this, SPUtil.SPORT_DATA, "");
        SPUtil.setSPData(this, SPUtil.SPORTER_ID, "");
        SPUtil.setSPData(this, SPUtil.RUN_REOCRD_DATE, "");
    }

    /**
     * Accepts two reply shapes. A results value longer than 10 characters is parsed as an object
     * with runId and ratio; a shorter one, such as "12345", is read as the run id with ratio 1.
     * Both paths then call startRun.
     */
    private void dealQueryRunIdData(String jsonData) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonData);
            if (jsonObject.getString("results").length() > 10) {
                StartRunBean.ResultsBean results = new Gson().fromJson(jsonData, StartRunBean.class).getResults();
                trackId = results.getRunId();
                runId = results.getRunId();
                distanceTimes = results.getRatio();
                Log.e("run_data", "data:" + trackId + "/" + distanceTimes);
                startRun();
            } else {
                trackId = jsonObject.getLong("results");
                runId = jsonObject.getLong("results");
                distanceTimes = 1;
                startRun();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the map must exist before flags, the restored track and live drawing are
     * added. Then the track service starts, the end button is wired, the start times are set, and
     * TestService is launched.
     */
    private void startRun() {
        initMap(mSavedInstanceState);

        // The school greeting reads the first clock-in point without checking that the list is
        // non-empty.
        if (isSchoolUser) {
            drawClockInTaskMarker();
            playVoice("准备好了吗？您本次目标" + taskDataBean.getResults().getCollegeRunTask().getTaskMileage() + "公里, " +
                            "需要" +
                            taskDataBean.getResults().getCollegeRunTask().getTaskRunTime()
                            + "分钟内完成， 第一个打卡点：" + pointList.get(0).getPointName() + "赶快跑起来吧！",
                    false);
        }
        if (isNeedResume) {
            dealTrackData();
        }
        startService();
        initView();
        setData();
        it = new Intent(this, TestService.class);
        startService(it);
    }

    /**
     * Stores the service and terminal ids and continues with queryRunId; a reply without results
     * shows its message and closes the screen.
     */
    private void dealSidAndTid(String jsonData) {
        SidAndTidBean sidAndTidBean = new Gson().fromJson(jsonData, SidAndTidBean.class);
        if (sidAndTidBean.getResults() != null) {
            serviceId = sidAndTidBean.getResults().getSid();
            terminalId = sidAndTidBean.getResults().getTid();
            queryRunId();
        } else {
            MyUtils.showToast(this, sidAndTidBean.getMsg());
            finish();
        }
    }

    /**
     * Second network step; school runs also send the task id. The reply is handled by
     * dealQueryRunIdData.
     */
    private void queryRunId() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("sid", String.valueOf(serviceId));
        params.put("tid", String.valueOf(terminalId));
        params.put("model", Build.BRAND + " " + Build.MODEL);
        if (isSchoolUser) {
            params.put("collegesRunTaskId", String.valueOf(taskDataBean.getResults().getCollegeRunTask().getId()));
        }
        new NetworkUtil(this, NetworkAction.StartRun, params, 1, this).post();
    }


    /**
     * While the track service runs, back asks to end the run on the basic page and returns to it
     * from the map page. Otherwise back closes the screen. The method returns true for every key,
     * so no key reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isServiceRunning) {
                if (isBasicView) {
                    MyUtils.showCustomDialog(this, "温馨提示",
                            "您正在运动中，是否结束？", "取消",
                            "确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    endRunAction(0);
                                }
                            }, true, true, true);
                } else {
                    isBasicView = true;
                    llMapview.setVisibility(View.GONE);
                    llBasePage.setVisibility(View.VISIBLE);
                }
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * 隐藏地图函数
     */
    private void hideMap() {
        // Covers the base map with one white circle centred at 0,0; the radius is in metres and
        // large enough to cover any view. iv_show_map toggles the circle to hide or show the map.
        LatLng latLng = new LatLng(0.0, 0.0);

        circle = activityTrackServiceMap.getMap().addCircle(new CircleOptions()
                .center(latLng)
                .radius(999999999)
                .fillColor(Color.WHITE)
                .strokeColor(Color.WHITE)
                .strokeWidth(0));
    }

    /**
     * 显示所有轨迹
     */

    private void animateCameraToAdapterMap() {
        // Fits the camera to every point included so far, with 80 dp padding on three sides and
        // 250 dp on the fourth to leave room for the footer.
        activityTrackServiceMap.getMap().animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                boundsBuilder.build(), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 80), (int) MyUtils.dp2px(this, 250)));
    }

    /**
     * Runs on each my-location fix. While gathering, it stores the fix for pace display and, for
     * school runs, checks only the next pending clock-in point. It always records the latest
     * position and, on the first fix after the service starts, moves the camera there.
     */
    @Override
    public void onMyLocationChange(Location location) {
        Log.e("onMyLocationChange", "onMyLocationChange");

        if (isGatherRunning) {
            myPositionLocaion = location;
            if (isSchoolUser) {
                if (!clockInAndDisIsCompleted) {
                    if (!allClockInIsCompleted) {
                        for (int i = 0; i < pointList.size(); i++) {
                            if (pointList.get(i).getIsComplete() != 1) {
                                LatLng currentClockInLatLng = new LatLng(pointList.get(i).getPointLatitude(), pointList.get(i).getPointLongitude());
                                // A point counts as reached within 100 m of the current fix.
                                if (MyUtils.countDistanceBtTwoLatlng(currentClockInLatLng, new LatLng(location.getLatitude(), location.getLongitude())) < 100) {
                                    pointList.get(i).setIsComplete(1);
                                    // Reaching any point but the last announces the next point by
                                    // name.
                                    if (i < pointList.size() - 1) {
                                        MyUtils.VibratorALert(this);
                                        ToastCustom.getInstance(this).show("自动打卡成功", 2000);
                                        tvNextClockIn.setText(pointList.get(i + 1).getPointName());
                                        playVoice("打卡成功！下一个打卡点：" + pointList.get(i + 1).getPointName() + "，继续加油！", false);
                                    } else {
                                        allClockInIsCompleted = true;
                                        MyUtils.VibratorALert(this);
                                        // The task distance is in km; for example, a 3 km task
                                        // needs more than 3000 m to end the run at the last
                                        // clock-in.
                                        if (meters > taskDataBean.getResults().getCollegeRunTask().getTaskMileage() * 1000) {
                                            MyUtils.VibratorALert(this);
                                            playVoice("恭喜您完成本次跑步任务！", false);
                                            endType = "自动";
                                            endRunAction(1);
                                        } else {
                                            MyUtils.VibratorALert(this);
                                            playVoice("打卡成功！您已完成本次所有打卡。距离任务结束还有" + df.format(taskDataBean.getResults().getCollegeRunTask().getTaskMileage() - meters / 1000) + "公里，继续加油！", false);
                                        }
                                        layoutClockInDone.setVisibility(View.VISIBLE);
                                        layoutClockInTips.setVisibility(View.GONE);
                                    }
                                }
                                // only the next pending clock-in point is checked
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Recorded on every fix, even while paused; mFreshRunnable samples it into
        // tempLocationList once a second while running.
        tempLocation = new LocationBean(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                String.valueOf(System.currentTimeMillis()));
        List<Point> totalPoints = this.totalPoints;
        currentLat = new LatLng(location.getLatitude(), location.getLongitude());
        if (isServiceRunning) {
            myLocationPoint = new Point();
            myLocationPoint.setLat(location.getLatitude());
            myLocationPoint.setLng(location.getLongitude());
            if (isFirstDrawLine) {
                if (currentLat != null) {
                    activityTrackServiceMap.getMap().moveCamera(CameraUpdateFactory.changeLatLng(currentLat));
                }
                isFirstDrawLine = false;
            }


        }
    }


    /**
     * Warns when the GPS provider is off (cancel closes the screen, the other button opens
     * location settings). It then registers a satellite-status listener that drives the three
     * signal dots and the one-time weak and restored prompts.
     */
    @SuppressLint("MissingPermission")
    private void initLocation() {
        mManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        if (!mManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(this, "请开启GPS", Toast.LENGTH_SHORT).show();
            MyUtils.showCustomDialog(this, "温馨提示", "您未开启GPS！", "取消",
                    "前往设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NewTrackServiceActivity.this.finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }, true, true, true);
        }

        gpsStatusListener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {
                switch (event) {
                    case GpsStatus.GPS_EVENT_FIRST_FIX:
                        break;
                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS://周期的报告卫星状态
                        if (mManager != null) {
                            GpsStatus gpsStatus = mManager.getGpsStatus(null);
                            int maxSatellites = gpsStatus.getMaxSatellites();
                            Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                            int count = 0;
                            // Counts the satellites reported in this status update, up to one more
                            // than the maximum.
                            while (iters.hasNext() && count <= maxSatellites) {
                                count++;
                                GpsSatellite s = iters.next();
                                s.getSnr();
                            }
                            Log.e("卫星数：", "卫星数量:" + count + "总数：" + maxSatellites);
                            // More than 5 satellites light three dots, 4–5 light two, and fewer
                            // light one. The restored and weak prompts each play at most once per
                            // screen.
                            if (count > 5) {//卫星大于5即显示信号强
                                ivDot1.setImageResource(R.drawable.bg_circle_green);
                                ivDot2.setImageResource(R.drawable.bg_circle_green);
                                ivDot3.setImageResource(R.drawable.bg_circle_green);

                                ivDotMap1.setImageResource(R.drawable.bg_circle_green);
                                ivDotMap2.setImageResource(R.drawable.bg_circle_green);
                                ivDotMap3.setImageResource(R.drawable.bg_circle_green);
                            } else if (count > 3) {
                                if (isFirstAlertGPSNormal) {
                                    playVoice("GPS信号已恢复!", false);
                                    isFirstAlertGPSNormal = false;
                                }
                                ivDot1.setImageResource(R.drawable.bg_circle_green);
                                ivDot2.setImageResource(R.drawable.bg_circle_green);
                                ivDot3.setImageResource(R.drawable.bg_circle_white);

                                ivDotMap1.setImageResource(R.drawable.bg_circle_green);
                                ivDotMap2.setImageResource(R.drawable.bg_circle_green);
                                ivDotMap3.setImageResource(R.drawable.bg_circle_white);
                            } else {
                                if (isFirstAlertGPSWeak) {
                                    playLocalMediaFile(gpsWeakMp);
                                    isFirstAlertGPSWeak = false;
                                }
                                ivDot1.setImageResource(R.drawable.bg_circle_green);
                                ivDot2.setImageResource(R.drawable.bg_circle_white);
                                ivDot3.setImageResource(R.drawable.bg_circle_white);

                                ivDotMap1.setImageResource(R.drawable.bg_circle_green);
                                ivDotMap2.setImageResource(R.drawable.bg_circle_white);
                                ivDotMap3.setImageResource(R.drawable.bg_circle_white);
                            }

                        }
                        break;
                    case GpsStatus.GPS_EVENT_STARTED://定位启动
                        break;
                    case GpsStatus.GPS_EVENT_STOPPED:
                        break;
                }
            }
        };
        mManager.addGpsStatusListener(gpsStatusListener);
    }

    /**
     * Raw location samples are posted only when the app's package name equals the one checked
     * here.
     */
    private void doUploadAction() {
        String appId = getPackageName();
        if (TextUtils.equals("cn.com.belrelin.readygo.sit", appId)) {
            uploadLocationData();
        }
    }

    /**
     * Sends every once-a-second position sample of the run as JSON under the track id.
     */
    private void uploadLocationData() {
        Map<String, String> params = new HashMap<>();
        params.put("trId", String.valueOf(trackId));
        params.put("pointData", new Gson().toJson(tempLocationList).toString());
        new NetworkUtil(this, NetworkAction.UploadPoints, params, 1, this).post();
    }

    /**
     * Fills the split list and shows the kilometre markers when any split exists; otherwise the
     * split section is hidden. Bar lengths are scaled to the slowest complete split, and the
     * fastest complete split is marked best.
     */
    private void loadStagePaceList() {
        if (stagePaceList.size() > 0) {
            drawMarkers();
            isShowMilePoints = true;
            ivShowKm.setImageDrawable(getResources().getDrawable(R.drawable.icon_km_open));
            rcyStageRace.setLayoutManager(new LinearLayoutManager(this));
            List<Integer> longList = new ArrayList<>();
            for (int i = 0; i < stagePaceList.size(); i++) {
                if (TextUtils.equals(stagePaceList.get(i).getIsComplete(), "1")) {
                    longList.add(Integer.parseInt(stagePaceList.get(i).getPaceSec()));
                }
            }
            int minIndex = -1;
            // Without complete splits the bar maximum stays 100 and no row is marked best.
            int max = 100;
            if (longList.size() > 0) {
                minIndex = MyUtils.getMinValueIndex(longList);
                max = Collections.max(longList);
            }
            int finalMinIndex = minIndex;
            int finalMax = max;
            CommonAdapter adapter = new CommonAdapter<StagePace>(this, R.layout.layout_stage_pace_item, stagePaceList) {
                @Override
                protected void convert(ViewHolder holder, final StagePace stagePace, final int position) {
                    // Numbers below 10 get two leading spaces so they line up with two-digit
                    // numbers.
                    if (position < 9) {
                        holder.setText(R.id.tv_mile, "  " + String.valueOf(position + 1));
                    } else {
                        holder.setText(R.id.tv_mile, String.valueOf(position + 1));
                    }

                    holder.setText(R.id.tv_pace, MyUtils.secToMinStr(Integer.parseInt(stagePaceList.get(position).getPaceSec())));
                    ((ProgressBar) holder.getView(R.id.pb_stage_pace)).setMax(finalMax);
                    ((ProgressBar) holder.getView(R.id.pb_stage_pace)).setProgress(
                            Integer.parseInt(stagePaceList.get(position).getPaceSec()));
                    if (position == finalMinIndex) {
                        holder.setVisible(R.id.tv_best_tips, true);
                        ((ProgressBar) holder.getView(R.id.pb_stage_pace)).setProgressDrawable(
                                getResources().getDrawable(R.drawable.progress_bar_drawable_best));
                    }
                    // Every fifth row also shows the time summed over all rows up to it; for
                    // example, row 5 shows the total of the first five splits.
                    if ((position + 1) % 5 == 0) {
                        holder.setVisible(R.id.tv_total_time_tips, true);
                        int totalTime = 0;
                        for (int i = 0; i < position + 1; i++) {
                            totalTime += Integer.parseInt(stagePaceList.get(i).getPaceSec());
                        }
                        holder.setText(R.id.tv_total_time_tips, (position + 1) + "公里累计用时" + MyUtils.secToMinStr2(totalTime));
                    } else {
                        holder.setVisible(R.id.tv_total_time_tips, false);
                    }
                    // The partial last split hides the normal row and shows "最后不足1公里用时" with its
                    // time.
                    if (TextUtils.equals(stagePaceList.get(position).getIsComplete(), "0")) {
                        holder.setVisible(R.id.rl_layout,false);
                        holder.setVisible(R.id.rl_last,true);
                        holder.setVisible(R.id.tv_not_total,true);
                        holder.setText(R.id.tv_not_total,"最后不足1公里用时"+ MyUtils.secToMinStr2(Integer.parseInt(stagePaceList.get(position).getPaceSec())));
                    }

                }
            };
            rcyStageRace.setAdapter(adapter);
            rcyStageRace.setNestedScrollingEnabled(false);
        } else {
            llStagePace.setVisibility(View.GONE);
        }

    }

    /**
     * Adds a numbered marker for each complete split, taking the number from its position and the
     * place from the stored "lat,lng" text; for example, "31.2,121.4" gives latitude 31.2.
     */
    private void drawMarkers() {
        for (int i = 0; i < stagePaceList.size(); i++) {
            if (TextUtils.equals(stagePaceList.get(i).getIsComplete(), "1")) {
                String point = stagePaceList.get(i).getPoint();
                setMileMarkers(String.valueOf(i + 1), new LatLng(
                        Double.parseDouble(point.substring(0, point.indexOf(","))),
                        Double.parseDouble(point.substring(point.indexOf(",") + 1, point.length()))));
            }

        }
    }

    /**
     * Adds one labelled kilometre marker and keeps it in markerList, so iv_show_km can remove all
     * of them later.
     */
    private void setMileMarkers(String mileStr, LatLng mileLatLng) {
        Marker mileMarker = activityTrackServiceMap.getMap().addMarker(new MarkerOptions().position(
                mileLatLng
        ).icon(BitmapDescriptorFactory.fromView(
                MyUtils.getMyView(this, mileStr)
        )));
        mileMarker.setObject(mileStr);
        markerList.add(mileMarker);
    }

    /**
     * Builds the periodic progress sentence from the enabled parts (distance, time, calories,
     * average pace) plus the latest split pace, then speaks it as one message. With voice off,
     * nothing is said.
     */
    private void playVoice(String mile, String time, String calorie, String pace) {
        String mileStr = "";
        String paceStr = "";
        String timeStr = "";
        String calorieStr = "";
        String lastPaceStr = "";
        if (isEnableVoice) {
            if (isEnableSpeakDistance) {
                mileStr = "运动" + mile + "公里，";
            }
            if (isEnableSpeakCalorie) {
                calorieStr = "消耗卡路里" + calorie + "千卡(ka3)，";
            }
            if (isEnableSpeakPace) {
                paceStr = "平均配速" + pace + "，";
            }
            if (isEnableSpeakTime) {
                timeStr = "用时" + time + "，";
            }
            if (stagePaceList.size() > 0) {
                lastPaceStr = "最近一公里配速" + MyUtils.secToMinChineseStr(Long.parseLong(stagePaceList.get(stagePaceList.size() - 1).getPaceSec())) + "，";
            }
            if (isEnableSpeakTime || isEnableSpeakPace || isEnableSpeakCalorie || isEnableSpeakDistance) {
                playVoice("您已经" + mileStr + timeStr + calorieStr + paceStr + lastPaceStr + "继续加油！", false);
            }
        }
    }

    /**
     * Interrupts any current speech before starting the new text; any exception from speech is
     * ignored, and isHighLevel does not change the result here.
     */
    private void playVoice(String ttsText, boolean isHighLevel) {
        if (isEnableVoice) {
            try {
                VoiceTTSUtils.stopSpeak();
                VoiceTTSUtils.singleSpeak(ttsText);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Stops text-to-speech, marks a sound as playing and requests audio focus before starting the
     * clip, so the clip is not spoken over.
     */
    private void playLocalMediaFile(MediaPlayer mediaPlayer) {
        if (isEnableVoice) {
            VoiceTTSUtils.stopSpeak();
            APPApplication.isPlayingVoice = true;
            APPApplication.audioFocusManager.requestFocus();
            mediaPlayer.start();
        }
    }


    /**
     * Posts an error report numbered 1001 with the user, device and the status and message;
     * overOrPauseUpload uses the same action with number 1002.
     */
    private void addGaodeErrorLog(int status, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("number", "1001");
        params.put("userId", String.valueOf(userId));
        params.put("model", Build.BRAND + " " + Build.MODEL);
        params.put("content", "上报log ## status=" + status + ";msg=" + msg);
        new NetworkUtil(this, NetworkAction.GaodeErrorLog, params, 1, this).post();
    }


}
