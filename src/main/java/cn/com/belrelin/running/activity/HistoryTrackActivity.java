/*
 * Shows one recorded run on a map, with its summary numbers, per-kilometre splits and check-in
 * points. Once the runtime permissions are settled, initData sets up the map and posts a
 * history-track query. onSuccess sends replies with code "00" through setAllData to dealTrackData.
 * dealTrackData fills the share panel, draws start and end markers, speed-coloured polylines,
 * kilometre markers and task flags, and builds the split list. boundsBuilder is created in initMap
 * and grown by drawTrackOnMap, so every camera fit and share capture depends on initMap running
 * first. The share buttons fit the camera, take a map screenshot and hand the bitmaps to the next
 * screen through static fields on Constants.
 */
package cn.com.belrelin.running.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.HistoryTrackPointsData;
import cn.com.belrelin.running.bean.PointListBean;
import cn.com.belrelin.running.bean.SportTimeBean;
import cn.com.belrelin.running.bean.StagePace;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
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
import com.amap.api.track.query.entity.Point;
import com.amap.trackdemo.util.Constants;
import com.amap.trackdemo.util.PathSmoothTool;
import com.amap.trackdemo.util.PathSmoothToolWithSpeed;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements AsyncHttpCallBack so that NetworkUtil, which initData gives this activity as its
 * callback, can deliver the track query result to onSuccess or onFail.
 */
