/*
 * Fills the view fields of a HomeFragment from a layout tree, wires taps on selected views to the
 * fragment's click handlers, and undoes both on unbind. The constructor looks up each view by
 * resource id under source, checks it against the field's declared type and stores it on target.
 * For clickable views it also keeps the raw view in one of its own fields and attaches a
 * debouncing listener that forwards to target.onViewClicked. unbind nulls the fragment's fields,
 * removes every listener it attached and clears target, so it may run only once per binding; a
 * second call throws.
 */
package cn.com.belrelin.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

/**
 * The binding owns two kinds of state: the target it writes into, and the 24 listener-bearing
 * views it must later detach. Every other bound view lives only on the fragment itself.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that null as its
   * already-cleared check, so the field also marks whether the binding is live.
   */
  private HomeFragment target;

  /**
   * This field and the 23 like it below each hold a view that got a click listener in the
   * constructor. They are kept here rather than read back from target, because unbind nulls the
   * fragment's fields first and still needs these views to remove the listeners.
   */
  private View view2131297621;

  private View view2131297616;

  private View view2131297630;

  private View view2131297665;

  private View view2131297585;

  private View view2131297547;

  private View view2131296907;

  private View view2131296599;

  private View view2131297036;

  private View view2131297037;

  private View view2131297033;

  private View view2131297034;

  private View view2131297439;

  private View view2131297899;

  private View view2131297472;

  private View view2131296598;

  private View view2131296604;

  private View view2131296603;

  private View view2131296595;

  private View view2131296594;

  private View view2131296602;

  private View view2131296601;

  private View view2131297066;

  private View view2131296589;

  /**
   * Must run on the UI thread, as the annotation states, because it reads and mutates views.
   * source is the root of the inflated layout, and every id used below has to be present under it
   * with a compatible type. Otherwise a lookup throws and the fragment is left partly bound, with
   * earlier fields set and later ones not.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // Stored before any lookup so that unbind and every listener created below refer to the same
    // fragment.
    this.target = target;

    // Scratch variable reused for each clickable view. It carries the uncast View from the lookup
    // to the cast, to the listener field and to the setOnClickListener call.
    View view;
    // Lookup and type check happen in one call. The quoted text names the field and only serves to
    // describe the failure if the id is missing or the view has another class.
    target.mSib = Utils.findRequiredViewAsType(source, R.id.sib, "field 'mSib'", SimpleImageBanner.class);
    target.mTvItemMiddleName = Utils.findRequiredViewAsType(source, R.id.tv_item_middle_name, "field 'mTvItemMiddleName'", TextView.class);
    target.mTvItemMiddleDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_middle_desc, "field 'mTvItemMiddleDesc'", TextView.class);
    target.mTvItemMiddleCount = Utils.findRequiredViewAsType(source, R.id.tv_item_middle_count, "field 'mTvItemMiddleCount'", TextView.class);
    // Clickable views are found and cast in two steps because the same View object is needed three
    // times: cast for the fragment field, stored raw in view2131297621, and given the listener.
    // The description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.tv_item_middle_action, "field 'mTvItemMiddleAction' and method 'onViewClicked'");
    target.mTvItemMiddleAction = Utils.castView(view, R.id.tv_item_middle_action, "field 'mTvItemMiddleAction'", TextView.class);
    view2131297621 = view;
    // The debouncing listener filters out a repeat tap that lands before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once. doClick is what it calls for an
    // accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the single shared handler can tell which of the
        // many views fired.
        target.onViewClicked(p0);
      }
    });
    target.mLlRecMiddle = Utils.findRequiredViewAsType(source, R.id.ll_rec_middle, "field 'mLlRecMiddle'", LinearLayout.class);
    // Lines and dividers use the untyped lookup, so these fields receive a plain View and no cast
    // takes place.
    target.mLineLeft = Utils.findRequiredView(source, R.id.line_left, "field 'mLineLeft'");
    target.mLineRight = Utils.findRequiredView(source, R.id.line_right, "field 'mLineRight'");
    target.mTvItemLeftName = Utils.findRequiredViewAsType(source, R.id.tv_item_left_name, "field 'mTvItemLeftName'", TextView.class);
    target.mTvItemLeftDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_left_desc, "field 'mTvItemLeftDesc'", TextView.class);
    target.mTvItemLeftCount = Utils.findRequiredViewAsType(source, R.id.tv_item_left_count, "field 'mTvItemLeftCount'", TextView.class);
    // Same pattern as the middle item: the left action text gets its own listener field and shares
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_item_left_action, "field 'mTvItemLeftAction' and method 'onViewClicked'");
    target.mTvItemLeftAction = Utils.castView(view, R.id.tv_item_left_action, "field 'mTvItemLeftAction'", TextView.class);
    view2131297616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRecLeft = Utils.findRequiredViewAsType(source, R.id.ll_rec_left, "field 'mLlRecLeft'", LinearLayout.class);
    target.mTvItemRightName = Utils.findRequiredViewAsType(source, R.id.tv_item_right_name, "field 'mTvItemRightName'", TextView.class);
    target.mTvItemRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_right_desc, "field 'mTvItemRightDesc'", TextView.class);
    target.mTvItemRightCount = Utils.findRequiredViewAsType(source, R.id.tv_item_right_count, "field 'mTvItemRightCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_right_action, "field 'mTvItemRightAction' and method 'onViewClicked'");
    target.mTvItemRightAction = Utils.castView(view, R.id.tv_item_right_action, "field 'mTvItemRightAction'", TextView.class);
    view2131297630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRecRight = Utils.findRequiredViewAsType(source, R.id.ll_rec_right, "field 'mLlRecRight'", LinearLayout.class);
    target.mIvAlertIcon = Utils.findRequiredViewAsType(source, R.id.iv_alert_icon, "field 'mIvAlertIcon'", ImageView.class);
    target.mTvAlertText = Utils.findRequiredViewAsType(source, R.id.tv_alert_text, "field 'mTvAlertText'", TextView.class);
    // The match, health and ensure sections each have a clickable "more" text. Their title rows
    // and RecyclerViews are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_match_more, "field 'mTvMatchMore' and method 'onViewClicked'");
    target.mTvMatchMore = Utils.castView(view, R.id.tv_match_more, "field 'mTvMatchMore'", TextView.class);
    view2131297665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlMatchTitle = Utils.findRequiredViewAsType(source, R.id.rl_match_title, "field 'mRlMatchTitle'", RelativeLayout.class);
    target.mRcvMatch = Utils.findRequiredViewAsType(source, R.id.rcv_match, "field 'mRcvMatch'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_more, "field 'mTvHealthMore' and method 'onViewClicked'");
    target.mTvHealthMore = Utils.castView(view, R.id.tv_health_more, "field 'mTvHealthMore'", TextView.class);
    view2131297585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHealthTitle = Utils.findRequiredViewAsType(source, R.id.rl_health_title, "field 'mRlHealthTitle'", RelativeLayout.class);
    target.mRcvHealth = Utils.findRequiredViewAsType(source, R.id.rcv_health, "field 'mRcvHealth'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure_more, "field 'mTvEnsureMore' and method 'onViewClicked'");
    target.mTvEnsureMore = Utils.castView(view, R.id.tv_ensure_more, "field 'mTvEnsureMore'", TextView.class);
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlEnsureTitle = Utils.findRequiredViewAsType(source, R.id.rl_ensure_title, "field 'mRlEnsureTitle'", RelativeLayout.class);
    target.mRcvEnsure = Utils.findRequiredViewAsType(source, R.id.rcv_ensure, "field 'mRcvEnsure'", RecyclerView.class);
    target.mLayoutItem2 = Utils.findRequiredViewAsType(source, R.id.layout_item2, "field 'mLayoutItem2'", LinearLayout.class);
    // Here the clickable view is a whole RelativeLayout rather than a text, so the listener covers
    // the entire alert area.
    view = Utils.findRequiredView(source, R.id.layout_match_alert, "field 'mLayoutMatchAlert' and method 'onViewClicked'");
    target.mLayoutMatchAlert = Utils.castView(view, R.id.layout_match_alert, "field 'mLayoutMatchAlert'", RelativeLayout.class);
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mView1, mView2 and mView3 use the untyped lookup, like the left and right lines above.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTvRaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_race_title, "field 'mTvRaceTitle'", TextView.class);
    target.mTvRaceListTips = Utils.findRequiredViewAsType(source, R.id.tv_race_list_tips, "field 'mTvRaceListTips'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvHealthTips = Utils.findRequiredViewAsType(source, R.id.tv_health_tips, "field 'mTvHealthTips'", TextView.class);
    target.mTvHealthListTips = Utils.findRequiredViewAsType(source, R.id.tv_health_list_tips, "field 'mTvHealthListTips'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mTvEnsureTips = Utils.findRequiredViewAsType(source, R.id.tv_ensure_tips, "field 'mTvEnsureTips'", TextView.class);
    target.mTvEnsureListTips = Utils.findRequiredViewAsType(source, R.id.tv_ensure_list_tips, "field 'mTvEnsureListTips'", TextView.class);
    // flReadyGo differs from every other clickable view in this constructor. Its listener calls
    // the no-argument onViewClicked overload, so that handler is never told which view was tapped.
    view = Utils.findRequiredView(source, R.id.fl_ready_go, "field 'flReadyGo' and method 'onViewClicked'");
    target.flReadyGo = Utils.castView(view, R.id.fl_ready_go, "field 'flReadyGo'", FrameLayout.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    // The four middle entries all share onViewClicked(View), so the view passed in is the only
    // thing that tells them apart. A new entry added here needs the handler to recognise its view.
    view = Utils.findRequiredView(source, R.id.ll_middle_match, "field 'llMiddleMatch' and method 'onViewClicked'");
    target.llMiddleMatch = Utils.castView(view, R.id.ll_middle_match, "field 'llMiddleMatch'", LinearLayout.class);
    view2131297036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle_rungroup, "field 'llMiddleRungroup' and method 'onViewClicked'");
    target.llMiddleRungroup = Utils.castView(view, R.id.ll_middle_rungroup, "field 'llMiddleRungroup'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle_activity, "field 'llMiddleActivity' and method 'onViewClicked'");
    target.llMiddleActivity = Utils.castView(view, R.id.ll_middle_activity, "field 'llMiddleActivity'", LinearLayout.class);
    view2131297033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle_ai, "field 'llMiddleAi' and method 'onViewClicked'");
    target.llMiddleAi = Utils.castView(view, R.id.ll_middle_ai, "field 'llMiddleAi'", LinearLayout.class);
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view21 and view213 are plain views bound without a type check.
    target.view21 = Utils.findRequiredView(source, R.id.view21, "field 'view21'");
    target.tvAiTitle = Utils.findRequiredViewAsType(source, R.id.tv_ai_title, "field 'tvAiTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ai_more, "field 'tvAiMore' and method 'onViewClicked'");
    target.tvAiMore = Utils.castView(view, R.id.tv_ai_more, "field 'tvAiMore'", TextView.class);
    view2131297439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAiTitle = Utils.findRequiredViewAsType(source, R.id.rl_ai_title, "field 'rlAiTitle'", RelativeLayout.class);
    target.tvMyPlan = Utils.findRequiredViewAsType(source, R.id.tv_my_plan, "field 'tvMyPlan'", TextView.class);
    target.tvPlanTip = Utils.findRequiredViewAsType(source, R.id.tv_plan_tip, "field 'tvPlanTip'", TextView.class);
    // tvToPlan is clickable, while the plan text fields just above it are display-only.
    view = Utils.findRequiredView(source, R.id.tv_to_plan, "field 'tvToPlan' and method 'onViewClicked'");
    target.tvToPlan = Utils.castView(view, R.id.tv_to_plan, "field 'tvToPlan'", TextView.class);
    view2131297899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view213 = Utils.findRequiredView(source, R.id.view213, "field 'view213'");
    target.tvCalendarTitle = Utils.findRequiredViewAsType(source, R.id.tv_calendar_title, "field 'tvCalendarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_calendar_more, "field 'tvCalendarMore' and method 'onViewClicked'");
    target.tvCalendarMore = Utils.castView(view, R.id.tv_calendar_more, "field 'tvCalendarMore'", TextView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCalendarTitle = Utils.findRequiredViewAsType(source, R.id.rl_calendar_title, "field 'rlCalendarTitle'", RelativeLayout.class);
    // Seven day slots follow, one through seven. Each is bound as a text, a week text and a
    // clickable FrameLayout, and only the FrameLayout gets a listener and a listener field.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvWeekOne = Utils.findRequiredViewAsType(source, R.id.tv_week_one, "field 'tvWeekOne'", TextView.class);
    // For slot one, tvOne and tvWeekOne are display fields, while flOne is cast to FrameLayout and
    // kept in view2131296598. The same three steps repeat for slots two to seven, each with its
    // own fields.
    view = Utils.findRequiredView(source, R.id.fl_one, "field 'flOne' and method 'onViewClicked'");
    target.flOne = Utils.castView(view, R.id.fl_one, "field 'flOne'", FrameLayout.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvWeekTwo = Utils.findRequiredViewAsType(source, R.id.tv_week_two, "field 'tvWeekTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_two, "field 'flTwo' and method 'onViewClicked'");
    target.flTwo = Utils.castView(view, R.id.fl_two, "field 'flTwo'", FrameLayout.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.tvWeekThree = Utils.findRequiredViewAsType(source, R.id.tv_week_three, "field 'tvWeekThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_three, "field 'flThree' and method 'onViewClicked'");
    target.flThree = Utils.castView(view, R.id.fl_three, "field 'flThree'", FrameLayout.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.tvWeekFour = Utils.findRequiredViewAsType(source, R.id.tv_week_four, "field 'tvWeekFour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_four, "field 'flFour' and method 'onViewClicked'");
    target.flFour = Utils.castView(view, R.id.fl_four, "field 'flFour'", FrameLayout.class);
    view2131296595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.tvWeekFive = Utils.findRequiredViewAsType(source, R.id.tv_week_five, "field 'tvWeekFive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_five, "field 'flFive' and method 'onViewClicked'");
    target.flFive = Utils.castView(view, R.id.fl_five, "field 'flFive'", FrameLayout.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.tvWeekSix = Utils.findRequiredViewAsType(source, R.id.tv_week_six, "field 'tvWeekSix'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_six, "field 'flSix' and method 'onViewClicked'");
    target.flSix = Utils.castView(view, R.id.fl_six, "field 'flSix'", FrameLayout.class);
    view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeven = Utils.findRequiredViewAsType(source, R.id.tv_seven, "field 'tvSeven'", TextView.class);
    target.tvWeekSeven = Utils.findRequiredViewAsType(source, R.id.tv_week_seven, "field 'tvWeekSeven'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_seven, "field 'flSeven' and method 'onViewClicked'");
    target.flSeven = Utils.castView(view, R.id.fl_seven, "field 'flSeven'", FrameLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining record and day-container views are display-only. llOne to llSeven are bound
    // here, separately from the fl slots above, and get no listeners.
    target.tvTodayRecord = Utils.findRequiredViewAsType(source, R.id.tv_today_record, "field 'tvTodayRecord'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.rcvRun = Utils.findRequiredViewAsType(source, R.id.rcv_run, "field 'rcvRun'", RecyclerView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    target.llThree = Utils.findRequiredViewAsType(source, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    target.llFour = Utils.findRequiredViewAsType(source, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    target.llFive = Utils.findRequiredViewAsType(source, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    target.llSix = Utils.findRequiredViewAsType(source, R.id.ll_six, "field 'llSix'", LinearLayout.class);
    target.llSeven = Utils.findRequiredViewAsType(source, R.id.ll_seven, "field 'llSeven'", LinearLayout.class);
    // rlBottomHas and tvBottomNull are both bound unconditionally. Both must exist in the layout
    // for binding to succeed, whichever one the fragment later shows.
    target.rlBottomHas = Utils.findRequiredViewAsType(source, R.id.rl_bottom_has, "field 'rlBottomHas'", RelativeLayout.class);
    target.tvBottomNull = Utils.findRequiredViewAsType(source, R.id.tv_bottom_null, "field 'tvBottomNull'", TextView.class);
    target.ivAiBg = Utils.findRequiredViewAsType(source, R.id.iv_ai_bg, "field 'ivAiBg'", ImageView.class);
    // The last two clickable views, llSchool and flAiPlan, follow the same find, cast, store and
    // listen sequence, bringing the listener fields to 24.
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = Utils.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    view2131297066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ai_plan, "field 'flAiPlan' and method 'onViewClicked'");
    target.flAiPlan = Utils.castView(view, R.id.fl_ai_plan, "field 'flAiPlan'", FrameLayout.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Tears down the binding, and only once. Overrides must call this version, as the annotation
   * requires, or the fields and listeners set by the constructor stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because the field is cleared before the fragment's view fields are,
    // and the rest of the method still needs the fragment.
    HomeFragment target = this.target;
    // A null here means unbind already ran. Failing loudly stops a double teardown instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step throws, a retry hits the check above
    // rather than running the teardown twice.
    this.target = null;

    // All 95 view fields on the fragment are set to null. Fragment code that reads one after
    // unbind sees null and must allow for it, and the fragment stops holding views from the old
    // layout.
    target.mSib = null;
    target.mTvItemMiddleName = null;
    target.mTvItemMiddleDesc = null;
    target.mTvItemMiddleCount = null;
    target.mTvItemMiddleAction = null;
    target.mLlRecMiddle = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.mTvItemLeftName = null;
    target.mTvItemLeftDesc = null;
    target.mTvItemLeftCount = null;
    target.mTvItemLeftAction = null;
    target.mLlRecLeft = null;
    target.mTvItemRightName = null;
    target.mTvItemRightDesc = null;
    target.mTvItemRightCount = null;
    target.mTvItemRightAction = null;
    target.mLlRecRight = null;
    target.mIvAlertIcon = null;
    target.mTvAlertText = null;
    target.mTvMatchMore = null;
    target.mRlMatchTitle = null;
    target.mRcvMatch = null;
    target.mTvHealthMore = null;
    target.mRlHealthTitle = null;
    target.mRcvHealth = null;
    target.mTvEnsureMore = null;
    target.mRlEnsureTitle = null;
    target.mRcvEnsure = null;
    target.mLayoutItem2 = null;
    target.mLayoutMatchAlert = null;
    target.mView1 = null;
    target.mTvRaceTitle = null;
    target.mTvRaceListTips = null;
    target.mView2 = null;
    target.mTvHealthTips = null;
    target.mTvHealthListTips = null;
    target.mView3 = null;
    target.mTvEnsureTips = null;
    target.mTvEnsureListTips = null;
    target.flReadyGo = null;
    target.tvPlan = null;
    target.llMiddleMatch = null;
    target.llMiddleRungroup = null;
    target.llMiddleActivity = null;
    target.llMiddleAi = null;
    target.view21 = null;
    target.tvAiTitle = null;
    target.tvAiMore = null;
    target.rlAiTitle = null;
    target.tvMyPlan = null;
    target.tvPlanTip = null;
    target.tvToPlan = null;
    target.view213 = null;
    target.tvCalendarTitle = null;
    target.tvCalendarMore = null;
    target.rlCalendarTitle = null;
    target.tvOne = null;
    target.tvWeekOne = null;
    target.flOne = null;
    target.tvTwo = null;
    target.tvWeekTwo = null;
    target.flTwo = null;
    target.tvThree = null;
    target.tvWeekThree = null;
    target.flThree = null;
    target.tvFour = null;
    target.tvWeekFour = null;
    target.flFour = null;
    target.tvFive = null;
    target.tvWeekFive = null;
    target.flFive = null;
    target.tvSix = null;
    target.tvWeekSix = null;
    target.flSix = null;
    target.tvSeven = null;
    target.tvWeekSeven = null;
    target.flSeven = null;
    target.tvTodayRecord = null;
    target.tvDay = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.rcvRun = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.llFour = null;
    target.llFive = null;
    target.llSix = null;
    target.llSeven = null;
    target.rlBottomHas = null;
    target.tvBottomNull = null;
    target.ivAiBg = null;
    target.llSchool = null;
    target.flAiPlan = null;

    // Each listener is an anonymous class that captured target, so removing it cuts the path from
    // the view back to the fragment. The views come from this object's own fields, not the
    // fragment's, which is why the nulling above does not affect this block.
    view2131297621.setOnClickListener(null);
    // Dropping the reference after removing the listener leaves this object holding no views once
    // unbind finishes.
    view2131297621 = null;
    view2131297616.setOnClickListener(null);
    view2131297616 = null;
    view2131297630.setOnClickListener(null);
    view2131297630 = null;
    view2131297665.setOnClickListener(null);
    view2131297665 = null;
    view2131297585.setOnClickListener(null);
    view2131297585 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297033.setOnClickListener(null);
    view2131297033 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297439.setOnClickListener(null);
    view2131297439 = null;
    view2131297899.setOnClickListener(null);
    view2131297899 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    // The final pair clears flAiPlan's listener. After this, all 24 listener fields and target are
    // null, which is the state a repeat call detects at the start.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
