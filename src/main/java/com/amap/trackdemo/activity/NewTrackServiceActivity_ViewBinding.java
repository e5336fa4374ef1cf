/*
 * Looks up the views of NewTrackServiceActivity's layout by resource id, stores each in a field of
 * the activity, and sends clicks on fourteen of them to the activity's one onViewClicked method.
 * The constructor walks a fixed list of ids under a root view, and each lookup fails at once if
 * its id is missing or has the wrong widget class. Each clickable view is also kept in a field of
 * this class, so that unbind can detach its listener after the activity's own fields have been
 * cleared. unbind clears every field it set, must be called only once, and throws if it is called
 * again.
 */
package com.amap.trackdemo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.PbButton;
import cn.com.belrelin.running.view.ToastView;

import com.amap.api.maps.TextureMapView;
import com.amap.trackdemo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewTrackServiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and unbind uses that
   * null to detect a second call.
   */
  private NewTrackServiceActivity target;

  /**
   * This field and the thirteen after it hold the views that got click listeners. They belong to
   * this object rather than the activity, so unbind can still reach the views after nulling the
   * target's fields.
   */
  private View ivMapViewClick;
  private View ivBackClick;
  private View llPauseBeginClick;
  private View ivSmallClick;
  private View ivBigClick;
  private View pbButtonClick;
  private View ivShareCloseClick;
  private View ivRightShareClick;
  private View ivShowKmClick;
  private View ivShowMapClick;
  private View ivShowTrackClick;
  private View ivRunSettingsClick;
  private View btnInteralShareClick;
  private View layoutClockInClick;

  /**
   * Convenience constructor that uses the activity window's decor view as the root for every
   * lookup.
   */
  @UiThread
  public NewTrackServiceActivity_ViewBinding(NewTrackServiceActivity target) {
    // The decor view holds the layout only after the activity has set its content view. If this
    // runs earlier, the first required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all fields and listeners, resolving every id under source. Lookups run in the order
   * written, and any failure throws mid-way. A partial failure leaves earlier fields assigned and
   * earlier listeners attached, with no later cleanup from this object, because the constructor
   * never returns it.
   */
  @UiThread
  public NewTrackServiceActivity_ViewBinding(final NewTrackServiceActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view. It is needed between the lookup and the
    // cast so the same instance can receive the listener and be stored for unbind.
    View view;
    // findRequiredViewAsType fails if no view has this id or if it is not a TextView. The quoted
    // description only names the field in that error message.
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.mTvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTvTotalTime'", TextView.class);
    // Clickable views use find-then-cast in two steps instead of one call, because the uncast View
    // is what gets the listener and is saved in ivMapViewClick.
    view = Utils.findRequiredView(source, R.id.iv_map_view, "field 'ivMapView' and method 'onViewClicked'");
    target.ivMapView = Utils.castView(view, R.id.iv_map_view, "field 'ivMapView'", ImageView.class);
    ivMapViewClick = view;
    // A debouncing listener ignores taps that arrive before it re-enables itself after a click, so
    // a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClicked must tell the fourteen
        // sources apart by the view it receives, usually by its id. A view added here needs a
        // matching branch there.
        target.onViewClicked(p0);
      }
    });
    // Plain fields are only assigned, with no listener. A new clickable view needs the find, cast,
    // save and listener pattern, plus matching cleanup in unbind.
    target.llMapview = Utils.findRequiredViewAsType(source, R.id.ll_mapview, "field 'llMapview'", LinearLayout.class);
    target.llBasicView = Utils.findRequiredViewAsType(source, R.id.ll_basic_view, "field 'llBasicView'", LinearLayout.class);
    target.llBasicBtn = Utils.findRequiredViewAsType(source, R.id.ll_basic_btn, "field 'llBasicBtn'", LinearLayout.class);
    target.tvBasicSpeed = Utils.findRequiredViewAsType(source, R.id.tv_basic_speed, "field 'tvBasicSpeed'", TextView.class);
    target.tvBasicTime = Utils.findRequiredViewAsType(source, R.id.tv_basic_time, "field 'tvBasicTime'", TextView.class);
    target.tvBasicEnergy = Utils.findRequiredViewAsType(source, R.id.tv_basic_energy, "field 'tvBasicEnergy'", TextView.class);
    target.tvBasicDistance = Utils.findRequiredViewAsType(source, R.id.tv_basic_distance, "field 'tvBasicDistance'", TextView.class);
    // Same pattern as ivMapView. The raw view goes into ivBackClick so unbind can remove this
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBasePage = Utils.findRequiredViewAsType(source, R.id.ll_base_page, "field 'llBasePage'", LinearLayout.class);
    target.ivPauseImg = Utils.findRequiredViewAsType(source, R.id.iv_pause_img, "field 'ivPauseImg'", ImageView.class);
    target.tvPauseStart = Utils.findRequiredViewAsType(source, R.id.tv_pause_start, "field 'tvPauseStart'", TextView.class);
    // The listener is attached to the whole LinearLayout, so a tap anywhere inside it reaches
    // onViewClicked with the layout as the view, not the inner image or text.
    view = Utils.findRequiredView(source, R.id.ll_pause_begin, "field 'llPauseBegin' and method 'onViewClicked'");
    target.llPauseBegin = Utils.castView(view, R.id.ll_pause_begin, "field 'llPauseBegin'", LinearLayout.class);
    llPauseBeginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRunningStatus = Utils.findRequiredViewAsType(source, R.id.tv_running_status, "field 'tvRunningStatus'", TextView.class);
    // ivSmall and ivBig below get separate listener objects, but both call the same handler.
    view = Utils.findRequiredView(source, R.id.iv_small, "field 'ivSmall' and method 'onViewClicked'");
    target.ivSmall = Utils.castView(view, R.id.iv_small, "field 'ivSmall'", ImageView.class);
    ivSmallClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_big, "field 'ivBig' and method 'onViewClicked'");
    target.ivBig = Utils.castView(view, R.id.iv_big, "field 'ivBig'", ImageView.class);
    ivBigClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast targets the app's own PbButton class. The layout element must be that class or a
    // subclass, or castView throws.
    view = Utils.findRequiredView(source, R.id.pb_button, "field 'pbButton' and method 'onViewClicked'");
    target.pbButton = Utils.castView(view, R.id.pb_button, "field 'pbButton'", PbButton.class);
    pbButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a RelativeLayout. Each ...AsType call checks the declared class, so changing the
    // widget type in the layout also requires changing the class argument here.
    target.layoutGpsStatus = Utils.findRequiredViewAsType(source, R.id.layout_gps_status, "field 'layoutGpsStatus'", RelativeLayout.class);
    target.tvBasicDistanceTips = Utils.findRequiredViewAsType(source, R.id.tv_basic_distance_tips, "field 'tvBasicDistanceTips'", TextView.class);
    target.tvBasicSpeedTips = Utils.findRequiredViewAsType(source, R.id.tv_basic_speed_tips, "field 'tvBasicSpeedTips'", TextView.class);
    target.tvBasicTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_basic_time_tips, "field 'tvBasicTimeTips'", TextView.class);
    // Only the reference to the TextureMapView is stored here. Nothing in this class forwards
    // activity lifecycle calls to the map.
    target.activityTrackServiceMap = Utils.findRequiredViewAsType(source, R.id.activity_track_service_map, "field 'activityTrackServiceMap'", TextureMapView.class);
    // ivShareClose and ivRightShare below both get listeners that lead to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_share_close, "field 'ivShareClose' and method 'onViewClicked'");
    target.ivShareClose = Utils.castView(view, R.id.iv_share_close, "field 'ivShareClose'", ImageView.class);
    ivShareCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_share, "field 'ivRightShare' and method 'onViewClicked'");
    target.ivRightShare = Utils.castView(view, R.id.iv_right_share, "field 'ivRightShare'", ImageView.class);
    ivRightShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlShare and the text and image fields after it are looked up unconditionally. They must
    // exist in the layout even if they start hidden, because a missing id throws.
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    // The class argument is CircleImageView from the third-party circleimageview library. The
    // element with this id must be that type.
    target.ivUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'ivUserHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistanceShare = Utils.findRequiredViewAsType(source, R.id.tv_distance_share, "field 'tvDistanceShare'", TextView.class);
    target.tvSpeedShare = Utils.findRequiredViewAsType(source, R.id.tv_speed_share, "field 'tvSpeedShare'", TextView.class);
    target.tvTotalTimeShare = Utils.findRequiredViewAsType(source, R.id.tv_total_time_share, "field 'tvTotalTimeShare'", TextView.class);
    target.tvEmergyShare = Utils.findRequiredViewAsType(source, R.id.tv_emergy_share, "field 'tvEmergyShare'", TextView.class);
    // The field is named with an ll prefix but is checked against RelativeLayout. The cast follows
    // the class argument, not the name, so the layout must use a RelativeLayout here.
    target.llShareFooter = Utils.findRequiredViewAsType(source, R.id.ll_share_footer, "field 'llShareFooter'", RelativeLayout.class);
    target.llMapFooter = Utils.findRequiredViewAsType(source, R.id.ll_map_footer, "field 'llMapFooter'", LinearLayout.class);
    target.llMapBtn = Utils.findRequiredViewAsType(source, R.id.ll_map_btn, "field 'llMapBtn'", LinearLayout.class);
    target.llShareBg = Utils.findRequiredViewAsType(source, R.id.ll_share_bg, "field 'llShareBg'", LinearLayout.class);
    // The three dot images are separate required views. Each id must be present even though they
    // look interchangeable.
    target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot_1, "field 'ivDot1'", ImageView.class);
    target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot_2, "field 'ivDot2'", ImageView.class);
    target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot_3, "field 'ivDot3'", ImageView.class);
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    target.tvGpsStatusMap = Utils.findRequiredViewAsType(source, R.id.tv_gps_status_map, "field 'tvGpsStatusMap'", TextView.class);
    target.ivDotMap1 = Utils.findRequiredViewAsType(source, R.id.iv_dot_map_1, "field 'ivDotMap1'", ImageView.class);
    target.ivDotMap2 = Utils.findRequiredViewAsType(source, R.id.iv_dot_map_2, "field 'ivDotMap2'", ImageView.class);
    target.ivDotMap3 = Utils.findRequiredViewAsType(source, R.id.iv_dot_map_3, "field 'ivDotMap3'", ImageView.class);
    // NestedScrollView comes from the support library. A platform ScrollView with this id would
    // fail the type check.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only the RecyclerView is stored. No adapter or layout manager is set here.
    target.rcyStageRace = Utils.findRequiredViewAsType(source, R.id.rcy_stage_race, "field 'rcyStageRace'", RecyclerView.class);
    target.llRunningTitle = Utils.findRequiredViewAsType(source, R.id.ll_running_title, "field 'llRunningTitle'", LinearLayout.class);
    target.llMapActionBtn = Utils.findRequiredViewAsType(source, R.id.ll_map_action_btn, "field 'llMapActionBtn'", LinearLayout.class);
    target.llMapviewTitle = Utils.findRequiredViewAsType(source, R.id.ll_mapview_title, "field 'llMapviewTitle'", LinearLayout.class);
    // ivShowKm, ivShowMap and ivShowTrack each get a separate listener and a separate saved field,
    // and all three share the single handler.
    view = Utils.findRequiredView(source, R.id.iv_show_km, "field 'ivShowKm' and method 'onViewClicked'");
    target.ivShowKm = Utils.castView(view, R.id.iv_show_km, "field 'ivShowKm'", ImageView.class);
    ivShowKmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_map, "field 'ivShowMap' and method 'onViewClicked'");
    target.ivShowMap = Utils.castView(view, R.id.iv_show_map, "field 'ivShowMap'", ImageView.class);
    ivShowMapClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_track, "field 'ivShowTrack' and method 'onViewClicked'");
    target.ivShowTrack = Utils.castView(view, R.id.iv_show_track, "field 'ivShowTrack'", ImageView.class);
    ivShowTrackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStagePace = Utils.findRequiredViewAsType(source, R.id.ll_stage_pace, "field 'llStagePace'", LinearLayout.class);
    // ivRunSettings is handled like the other image buttons. Its saved view ivRunSettingsClick is
    // released in unbind.
    view = Utils.findRequiredView(source, R.id.iv_run_settings, "field 'ivRunSettings' and method 'onViewClicked'");
    target.ivRunSettings = Utils.castView(view, R.id.iv_run_settings, "field 'ivRunSettings'", ImageView.class);
    ivRunSettingsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked as a Button. The id and field spelling must match the layout and the activity
    // exactly, since this class only refers to them.
    view = Utils.findRequiredView(source, R.id.btn_interal_share, "field 'btnInteralShare' and method 'onViewClicked'");
    target.btnInteralShare = Utils.castView(view, R.id.btn_interal_share, "field 'btnInteralShare'", Button.class);
    btnInteralShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clock-in views that follow are looked up in the same pass. Only layoutClockIn among them
    // gets a click listener.
    target.rlInternalShare = Utils.findRequiredViewAsType(source, R.id.rl_internal_share, "field 'rlInternalShare'", RelativeLayout.class);
    target.layoutClockInDone = Utils.findRequiredViewAsType(source, R.id.layout_clock_in_done, "field 'layoutClockInDone'", LinearLayout.class);
    target.tvNextClockIn = Utils.findRequiredViewAsType(source, R.id.tv_next_clock_in, "field 'tvNextClockIn'", TextView.class);
    target.layoutNextClockIn = Utils.findRequiredViewAsType(source, R.id.layout_next_clock_in, "field 'layoutNextClockIn'", LinearLayout.class);
    target.layoutClockInTips = Utils.findRequiredViewAsType(source, R.id.layout_clock_in_tips, "field 'layoutClockInTips'", LinearLayout.class);
    // Clickable LinearLayout. Taps on its children reach the handler only if those children do not
    // consume the click themselves.
    view = Utils.findRequiredView(source, R.id.layout_clock_in, "field 'layoutClockIn' and method 'onViewClicked'");
    target.layoutClockIn = Utils.castView(view, R.id.layout_clock_in, "field 'layoutClockIn'", LinearLayout.class);
    layoutClockInClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskTips1 = Utils.findRequiredViewAsType(source, R.id.tv_task_tips1, "field 'tvTaskTips1'", TextView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    // Each clock item has three images, an icon, a text and a container, all required. Removing
    // any of these from the layout makes binding fail.
    target.layoutClockItem1Iv1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item1_iv1, "field 'layoutClockItem1Iv1'", ImageView.class);
    target.layoutClockItem1Iv2 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item1_iv2, "field 'layoutClockItem1Iv2'", ImageView.class);
    target.layoutClockItem1Iv3 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item1_iv3, "field 'layoutClockItem1Iv3'", ImageView.class);
    target.layoutClockItem1Icon = Utils.findRequiredViewAsType(source, R.id.layout_clock_item1_icon, "field 'layoutClockItem1Icon'", ImageView.class);
    target.layoutClockItem1Tv1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item1_tv1, "field 'layoutClockItem1Tv1'", TextView.class);
    target.layoutClockItem1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item1, "field 'layoutClockItem1'", LinearLayout.class);
    target.layoutClockItem2Iv1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item2_iv1, "field 'layoutClockItem2Iv1'", ImageView.class);
    target.layoutClockItem2Iv2 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item2_iv2, "field 'layoutClockItem2Iv2'", ImageView.class);
    target.layoutClockItem2Iv3 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item2_iv3, "field 'layoutClockItem2Iv3'", ImageView.class);
    target.layoutClockItem2Icon = Utils.findRequiredViewAsType(source, R.id.layout_clock_item2_icon, "field 'layoutClockItem2Icon'", ImageView.class);
    target.layoutClockItem2Tv1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item2_tv1, "field 'layoutClockItem2Tv1'", TextView.class);
    target.layoutClockItem2 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item2, "field 'layoutClockItem2'", LinearLayout.class);
    target.layoutClockItem3Iv1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item3_iv1, "field 'layoutClockItem3Iv1'", ImageView.class);
    target.layoutClockItem3Iv2 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item3_iv2, "field 'layoutClockItem3Iv2'", ImageView.class);
    target.layoutClockItem3Iv3 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item3_iv3, "field 'layoutClockItem3Iv3'", ImageView.class);
    target.layoutClockItem3Icon = Utils.findRequiredViewAsType(source, R.id.layout_clock_item3_icon, "field 'layoutClockItem3Icon'", ImageView.class);
    target.layoutClockItem3Tv1 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item3_tv1, "field 'layoutClockItem3Tv1'", TextView.class);
    target.layoutClockItem3 = Utils.findRequiredViewAsType(source, R.id.layout_clock_item3, "field 'layoutClockItem3'", LinearLayout.class);
    target.layoutTaskInfo = Utils.findRequiredViewAsType(source, R.id.layout_task_info, "field 'layoutTaskInfo'", LinearLayout.class);
    target.tvReachStatus = Utils.findRequiredViewAsType(source, R.id.tv_reach_status, "field 'tvReachStatus'", TextView.class);
    // ToastView is a custom class. The last lookup matters as much as the first, because a failure
    // here still aborts after every earlier listener is attached.
    target.tovPopInfo = Utils.findRequiredViewAsType(source, R.id.tov_pop_info, "field 'tovPopInfo'", ToastView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the rest of the method can keep using the activity after the field is
    // cleared.
    NewTrackServiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing,
    // which makes double cleanup visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a call that fails part-way still counts as unbound and
    // will not run again.
    this.target = null;

    // Nulling each activity field drops the activity's hold on the view tree. Code in the activity
    // that touches these fields after unbind will get null.
    target.mTvDistance = null;
    target.mTvSpeed = null;
    target.mTvTotalTime = null;
    target.ivMapView = null;
    target.llMapview = null;
    target.llBasicView = null;
    target.llBasicBtn = null;
    target.tvBasicSpeed = null;
    target.tvBasicTime = null;
    target.tvBasicEnergy = null;
    target.tvBasicDistance = null;
    target.ivBack = null;
    target.llBasePage = null;
    target.ivPauseImg = null;
    target.tvPauseStart = null;
    target.llPauseBegin = null;
    target.tvRunningStatus = null;
    target.ivSmall = null;
    target.ivBig = null;
    target.pbButton = null;
    target.layoutGpsStatus = null;
    target.tvBasicDistanceTips = null;
    target.tvBasicSpeedTips = null;
    target.tvBasicTimeTips = null;
    target.activityTrackServiceMap = null;
    target.ivShareClose = null;
    target.ivRightShare = null;
    target.rlShare = null;
    target.ivUserHeadImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDistanceShare = null;
    target.tvSpeedShare = null;
    target.tvTotalTimeShare = null;
    target.tvEmergyShare = null;
    target.llShareFooter = null;
    target.llMapFooter = null;
    target.llMapBtn = null;
    target.llShareBg = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.tvTopTip = null;
    target.tvGpsStatus = null;
    target.tvGpsStatusMap = null;
    target.ivDotMap1 = null;
    target.ivDotMap2 = null;
    target.ivDotMap3 = null;
    target.scrollView = null;
    target.rcyStageRace = null;
    target.llRunningTitle = null;
    target.llMapActionBtn = null;
    target.llMapviewTitle = null;
    target.ivShowKm = null;
    target.ivShowMap = null;
    target.ivShowTrack = null;
    target.llStagePace = null;
    target.ivRunSettings = null;
    target.btnInteralShare = null;
    target.rlInternalShare = null;
    target.layoutClockInDone = null;
    target.tvNextClockIn = null;
    target.layoutNextClockIn = null;
    target.layoutClockInTips = null;
    target.layoutClockIn = null;
    target.tvTaskTips1 = null;
    target.tvTaskCount = null;
    target.layoutClockItem1Iv1 = null;
    target.layoutClockItem1Iv2 = null;
    target.layoutClockItem1Iv3 = null;
    target.layoutClockItem1Icon = null;
    target.layoutClockItem1Tv1 = null;
    target.layoutClockItem1 = null;
    target.layoutClockItem2Iv1 = null;
    target.layoutClockItem2Iv2 = null;
    target.layoutClockItem2Iv3 = null;
    target.layoutClockItem2Icon = null;
    target.layoutClockItem2Tv1 = null;
    target.layoutClockItem2 = null;
    target.layoutClockItem3Iv1 = null;
    target.layoutClockItem3Iv2 = null;
    target.layoutClockItem3Iv3 = null;
    target.layoutClockItem3Icon = null;
    target.layoutClockItem3Tv1 = null;
    target.layoutClockItem3 = null;
    target.layoutTaskInfo = null;
    target.tvReachStatus = null;
    target.tovPopInfo = null;

    // Listeners are removed through this object's saved views, because the target's fields were
    // nulled above. Each listener captured the activity, so clearing it stops the views from
    // holding the activity.
    ivMapViewClick.setOnClickListener(null);
    // The saved view is released after its listener is detached. Doing it in the other order would
    // lose the reference needed to detach.
    ivMapViewClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    llPauseBeginClick.setOnClickListener(null);
    llPauseBeginClick = null;
    ivSmallClick.setOnClickListener(null);
    ivSmallClick = null;
    ivBigClick.setOnClickListener(null);
    ivBigClick = null;
    pbButtonClick.setOnClickListener(null);
    pbButtonClick = null;
    ivShareCloseClick.setOnClickListener(null);
    ivShareCloseClick = null;
    ivRightShareClick.setOnClickListener(null);
    ivRightShareClick = null;
    ivShowKmClick.setOnClickListener(null);
    ivShowKmClick = null;
    ivShowMapClick.setOnClickListener(null);
    ivShowMapClick = null;
    ivShowTrackClick.setOnClickListener(null);
    ivShowTrackClick = null;
    ivRunSettingsClick.setOnClickListener(null);
    ivRunSettingsClick = null;
    btnInteralShareClick.setOnClickListener(null);
    btnInteralShareClick = null;
    // This clears the last of the fourteen listeners. A clickable view added to the constructor
    // needs a matching pair of lines here, or its listener keeps holding the activity.
    layoutClockInClick.setOnClickListener(null);
    layoutClockInClick = null;
  }
}