public class HistoryTrackActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.activity_track_service_map)
    TextureMapView activityTrackServiceMap;
    /**
     * Passed to requestPermissions and checked in onRequestPermissionsResult. A result carrying
     * any other request code finishes the activity.
     */
    private static final int REQUEST_CODE_PERMISSION = 111;
    /**
     * Holds only the permissions that were not yet granted, each mapped to its display label.
     * onRequestPermissionsResult looks up the labels here to build the denial message, so it must
     * be filled before the request goes out.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();
    /**
     * Zoom level for the first camera move in initMap, before any track bounds are known.
     */
    private float scale = 18;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_interal_share)
    Button btnInteralShare;
    @BindView(R.id.rl_internal_share)
    RelativeLayout rlInternalShare;
    @BindView(R.id.tv_speed_share)
    TextView tvSpeedShare;
    @BindView(R.id.tv_distance_share)
    TextView tvDistanceShare;
    @BindView(R.id.tv_emergy_share)
    TextView tvEmergyShare;
    @BindView(R.id.tv_total_time_share)
    TextView tvTotalTimeShare;
    @BindView(R.id.iv_user_head_img)
    CircleImageView ivUserHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_reach_status)
    TextView tvReachStatus;
    @BindView(R.id.iv_right_share)
    ImageView ivRightShare;
    @BindView(R.id.layout_clock_item1_icon)
    ImageView layoutClockItem1Icon;
    @BindView(R.id.layout_clock_item1_iv1)
    ImageView layoutClockItem1Iv1;
    @BindView(R.id.layout_clock_item1_iv2)
    ImageView layoutClockItem1Iv2;
    @BindView(R.id.layout_clock_item1_iv3)
    ImageView layoutClockItem1Iv3;
    @BindView(R.id.layout_clock_item1_tv1)
    TextView layoutClockItem1Tv1;
    @BindView(R.id.layout_clock_item1)
    LinearLayout layoutClockItem1;
    @BindView(R.id.layout_clock_item2_icon)
    ImageView layoutClockItem2Icon;
    @BindView(R.id.layout_clock_item2_iv1)
    ImageView layoutClockItem2Iv1;
    @BindView(R.id.layout_clock_item2_iv2)
    ImageView layoutClockItem2Iv2;
    @BindView(R.id.layout_clock_item2_iv3)
    ImageView layoutClockItem2Iv3;
    @BindView(R.id.layout_clock_item2_tv1)
    TextView layoutClockItem2Tv1;
    @BindView(R.id.layout_clock_item2)
    LinearLayout layoutClockItem2;
    @BindView(R.id.layout_clock_item3_icon)
    ImageView layoutClockItem3Icon;
    @BindView(R.id.layout_clock_item3_iv1)
    ImageView layoutClockItem3Iv1;
    @BindView(R.id.layout_clock_item3_iv2)
    ImageView layoutClockItem3Iv2;
    @BindView(R.id.layout_clock_item3_iv3)
    ImageView layoutClockItem3Iv3;
    @BindView(R.id.layout_clock_item3_tv1)
    TextView layoutClockItem3Tv1;
    @BindView(R.id.layout_clock_item3)
    LinearLayout layoutClockItem3;
    @BindView(R.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R.id.tv_task_tips1)
    TextView tvTaskTips1;
    @BindView(R.id.layout_task_info)
    LinearLayout layoutTaskInfo;
    @BindView(R.id.iv_show_map)
    ImageView ivShowMap;
    @BindView(R.id.iv_show_track)
    ImageView ivShowTrack;
    @BindView(R.id.rcy_stage_race)
    RecyclerView rcyStageRace;
    @BindView(R.id.ll_stage_pace)
    LinearLayout llStagePace;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_share_data_detail)
    LinearLayout llShareDataDetail;
    @BindView(R.id.ll_share_bg)
    LinearLayout llShareBg;
    @BindView(R.id.ll_share_footer)
    RelativeLayout llShareFooter;
    @BindView(R.id.iv_share_close)
    ImageView ivShareClose;
    @BindView(R.id.iv_show_km)
    ImageView ivShowKm;
    @BindView(R.id.rl_err_data)
    RelativeLayout rlErrData;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;

    private BitmapDescriptor bitmapDescriptor;
    /**
     * -1 means the intent carried no run id. initData then shows a toast and finishes instead of
     * querying.
     */
    private long runId = -1;
    private View endMarkerView;
    private View startMarkerView;
    /**
     * Kept because initMap, which forwards this bundle to the map view's onCreate, may run later
     * from the permission result callback rather than from onCreate itself.
     */
    private Bundle mSavedInstanceState;

    private List<Marker> startMarkers = new LinkedList<>();
    private List<Marker> endMarkers = new LinkedList<>();
    /**
     * Receives every polyline segment that drawTrackOnMap adds, one entry per segment.
     */
    private List<Polyline> polylines = new LinkedList<>();
    private String startDate = "";
    /**
     * Formats kilometres with two decimals. For example, a mileage of 5234 metres becomes 5.234
     * and is shown as "5.23".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    float distance = 0;

    /**
     * The world-covering white circle that hideMap creates. The iv_show_map toggle shows or hides
     * it so the track can appear on a blank background.
     */
    Circle circle;

    /**
     * Coordinates of the first track point. hideMap centres its ±10 degree pan limit on them, so
     * they must be set before hideMap runs.
     */
    private double startLat = 0, startLon = 0;
    /**
     * True while map labels are shown and the cover circle is hidden. The iv_show_map click flips
     * it together with both of those.
     */
    private boolean isShowMap = true;
    private boolean isShowMilePoints = true; //是否显示公里点标记
    /**
     * Markers added by setMileMarkers. The iv_show_km toggle removes each one from the map when
     * hiding.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Replaced by the parsed splits in dealTrackData. When it is empty, the share paths send no
     * long scroll screenshot.
     */
    List<StagePace> stagePaceList = new ArrayList<>();
    /**
     * "1" marks a run flagged as invalid. dealTrackData then hides the share button, shows the
     * error badge and opens the notice dialog.
     */
    String isErrData = "1";
    /**
     * -1 means no userId extra was passed. initData then sends the inherited userId instead.
     */
    private int trackUserId = -1;
    private MyLocationStyle customStyle;
    /**
     * Optional "lat,lng" text. initMap splits it at the comma to centre the first camera move.
     */
    private String location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowStatus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_track);
        mSavedInstanceState = savedInstanceState;
        // Binding must follow setContentView so the annotated view fields resolve against the
        // inflated layout. Every later step here uses those fields.
        ButterKnife.bind(this);
        // The layout manager is set now. The adapter is attached later, in loadStagePaceList, once
        // the split data has arrived.
        rcyStageRace.setLayoutManager(new LinearLayoutManager(this));
        runId = getIntent().getLongExtra("runId", -1);
        location = getIntent().getStringExtra("location");
        trackUserId = getIntent().getIntExtra("userId", -1);
        // Kept hidden unless dealTrackData receives an isPass value of "1" or "2".
        tvReachStatus.setVisibility(View.GONE);
        ViewTreeObserver greenObserver = llShareFooter.getViewTreeObserver();
        greenObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so its body runs once, after
                // layout, when the footer height is known.
                llShareFooter.getViewTreeObserver().removeOnPreDrawListener(this);
                int height = llShareFooter.getHeight();

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, (int) (height - MyUtils.dp2px(HistoryTrackActivity.this, 0)));
                return true;
            }
        });
        // Runs last so the bound views and the intent extras are ready. Depending on the grant
        // state, this leads to initData either immediately or from the permission callback.
        requestPermissionsIfAboveM();
    }

    /**
     * Binds the split rows to the RecyclerView. Only rows whose isComplete is "1" count when
     * finding the fastest pace and the progress bar maximum. Every row's bar is scaled against
     * that maximum.
     */
    private void loadStagePaceList(List<StagePace> stagePaceList) {
        List<Integer> longList = new ArrayList<>();
        for (int i = 0; i < stagePaceList.size(); i++) {
            if (TextUtils.equals(stagePaceList.get(i).getIsComplete(), "1")) {
                longList.add(Integer.parseInt(stagePaceList.get(i).getPaceSec()));
            }
        }
        int minIndex = -1;
        // Defaults to 100 when no split is complete, so the progress bars still get a positive
        // maximum. Example: paces 300, 280 and 320 give max 320 and the fastest at index 1, so the
        // 280 row fills 280/320 of its bar.
        int max = 100;
        if (longList.size() > 0) {
            minIndex = MyUtils.getMinValueIndex(longList);
            max = Collections.max(longList);
        }

        // Copied into effectively final locals so the anonymous adapter class can capture them.
        int finalMinIndex = minIndex;
        int finalMax = max;
        CommonAdapter adapter = new CommonAdapter(this, R.layout.layout_stage_pace_item, stagePaceList) {

            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // Positions 0 to 8 show kilometres 1 to 9 with two leading spaces, which lines
                // them up with the two-digit labels from kilometre 10 on.
                if (position < 9) {
                    holder.setText(R.id.tv_mile, "  " + String.valueOf(position + 1));
                } else {
                    holder.setText(R.id.tv_mile, String.valueOf(position + 1));
                }
                // paceSec is parsed again on every bind. Text that is not a whole number throws
                // NumberFormatException here.
                holder.setText(R.id.tv_pace, MyUtils.secToMinStr(Integer.parseInt(stagePaceList.get(position).getPaceSec())));
                ((ProgressBar) holder.getView(R.id.pb_stage_pace)).setMax(finalMax);
                ((ProgressBar) holder.getView(R.id.pb_stage_pace)).setProgress(Integer.parseInt(stagePaceList.get(position).getPaceSec()));
                if (position == finalMinIndex) {
                    holder.setVisible(R.id.tv_best_tips, true);
                    ((ProgressBar) holder.getView(R.id.pb_stage_pace)).setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_drawable_best));
                }
                // Every fifth row adds a cumulative time. For example, at position 4 (kilometre 5)
                // it sums paceSec for positions 0 to 4, so five splits of 300 s give 1500 s for
                // secToMinStr2 to format.
                if ((position + 1) % 5 == 0) {
                    holder.setVisible(R.id.tv_total_time_tips, true);
                    int totalTime = 0;
                    for (int index = 0; index < position + 1; index++) {
                        totalTime += Integer.parseInt(stagePaceList.get(index).getPaceSec());
                    }
                    holder.setText(R.id.tv_total_time_tips, (position + 1) + "公里累计用时" + MyUtils.secToMinStr2(totalTime));
                } else {
                    holder.setVisible(R.id.tv_total_time_tips, false);
                }
                //最后一项 不满1公里
                if (TextUtils.equals(stagePaceList.get(position).getIsComplete(), "0")) {
                    // A row with isComplete "0" is the final partial kilometre. Its normal layout
                    // is swapped for the "last" layout, which shows that row's own time.
                    holder.setVisible(R.id.rl_layout, false);
                    holder.setVisible(R.id.rl_last, true);
                    holder.setVisible(R.id.tv_not_total, true);
                    holder.setText(R.id.tv_not_total, "最后不足1公里用时" + MyUtils.secToMinStr2(Integer.parseInt(stagePaceList.get(position).getPaceSec())));
                }
            }
        };
        rcyStageRace.setAdapter(adapter);
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own.
        rcyStageRace.setNestedScrollingEnabled(false);
    }

    @Override
    public void requestPermissionsIfAboveM() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Maps each permission to the short label used in the denial message: location,
            // storage and device info.
            Map<String, String> requiredPermissions = new HashMap<>();
            requiredPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            requiredPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            requiredPermissions.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            for (String permission : requiredPermissions.keySet()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, requiredPermissions.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            } else {
                initData();
            }
        } else {
            initData();
        }
    }

    /**
     * Runs initMap before sending the query, so boundsBuilder and the marker views exist before
     * the reply is drawn. The reply arrives in onSuccess with NetworkAction.QueryHistoryTrack.
     */
    private void initData() {
        initMap(mSavedInstanceState);
        if (runId > -1) {
            Map<String, String> params = new HashMap<>();
            // Viewing someone else's run passes their id. Otherwise the logged-in user's inherited
            // userId is used.
            if (trackUserId == -1) {
                params.put("userId", String.valueOf(userId));
            } else {
                params.put("userId", String.valueOf(trackUserId));
            }
            params.put("runId", String.valueOf(runId));
            new NetworkUtil(this, NetworkAction.QueryHistoryTrack, params, 1, this).post();
        } else {
            MyUtils.showToast(this, "轨迹信息不存在！");
            finish();
        }
    }

    /**
     * Moves the camera before forwarding onCreate to the map view. Example: location "30.5,114.3"
     * centres on LatLng(30.5, 114.3) at zoom 18. Without a location, only the zoom is set.
     */
    private void initMap(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(location)) {
            String[] longs = location.split(",");
            LatLng localLatLng = new LatLng(Double.valueOf(longs[0]), Double.valueOf(longs[1]));
            activityTrackServiceMap.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(localLatLng, scale));
        } else {
            activityTrackServiceMap.getMap().moveCamera(CameraUpdateFactory.zoomTo(scale));
        }
        // The map view has to receive the activity's onCreate bundle before it can manage its own
        // state. The lifecycle methods at the end of the class forward the remaining callbacks.
        activityTrackServiceMap.onCreate(savedInstanceState);

        // 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转几种
        customStyle = new MyLocationStyle();
        customStyle.interval(2000) //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
                .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE)//设置定位蓝点的Style
                .radiusFillColor(Color.argb(0, 0, 0, 0))//设置圆形的填充颜色
                .strokeColor(Color.argb(0, 0, 0, 0));

        // Zoom buttons, rotation and tilt are all turned off, so the view stays a flat, north-up
        // picture of the route.
        activityTrackServiceMap.getMap().getUiSettings().setZoomControlsEnabled(false);
        activityTrackServiceMap.getMap().getUiSettings().setRotateGesturesEnabled(false);
        activityTrackServiceMap.getMap().getUiSettings().setTiltGesturesEnabled(false);
        activityTrackServiceMap.getMap().showBuildings(false); // 禁用3D建筑
        // The marker layouts are inflated with the map as parent only to get layout params. The
        // false flag keeps them out of the view tree, since they serve as marker icons.
        endMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
        startMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);
        // A fresh builder per initMap call. drawTrackOnMap adds every drawn vertex to it, and it
        // is never reset afterwards.
        boundsBuilder = new LatLngBounds.Builder();
    }

    /**
     * Handles the two share paths, the map, track and kilometre toggles, closing, and the error
     * badge. The two share cases differ only in the target activity and in the runId extra's type.
     */
    @OnClick({R.id.btn_interal_share, R.id.iv_right_share, R.id.iv_show_map, R.id.iv_show_track, R.id.iv_share_close, R.id.iv_show_km, R.id.rl_err_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_interal_share:   //分享
                // Footer and share button are hidden while the camera fits the route for the
                // screenshot. The Handler below restores them after one second, whether or not the
                // capture has finished.
                llShareFooter.setVisibility(View.GONE);
                rlInternalShare.setVisibility(View.GONE);

                // Fits the whole route with 80 dp padding. The screenshot is requested only after
                // the animation finishes, so the capture shows the complete track. A cancelled
                // animation takes no screenshot.
                activityTrackServiceMap.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), (int) MyUtils.dp2px(this, 80)), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        activityTrackServiceMap.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {

                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                // Only the two-argument callback acts, and only on a non-null
                                // bitmap. The data panel, avatar, optional scroll view screenshot
                                // and map bitmap go into static Constants fields for the next
                                // activity to read.
                                if (bitmap != null) {
                                    //地图截图成功
                                    Constants.shareBmpRun = MyUtils.createViewBitmap(llShareBg); //数据
                                    Constants.shareBmpHead = MyUtils.createViewBitmap(ivUserHeadImg);//头像

                                    if (stagePaceList.size() > 0) {
                                        Constants.shareLongBmp = MyUtils.getScreenshot(scrollView);
                                    } else {
                                        Constants.shareLongBmp = null;
                                    }
                                    Constants.shareBmpMap = bitmap; //地图
                                    Intent it = new Intent(HistoryTrackActivity.this, LookSetActivity.class);
                                    // runId is sent here as a String. The LongGraphShareActivity
                                    // path below sends it as a long, so each receiver has to read
                                    // the matching type.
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
                    public void run() {
                        llShareFooter.setVisibility(View.VISIBLE);
                        rlInternalShare.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;
            case R.id.iv_right_share:  //美化
                llShareFooter.setVisibility(View.GONE);
                rlInternalShare.setVisibility(View.GONE);
                activityTrackServiceMap.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), (int) MyUtils.dp2px(this, 80)), new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        activityTrackServiceMap.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
                            @Override
                            public void onMapScreenShot(Bitmap bitmap) {

                            }

                            @Override
                            public void onMapScreenShot(Bitmap bitmap, int status) {
                                if (bitmap != null) {
                                    //地图截图成功
                                    Constants.shareBmpRun = MyUtils.createViewBitmap(llShareBg); //数据
                                    Constants.shareBmpHead = MyUtils.createViewBitmap(ivUserHeadImg);//头像

                                    if (stagePaceList.size() > 0) {
                                        Constants.shareLongBmp = MyUtils.getScreenshot(scrollView);
                                    } else {
                                        Constants.shareLongBmp = null;
                                    }
                                    Constants.shareBmpMap = bitmap; //地图
                                    Intent it = new Intent(HistoryTrackActivity.this, LongGraphShareActivity.class);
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

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        llShareFooter.setVisibility(View.VISIBLE);
                        rlInternalShare.setVisibility(View.VISIBLE);
                    }
                }, 1000);
                break;
            case R.id.iv_show_map:
                // When labels are showing, this reveals the white cover and hides map text so only
                // the track stays visible. The else branch restores the base map. The eye icon
                // follows the state.
                if (isShowMap) {
                    if (circle != null) {
                        circle.setVisible(true);
                    }
                    activityTrackServiceMap.getMap().showMapText(false);
                    isShowMap = false;
                    ivShowMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_closed));
                } else {
                    if (circle != null) {
                        circle.setVisible(false);
                    }
                    activityTrackServiceMap.getMap().showMapText(true);
                    isShowMap = true;
                    ivShowMap.setImageDrawable(getResources().getDrawable(R.drawable.icon_eye_open));
                }
                break;
            case R.id.iv_show_track:
                // Refits the camera to every vertex drawn so far, with 100 dp padding.
                animateCameraToAdapterMap();
                break;
            case R.id.iv_share_close:
                finish();
                break;
            case R.id.iv_show_km:
                // Showing redraws the markers from the current stagePaceList through drawMarkers.
                // Hiding removes each marker in markerList from the map.
                if (!isShowMilePoints) {
                    drawMarkers(stagePaceList);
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
            case R.id.rl_err_data:
                // Reopens the same notice that dealTrackData shows automatically for invalid runs.
                showExceptionData("本次跑步记录配速异常，将不会被计入统计数据内");
                break;
            default:
                break;
        }
    }

    /**
     * Shows a notice dialog with only the confirm label set. Both click handlers are empty, so a
     * tap does nothing beyond what MyUtils.showCustomDialog itself does.
     */
    private void showExceptionData(String errMsg) {
        MyUtils.
                showCustomDialog(this,
                        "提示",
                        errMsg,
                        "",
                        "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        },
                        true,
                        false,
                        true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Denied permissions are collected by matching index, since permissions[i] corresponds to
        // grantResults[i].
        if (requestCode == REQUEST_CODE_PERMISSION) {
            List<String> failPermissions = new LinkedList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    failPermissions.add(permissions[i]);
                }
            }
            if (!failPermissions.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (String permission : failPermissions) {
                    sb.append(permissionHintMap.get(permission)).append("、");
                }
                // Removes the trailing separator. For example, if location and storage are denied,
                // the label list becomes "定位、存储".
                sb.deleteCharAt(sb.length() - 1);
                String hint = "未授予必要权限: " + sb.toString() + "，请前往设置页面开启权限";

                MyUtils.showCustomDialog(this, "温馨提示", hint, "取消", "设置",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the screen, because the map and data are never
                                // loaded without the permissions.
                                finish();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens this app's system details page so the user can grant the
                                // permissions, then finishes. A later visit starts the permission
                                // check again.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                finish();
                            }
                        }, false, true, false);


            } else {
                // Every requested permission was granted, so loading continues.
                initData();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        Gson gson = new Gson();
        // Only the shared envelope is parsed here, to check the code. dealTrackData parses the
        // same JSON again into the full model.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {

    }


    private void setAllData(NetworkAction action, String jsonData) {
        // Only QueryHistoryTrack is handled. Any other action is ignored.
        switch (action) {
            case QueryHistoryTrack:
                dealTrackData(jsonData);
                break;
        }
    }

    private void dealTrackData(String jsonData) {
        Gson gson = new Gson();
        HistoryTrackPointsData trackData = gson.fromJson(jsonData, HistoryTrackPointsData.class);
        // Needs non-null results and at least one track point. Otherwise the else branch shows a
        // toast and finishes. With a non-null but empty point list, execution then continues to
        // the split section below.
        if (trackData.getResults() != null && trackData.getResults().getTrackInfoLst().size() > 0) {
            if (trackData.getResults().getCalories() != null) {
                // Any calories text containing "-" is shown as "0". For example, "-12" becomes
                // "0".
                tvEmergyShare.setText(trackData.getResults().getCalories().contains("-") ? "0" : trackData.getResults().getCalories());
            } else {
                tvEmergyShare.setText("0");
            }
            if (!TextUtils.isEmpty(trackData.getResults().getIsPass())) {
                if (TextUtils.equals(trackData.getResults().getIsPass(), "1")) {
                    tvReachStatus.setVisibility(View.VISIBLE);
                    tvReachStatus.setText("任务已达标");
                    tvReachStatus.setBackgroundResource(R.drawable.reach_status_bg);
                } else if (TextUtils.equals(trackData.getResults().getIsPass(), "2")) {
                    tvReachStatus.setVisibility(View.VISIBLE);
                    tvReachStatus.setText("任务未达标");
                    tvReachStatus.setBackgroundResource(R.drawable.unreach_status_bg);
                }
            }


            // Mileage arrives as metres in text form and is shown as kilometres through df.
            tvDistanceShare.setText(df.format(Double.parseDouble(trackData.getResults().getMileage()) / 1000));
            tvTotalTimeShare.setText(trackData.getResults().getDuration());
            tvName.setText(trackData.getResults().getUserName());
            MyUtils.loadImg(this, ivUserHeadImg, trackData.getResults().getNickImg());
            tvSpeedShare.setText(trackData.getResults().getPace());
            // The first point is stored before hideMap so its pan limit is centred on the run's
            // start.
            startLat = trackData.getResults().getTrackInfoLst().get(0).getLatitude();
            startLon = trackData.getResults().getTrackInfoLst().get(0).getLongitude();

            // The cover circle is created and then hidden right away. It only appears when the
            // iv_show_map toggle is used.
            hideMap();
            if (circle != null) {
                circle.setVisible(false);
            }
            isErrData = trackData.getResults().getIsErrData();

            if (TextUtils.equals(isErrData, "1")) { //是无效数据
                rlInternalShare.setVisibility(View.GONE);
            } else {
                rlInternalShare.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(isErrData, "1")) { //是无效数据
                rlErrData.setVisibility(View.VISIBLE);
            } else {
                rlErrData.setVisibility(View.GONE);
            }

            endMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
            startMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);
            // Start and end markers sit on the first and last track points, anchored at their
            // centres.
            MarkerOptions startMarkerOptions = new MarkerOptions().position(new LatLng(trackData.getResults().getTrackInfoLst().get(0).getLatitude(), trackData.getResults().getTrackInfoLst().get(0).getLongitude())).anchor(.5f, .5f).icon(BitmapDescriptorFactory.fromView(startMarkerView));
            activityTrackServiceMap.getMap().addMarker(startMarkerOptions);
            MarkerOptions endMarkerOptions = new MarkerOptions().position(new LatLng(trackData.getResults().getTrackInfoLst().get(trackData.getResults().getTrackInfoLst().size() - 1).getLatitude(),
                    trackData.getResults().getTrackInfoLst().get(trackData.getResults().getTrackInfoLst().size() - 1).getLongitude())).anchor(.5f, .5f).icon(BitmapDescriptorFactory.fromView(endMarkerView));
            activityTrackServiceMap.getMap().addMarker(endMarkerOptions);
            try {
                // A date parse failure is only logged, and tvTime keeps whatever text it had
                // before.
                tvTime.setText(MyUtils.formatDataStr(trackData.getResults().getStartTime()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            List<Point> points = new ArrayList<>();
            List<HistoryTrackPointsData.ResultsBean.TrackInfoLstBean> trackDataList = trackData.getResults().getTrackInfoLst();
            //画分段绘制轨迹
            if (!TextUtils.isEmpty(trackData.getResults().getTrackPointSize())) {
                Gson gson2 = new Gson();
                List<SportTimeBean> list = (List<SportTimeBean>) gson2.fromJson(trackData.getResults().getTrackPointSize(), new TypeToken<List<SportTimeBean>>() {
                }.getType());
                // With two or more time segments, each segment is drawn as its own polyline, so
                // gaps between them are not joined. With zero or one segment, all points form a
                // single polyline.
                if (list != null && list.size() > 1) {
                    int startIndex = -1;
                    int endIndex = -1;
                    //判断时间差 画多段轨迹，每段时间不线程
                    for (int i = 0; i < list.size(); i++) {
                        //先取每次开始的点和结束点的时间，再去轨迹集合里去画点
                        long startTime = Long.parseLong(list.get(i).getStartTime());
                        long endTime = Long.parseLong(list.get(i).getEndTime());
                        // The search starts after the previous segment's start, so segments must
                        // be listed in time order. startIndex becomes the first point whose time
                        // is at or after the segment start.
                        for (int j = startIndex + 1; j < trackDataList.size(); j++) {
                            if (startTime <= trackDataList.get(j).getLocateTimeLong()) {
                                startIndex = j;
                                Log.e("startIndex", startIndex + "");
                                break;
                            }
                        }
                        // endIndex becomes the first later point with time at or after the segment
                        // end. If no point reaches it, endIndex falls back to the last index.
                        for (int j = startIndex + 1; j < trackDataList.size(); j++) {
                            if (endTime <= trackDataList.get(j).getLocateTimeLong()) {
                                endIndex = j;
                                Log.e("endIndex", endIndex + "");
                                break;
                            } else {
                                endIndex = trackDataList.size() - 1;
                            }
                        }
                        //过滤静止点
                        int newStartIndex = startIndex + 1;
                        // Skips leading points that do not move. The start becomes the point right
                        // after the first pair whose latitude and longitude both differ. If no
                        // such pair exists, it stays at startIndex + 1.
                        for (int j = newStartIndex; j < endIndex - 1; j++) {
                            if ((trackDataList.get(j).getLatitude() != trackDataList.get(j + 1).getLatitude() && trackDataList.get(j).getLongitude() != trackDataList.get(j + 1).getLongitude())) {
                                newStartIndex = j + 1;
                                break;
                            }
                        }
                        startIndex = newStartIndex;
                        Log.e("index", "startIndex:" + startIndex + "/endIndex:" + endIndex);
                        List<Point> tempPoints = new ArrayList<>();
                        // End is exclusive. Example: point times 100, 110, …, 190, and a segment
                        // from 125 to 165, give startIndex 3 and endIndex 7. If points 4 and 5
                        // differ in both coordinates, the start moves to 5 and points 5 and 6 are
                        // drawn.
                        for (int j = startIndex; j < endIndex; j++) {
                            Point point = new Point();
                            point.setLat(trackDataList.get(j).getLatitude());
                            point.setLng(trackDataList.get(j).getLongitude());
                            Log.e("speed", "speed2" + trackDataList.get(j).getSpeed());
                            point.setSpeed(Double.parseDouble(trackDataList.get(j).getSpeed()));
                            tempPoints.add(point);
                        }
                        // Only the final segment is passed true for isEnd.
                        if (i == list.size() - 1) {
                            drawTrackOnMap(tempPoints, true);
                        } else {
                            drawTrackOnMap(tempPoints, false);
                        }
                    }
                } else {
                    for (int i = 0; i < trackDataList.size(); i++) {
                        Point point = new Point();
                        point.setLat(trackDataList.get(i).getLatitude());
                        point.setLng(trackDataList.get(i).getLongitude());
                        point.setSpeed(Double.parseDouble(trackDataList.get(i).getSpeed()));
                        points.add(point);
                    }
                    drawTrackOnMap(points, true);
                }
            } else {
                for (int i = 0; i < trackDataList.size(); i++) {
                    Point point = new Point();
                    point.setLat(trackDataList.get(i).getLatitude());
                    point.setLng(trackDataList.get(i).getLongitude());
                    point.setSpeed(Double.parseDouble(trackDataList.get(i).getSpeed()));
                    points.add(point);
                }
                drawTrackOnMap(points, true);
            }
            // Run status "2" or the invalid flag opens the same notice that the error badge shows.
            if (TextUtils.equals(trackData.getResults().getRunStatus(), "2") || TextUtils.equals(isErrData, "1")) {
                showExceptionData("本次跑步记录配速异常，将不会被计入统计数据内");
            }
            if (trackData.getResults().getPointList() != null) {
                List<PointListBean> pointList = trackData.getResults().getPointList();
                // Up to three check-in slots are laid out. The list size decides how many slots
                // are visible. The trailing connector of the last visible slot is hidden.
                if (pointList.size() > 0) {
                    layoutTaskInfo.setVisibility(View.VISIBLE);
                    int countSum = 0;
                    for (int i = 0; i < pointList.size(); i++) {
                        int size = pointList.size();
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
                        // A completed point at index i turns slot i's icon and text green, plus
                        // the connector leading into it. countSum counts completed entries across
                        // the whole list, including any beyond the third.
                        if (pointList.get(i).getIsComplete() == 1) {  //1表示完成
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
                            countSum++;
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
                    tvTaskCount.setText(countSum + "");
                    // A flag marker is placed for every check-in point, not only the three shown
                    // in the slots.
                    drawClockInTaskMarker(pointList);
                } else {
                    layoutTaskInfo.setVisibility(View.GONE);
                }
            } else {
                layoutTaskInfo.setVisibility(View.GONE);
            }
        } else {
            MyUtils.showToast(this, "轨迹点不存在！");
            finish();
        }

        // Null results were already handled by the finish above. The return only keeps the split
        // parsing below from reading a null object.
        if (trackData.getResults() == null) {
            return;
        }
        // The section is hidden when the splits text is null or empty. Otherwise it is parsed, and
        // an empty array such as "[]" also hides it.
        if (TextUtils.isEmpty(trackData.getResults().getStagePaces())
                && !TextUtils.equals(trackData.getResults().getStagePaces(), "[]")) {
            llStagePace.setVisibility(View.GONE);
        } else {
            stagePaceList = (List<StagePace>) gson.fromJson(trackData.getResults().getStagePaces(), new TypeToken<List<StagePace>>() {
            }.getType());
            if (stagePaceList.size() > 0) {
                loadStagePaceList(stagePaceList);
            } else {
                llStagePace.setVisibility(View.GONE);
            }
            // Kilometre markers are drawn whenever splits were parsed, and the toggle state and
            // icon are reset to shown.
            drawMarkers(stagePaceList);
            isShowMilePoints = true;
            ivShowKm.setImageDrawable(getResources().getDrawable(R.drawable.icon_km_open));
        }
    }

    /**
     * Adds a marker only for completed splits, labelled with the kilometre number i + 1. Each call
     * appends to markerList.
     */
    private void drawMarkers(List<StagePace> stagePaceList) {
        for (int i = 0; i < stagePaceList.size(); i++) {
            if (TextUtils.equals(stagePaceList.get(i).getIsComplete(), "1")) {
                String point = stagePaceList.get(i).getPoint();
                // The point text is split at the first comma. For example, "30.1,114.2" becomes
                // LatLng(30.1, 114.2).
                setMileMarkers(String.valueOf(i + 1), new LatLng(Double.parseDouble(point.substring(0, point.indexOf(","))), Double.parseDouble(point.substring(point.indexOf(",") + 1, point.length()))));
            }
        }
    }

    private void hideMap() {
        // A white circle (colour int -1) centred at 0,0 with a radius of 999999999 m, large enough
        // to cover the whole globe. Showing it hides the base map under the track.
        LatLng latLng = new LatLng(0, 0);
        circle = activityTrackServiceMap.getMap().addCircle(new CircleOptions()
                .center(latLng)
                .radius(999999999.0D)
                .fillColor(-1)
                .strokeColor(-1)
                .strokeWidth(0));
        // Panning is limited to ±10 degrees around the start. For example, a start at 30,114
        // limits the view to latitudes 20 to 40 and longitudes 104 to 124.
        LatLng southwestLatLng = new LatLng(startLat - 10, startLon - 10);
        LatLng northeastLatLng = new LatLng(startLat + 10, startLon + 10);
        LatLngBounds latLngBounds = new LatLngBounds(southwestLatLng, northeastLatLng);
        activityTrackServiceMap.getMap().setMapStatusLimits(latLngBounds);
        animateCameraToAdapterMap();
    }

    /**
     * Running total of the distance of every drawn segment, used only for logging.
     */
    private double distance2 = 0;

    /**
     * Smooths one segment with intensity 3, keeps only points whose speed is above zero, and adds
     * them as a gradient polyline. It also grows boundsBuilder, so the camera and the share
     * captures cover all segments drawn so far.
     */
    private void drawTrackOnMap(List<Point> points, boolean isEnd) {
        distance2 += MyUtils.countDistance(points);
        Log.e("countDistance", "countDistance" + distance2);
        List<Integer> colors = new ArrayList<>();


        endMarkerView = LayoutInflater.from(this).inflate(R.layout.end_marker_layout, activityTrackServiceMap, false);
        startMarkerView = LayoutInflater.from(this).inflate(R.layout.start_marker_layout, activityTrackServiceMap, false);
        PathSmoothTool mpathSmoothTool = new PathSmoothTool();
        PathSmoothToolWithSpeed pathSmoothToolWithSpeed = new PathSmoothToolWithSpeed();
        pathSmoothToolWithSpeed.setIntensity(3);
        mpathSmoothTool.setIntensity(3);
        //轨迹绘制
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.lineJoinType(PolylineOptions.LineJoinType.LineJoinRound);

        List<Point> pathPoints = pathSmoothToolWithSpeed.pathOptimize(points);//轨迹平滑，用于轨迹绘制

        for (int i = 0; i < pathPoints.size(); i++) {
            // Each kept point adds exactly one colour and one vertex, which keeps colorValues
            // aligned one-to-one with the polyline's points for useGradient.
            if (pathPoints.get(i).getSpeed() > 0) {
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

        // The camera is refitted after every segment, so the final fit covers the whole run.
        animateCameraToAdapterMap();
    }

    private void animateCameraToAdapterMap() {
        // Uses 100 dp padding, while the share paths use 80 dp for their screenshots.
        activityTrackServiceMap.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), (int) MyUtils.dp2px(this, 100)));
    }

    /**
     * Created in initMap and only ever added to. Each build covers every vertex drawn since then.
     */
    private LatLngBounds.Builder boundsBuilder;

    @OnClick(R.id.tv_distance_share)
    public void onViewClicked() {
    }

    private void setMileMarkers(String mileStr, LatLng mileLatLng) {
        // The marker icon is a view from MyUtils.getMyView showing the kilometre label. The label
        // is also stored as the marker's object.
        Marker mileMarker = activityTrackServiceMap.getMap().addMarker(new MarkerOptions()
                .position(mileLatLng)
                .icon(BitmapDescriptorFactory.fromView(MyUtils.getMyView(HistoryTrackActivity.this, mileStr))));
        mileMarker.setObject(mileStr);
        // Tracked so the iv_show_km toggle can remove the marker later.
        markerList.add(mileMarker);
    }

    /**
     * 画打卡任务点标记
     */
    private void drawClockInTaskMarker(List<PointListBean> pointList) {
        // Adds one flag marker at each check-in point's coordinates, using an empty label for the
        // flag view.
        List<Marker> flagMarkerList = new ArrayList<>();
        for (int i = 0; i < pointList.size(); i++) {
            Marker mileMarker = activityTrackServiceMap.getMap().addMarker(new MarkerOptions()
                    .position(new LatLng(pointList.get(i).getPointLatitude(),
                            pointList.get(i).getPointLongitude()))
                    .icon(BitmapDescriptorFactory.fromView(MyUtils.getMapFlagView(this, ""))));
            flagMarkerList.add(mileMarker);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextureMapView needs the host's lifecycle callbacks forwarded, here and in the three
        // methods below.
        activityTrackServiceMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityTrackServiceMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map view's own state into the bundle that initMap later hands back to its
        // onCreate.
        activityTrackServiceMap.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        activityTrackServiceMap.onDestroy();
        super.onDestroy();
    }

}
