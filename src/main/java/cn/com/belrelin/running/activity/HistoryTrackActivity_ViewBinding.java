/*
 * Connects HistoryTrackActivity to the views of its layout and undoes that connection later. The
 * two-argument constructor looks up each view by resource id under a source view. It stores each
 * view into a field of the activity and attaches debounced click listeners to eight of them, which
 * forward to the activity's onViewClicked handlers. The clickable views are also kept in this
 * object's own fields, so unbind can still reach them after it has cleared the activity's fields.
 * Create one instance after the layout exists and call unbind once when the views are no longer
 * needed; a second unbind call throws.
 */
package cn.com.belrelin.running.activity;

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

import cn.com.readygo.R;

import com.amap.api.maps.TextureMapView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HistoryTrackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity, and also serves as the "still bound" flag: it is non-null from
   * construction until unbind, which sets it to null and rejects any later call.
   */
  private HistoryTrackActivity target;

  /**
   * Private copies of the eight clickable views, kept apart from the activity's fields because
   * unbind nulls those fields first and still has to remove the listeners from these views.
   */
  private View viewIvShareClose;
  private View viewIvRightShare;
  private View viewLlShareFooter;
  private View viewIvShowKm;
  private View viewIvShowMap;
  private View viewIvShowTrack;
  private View viewBtnInteralShare;
  private View viewRlErrData;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found; setContentView must already have run, or the required lookups fail.
   */
  @UiThread
  public HistoryTrackActivity_ViewBinding(HistoryTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: Utils throws, quoting the quoted field description, if an id is
   * absent from source or the view is not of the expected class, so a layout change that drops or
   * retypes one of these ids fails at construction rather than later.
   */
  @UiThread
  public HistoryTrackActivity_ViewBinding(final HistoryTrackActivity target, View source) {
    this.target = target;

    View view;
    // The map view is only stored; no listener or lifecycle call is attached to it here.
    target.activityTrackServiceMap = Utils.findRequiredViewAsType(source, R.id.activity_track_service_map, "field 'activityTrackServiceMap'", TextureMapView.class);
    // Clickable views are found and cast in two steps because the same View object is needed three
    // times: cast into the activity field, saved in viewIvShareClose, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_share_close, "field 'ivShareClose' and method 'onViewClicked'");
    target.ivShareClose = Utils.castView(view, R.id.iv_share_close, "field 'ivShareClose'", ImageView.class);
    viewIvShareClose = view;
    // DebouncingOnClickListener runs doClick only when the click is not swallowed as a rapid
    // repeat, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, letting one onViewClicked(View) method tell the buttons apart,
        // typically by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_share, "field 'ivRightShare' and method 'onViewClicked'");
    target.ivRightShare = Utils.castView(view, R.id.iv_right_share, "field 'ivRightShare'", ImageView.class);
    viewIvRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistanceShare = Utils.findRequiredViewAsType(source, R.id.tv_distance_share, "field 'tvDistanceShare'", TextView.class);
    target.tvSpeedShare = Utils.findRequiredViewAsType(source, R.id.tv_speed_share, "field 'tvSpeedShare'", TextView.class);
    target.tvTotalTimeShare = Utils.findRequiredViewAsType(source, R.id.tv_total_time_share, "field 'tvTotalTimeShare'", TextView.class);
    target.tvEmergyShare = Utils.findRequiredViewAsType(source, R.id.tv_emergy_share, "field 'tvEmergyShare'", TextView.class);
    target.llShareBg = Utils.findRequiredViewAsType(source, R.id.ll_share_bg, "field 'llShareBg'", LinearLayout.class);
    target.ivUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'ivUserHeadImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_footer, "field 'llShareFooter' and method 'onViewClicked'");
    target.llShareFooter = Utils.castView(view, R.id.ll_share_footer, "field 'llShareFooter'", RelativeLayout.class);
    viewLlShareFooter = view;
    // Unlike the other clickable views, the footer calls the no-argument onViewClicked, so it does
    // not pass through the View-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped here; the activity must have a separate parameterless
        // onViewClicked overload for this call.
        target.onViewClicked();
      }
    });
    // Only the field is filled; attaching an adapter or layout manager to this RecyclerView is
    // left to the activity.
    target.rcyStageRace = Utils.findRequiredViewAsType(source, R.id.rcy_stage_race, "field 'rcyStageRace'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_km, "field 'ivShowKm' and method 'onViewClicked'");
    target.ivShowKm = Utils.castView(view, R.id.iv_show_km, "field 'ivShowKm'", ImageView.class);
    viewIvShowKm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_map, "field 'ivShowMap' and method 'onViewClicked'");
    target.ivShowMap = Utils.castView(view, R.id.iv_show_map, "field 'ivShowMap'", ImageView.class);
    viewIvShowMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_track, "field 'ivShowTrack' and method 'onViewClicked'");
    target.ivShowTrack = Utils.castView(view, R.id.iv_show_track, "field 'ivShowTrack'", ImageView.class);
    viewIvShowTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShareDataDetail = Utils.findRequiredViewAsType(source, R.id.ll_share_data_detail, "field 'llShareDataDetail'", LinearLayout.class);
    target.llStagePace = Utils.findRequiredViewAsType(source, R.id.ll_stage_pace, "field 'llStagePace'", LinearLayout.class);
    // The same View-based handler as the image buttons also receives clicks from this Button and
    // from the error-data layout below.
    view = Utils.findRequiredView(source, R.id.btn_interal_share, "field 'btnInteralShare' and method 'onViewClicked'");
    target.btnInteralShare = Utils.castView(view, R.id.btn_interal_share, "field 'btnInteralShare'", Button.class);
    viewBtnInteralShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlInternalShare = Utils.findRequiredViewAsType(source, R.id.rl_internal_share, "field 'rlInternalShare'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_err_data, "field 'rlErrData' and method 'onViewClicked'");
    target.rlErrData = Utils.castView(view, R.id.rl_err_data, "field 'rlErrData'", RelativeLayout.class);
    viewRlErrData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The block below holds three parallel groups of clock items (item1 to item3), each with three
    // images, an icon, a text and its container. Each is a plain required lookup with no listener,
    // so none of them needs cleanup beyond nulling in unbind.
    target.tvTaskTips1 = Utils.findRequiredViewAsType(source, R.id.tv_task_tips1, "field 'tvTaskTips1'", TextView.class);
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryTrackActivity target = this.target;
    // A null target means unbind already ran; the exception makes a double unbind visible instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so even if a later step threw, this binding would already
    // count as released.
    this.target = null;

    // Nulling every bound field lets the views be collected, even if the activity object outlives
    // its layout; afterwards the activity must not touch these fields.
    target.activityTrackServiceMap = null;
    target.ivShareClose = null;
    target.ivRightShare = null;
    target.rlShare = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDistanceShare = null;
    target.tvSpeedShare = null;
    target.tvTotalTimeShare = null;
    target.tvEmergyShare = null;
    target.llShareBg = null;
    target.ivUserHeadImg = null;
    target.llShareFooter = null;
    target.rcyStageRace = null;
    target.scrollView = null;
    target.ivShowKm = null;
    target.ivShowMap = null;
    target.ivShowTrack = null;
    target.llShareDataDetail = null;
    target.llStagePace = null;
    target.btnInteralShare = null;
    target.rlInternalShare = null;
    target.rlErrData = null;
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

    // Listeners are removed through the saved view references because the matching activity fields
    // are already null; each anonymous listener holds the activity, so leaving one attached would
    // keep the activity reachable from its view.
    viewIvShareClose.setOnClickListener(null);
    viewIvShareClose = null;
    viewIvRightShare.setOnClickListener(null);
    viewIvRightShare = null;
    viewLlShareFooter.setOnClickListener(null);
    viewLlShareFooter = null;
    viewIvShowKm.setOnClickListener(null);
    viewIvShowKm = null;
    viewIvShowMap.setOnClickListener(null);
    viewIvShowMap = null;
    viewIvShowTrack.setOnClickListener(null);
    viewIvShowTrack = null;
    viewBtnInteralShare.setOnClickListener(null);
    viewBtnInteralShare = null;
    viewRlErrData.setOnClickListener(null);
    viewRlErrData = null;
  }
}
