/*
 * Connects a MineFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each layout id inside the given root view and casts it to the declared
 * widget type. It stores the result in the matching fragment field, and for clickable views it
 * attaches a debounced listener that forwards the click to the fragment's single onViewClicked
 * method. References to the clickable views are kept in this object's own fields so that unbind
 * can detach those listeners. The constructor must finish before the fragment reads any bound
 * field, and unbind may succeed only once afterwards.
 */
package cn.com.belrelin.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import cn.iwgang.countdownview.CountdownView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance binds one fragment to one view tree. Binding a fresh view tree needs a new
 * instance, because unbind refuses to run a second time.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which sets it to null
   * and uses that null as its marker that the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Each ...View field holds a clickable view found in the constructor, kept only so unbind can
   * remove its click listener. Views bound without a listener get no such field, because unbind
   * has nothing to detach from them.
   */
  private View layoutLeftView;

  private View layoutRightView;

  private View ivUserHeadimgView;

  private View tvPassportLabelView;

  private View btnIntergrationView;

  private View layoutAlertView;

  private View layoutRegView;

  private View layoutOrderView;

  private View layoutEnsureView;

  private View layoutPassportView;

  private View layoutReportInfoView;

  private View layoutMycertView;

  private View layoutTestView;

  private View layoutScoreView;

  private View layoutBlockView;

  private View layoutAiView;

  private View layoutSportView;

  private View llClassView;

  private View layoutRunGroupView;

  private View layoutActivityView;

  private View layoutTrainPlanView;

  private View layoutPkScoreView;

  private View layoutTest3View;

  private View layoutTramView;

  private View layoutTest1View;

  private View layoutTest4View;

  private View tvToPswView;

  private View layoutShopView;

  private View llConcernView;

  private View llFansView;

  private View llRunDistanceView;

  /**
   * Must run on the main thread, as the annotation states, since it reads views and mutates them.
   * source is the root of the inflated layout, and each lookup searches its subtree by id. If a
   * required id is missing or a view has the wrong class, the library throws and construction
   * stops partway. Earlier fragment fields stay set and earlier listeners stay attached, with no
   * binder object returned to undo them.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused temporary: each clickable view is looked up once into it, then serves both the cast
    // field assignment and the listener attachment.
    View view;
    // The quoted description is used only to build the error message when the id is absent, so
    // that message names both the field and the click method that expected the view.
    view = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and fails with a descriptive error
    // rather than a bare ClassCastException. A widget-type change in the layout therefore surfaces
    // here, at bind time.
    target.layoutLeft = Utils.castView(view, R.id.layout_left, "field 'layoutLeft'", RelativeLayout.class);
    layoutLeftView = view;
    // The library's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, so a quick double tap triggers onViewClicked only once. The anonymous class
    // captures the final target parameter, not this.target, so it keeps the fragment reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder forwards to this same method and passes the clicked
        // view. The fragment must tell the views apart itself, for example by comparing p0.getId()
        // with R.id.layout_left.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onViewClicked'");
    target.layoutRight = Utils.castView(view, R.id.layout_right, "field 'layoutRight'", RelativeLayout.class);
    layoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The head image is a CircleImageView from a third-party library. It is still a View, so it
    // takes the same click listener as the layouts.
    view = Utils.findRequiredView(source, R.id.iv_user_headimg, "field 'ivUserHeadimg' and method 'onViewClicked'");
    target.ivUserHeadimg = Utils.castView(view, R.id.iv_user_headimg, "field 'ivUserHeadimg'", CircleImageView.class);
    ivUserHeadimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener. Nothing about them is
    // kept here apart from the fragment field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvStageLabel = Utils.findRequiredViewAsType(source, R.id.tv_stage_label, "field 'tvStageLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_passport_label, "field 'tvPassportLabel' and method 'onViewClicked'");
    target.tvPassportLabel = Utils.castView(view, R.id.tv_passport_label, "field 'tvPassportLabel'", TextView.class);
    tvPassportLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // The cast target is Button, and the field name btnIntergration must match the fragment's
    // field exactly as written, since this assignment compiles directly against it.
    view = Utils.findRequiredView(source, R.id.btn_intergration, "field 'btnIntergration' and method 'onViewClicked'");
    target.btnIntergration = Utils.castView(view, R.id.btn_intergration, "field 'btnIntergration'", Button.class);
    btnIntergrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // CountdownView comes from a third-party widget library. Its cast check works the same way as
    // for platform widgets and fails if the view at this id has a different class.
    target.countdownview = Utils.findRequiredViewAsType(source, R.id.countdownview, "field 'countdownview'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.layout_alert, "field 'layoutAlert' and method 'onViewClicked'");
    target.layoutAlert = Utils.castView(view, R.id.layout_alert, "field 'layoutAlert'", LinearLayout.class);
    layoutAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reg, "field 'layoutReg' and method 'onViewClicked'");
    target.layoutReg = Utils.castView(view, R.id.layout_reg, "field 'layoutReg'", LinearLayout.class);
    layoutRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
    target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ensure, "field 'layoutEnsure' and method 'onViewClicked'");
    target.layoutEnsure = Utils.castView(view, R.id.layout_ensure, "field 'layoutEnsure'", LinearLayout.class);
    layoutEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutTopMenu and ivPassport are display-only lookups placed between clickable ones. The
    // order of lookups has no effect on behaviour, except in deciding which missing id is reported
    // first.
    target.layoutTopMenu = Utils.findRequiredViewAsType(source, R.id.layout_top_menu, "field 'layoutTopMenu'", LinearLayout.class);
    target.ivPassport = Utils.findRequiredViewAsType(source, R.id.iv_passport, "field 'ivPassport'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_passport, "field 'layoutPassport' and method 'onViewClicked'");
    target.layoutPassport = Utils.castView(view, R.id.layout_passport, "field 'layoutPassport'", RelativeLayout.class);
    layoutPassportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivReportInfo = Utils.findRequiredViewAsType(source, R.id.iv_report_info, "field 'ivReportInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_report_info, "field 'layoutReportInfo' and method 'onViewClicked'");
    target.layoutReportInfo = Utils.castView(view, R.id.layout_report_info, "field 'layoutReportInfo'", RelativeLayout.class);
    layoutReportInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMycert = Utils.findRequiredViewAsType(source, R.id.iv_mycert, "field 'ivMycert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_mycert, "field 'layoutMycert' and method 'onViewClicked'");
    target.layoutMycert = Utils.castView(view, R.id.layout_mycert, "field 'layoutMycert'", RelativeLayout.class);
    layoutMycertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_test, "field 'layoutTest' and method 'onViewClicked'");
    target.layoutTest = Utils.castView(view, R.id.layout_test, "field 'layoutTest'", RelativeLayout.class);
    layoutTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_score, "field 'layoutScore' and method 'onViewClicked'");
    target.layoutScore = Utils.castView(view, R.id.layout_score, "field 'layoutScore'", RelativeLayout.class);
    layoutScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMatchtAlertName = Utils.findRequiredViewAsType(source, R.id.tv_matcht_alert_name, "field 'tvMatchtAlertName'", TextView.class);
    target.ivScoreInfo = Utils.findRequiredViewAsType(source, R.id.iv_score_info, "field 'ivScoreInfo'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_block, "field 'layoutBlock' and method 'onViewClicked'");
    target.layoutBlock = Utils.castView(view, R.id.layout_block, "field 'layoutBlock'", RelativeLayout.class);
    layoutBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The private field is named layoutAiView while the fragment field is layoutAI. They are
    // paired by position in this constructor and in unbind, not by name, so renaming one means
    // updating both places.
    view = Utils.findRequiredView(source, R.id.layout_ai, "field 'layoutAI' and method 'onViewClicked'");
    target.layoutAI = Utils.castView(view, R.id.layout_ai, "field 'layoutAI'", RelativeLayout.class);
    layoutAiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sport, "field 'layoutSport' and method 'onViewClicked'");
    target.layoutSport = Utils.castView(view, R.id.layout_sport, "field 'layoutSport'", LinearLayout.class);
    layoutSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_run_group, "field 'layoutRunGroup' and method 'onViewClicked'");
    target.layoutRunGroup = Utils.castView(view, R.id.layout_run_group, "field 'layoutRunGroup'", LinearLayout.class);
    layoutRunGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_activity, "field 'layoutActivity' and method 'onViewClicked'");
    target.layoutActivity = Utils.castView(view, R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
    layoutActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_train_plan, "field 'layoutTrainPlan' and method 'onViewClicked'");
    target.layoutTrainPlan = Utils.castView(view, R.id.layout_train_plan, "field 'layoutTrainPlan'", LinearLayout.class);
    layoutTrainPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPk4 = Utils.findRequiredViewAsType(source, R.id.iv_pk_4, "field 'ivPk4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pk_score, "field 'layoutPkScore' and method 'onViewClicked'");
    target.layoutPkScore = Utils.castView(view, R.id.layout_pk_score, "field 'layoutPkScore'", RelativeLayout.class);
    layoutPkScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTest3 = Utils.findRequiredViewAsType(source, R.id.iv_test3, "field 'ivTest3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_test3, "field 'layoutTest3' and method 'onViewClicked'");
    target.layoutTest3 = Utils.castView(view, R.id.layout_test3, "field 'layoutTest3'", RelativeLayout.class);
    layoutTest3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTrainPlan = Utils.findRequiredViewAsType(source, R.id.iv_train_plan, "field 'ivTrainPlan'", ImageView.class);
    target.ivBlock = Utils.findRequiredViewAsType(source, R.id.iv_block, "field 'ivBlock'", ImageView.class);
    target.ivAi = Utils.findRequiredViewAsType(source, R.id.iv_ai, "field 'ivAi'", ImageView.class);
    target.ivTram = Utils.findRequiredViewAsType(source, R.id.iv_tram, "field 'ivTram'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_tram, "field 'layoutTram' and method 'onViewClicked'");
    target.layoutTram = Utils.castView(view, R.id.layout_tram, "field 'layoutTram'", RelativeLayout.class);
    layoutTramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.ivTest1 = Utils.findRequiredViewAsType(source, R.id.iv_test1, "field 'ivTest1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_test1, "field 'layoutTest1' and method 'onViewClicked'");
    target.layoutTest1 = Utils.castView(view, R.id.layout_test1, "field 'layoutTest1'", RelativeLayout.class);
    layoutTest1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTest4 = Utils.findRequiredViewAsType(source, R.id.iv_test4, "field 'ivTest4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_test4, "field 'layoutTest4' and method 'onViewClicked'");
    target.layoutTest4 = Utils.castView(view, R.id.layout_test4, "field 'layoutTest4'", RelativeLayout.class);
    layoutTest4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views get no listener. Clicks are taken instead by the ll_concern, ll_fans and
    // ll_run_distance views bound at the end of this constructor.
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tv_concern_num, "field 'tvConcernNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvAllDistance = Utils.findRequiredViewAsType(source, R.id.tv_all_distance, "field 'tvAllDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_psw, "field 'tvToPsw' and method 'onViewClicked'");
    target.tvToPsw = Utils.castView(view, R.id.tv_to_psw, "field 'tvToPsw'", TextView.class);
    tvToPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "field 'layoutShop' and method 'onViewClicked'");
    target.layoutShop = Utils.castView(view, R.id.layout_shop, "field 'layoutShop'", RelativeLayout.class);
    layoutShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the two after it are bound for clicks only. The fragment has no field for
    // them, so the description names just the method, and unbind only removes their listeners.
    view = Utils.findRequiredView(source, R.id.ll_concern, "method 'onViewClicked'");
    llConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Only once this step completes does the fragment have every bound field, and
    // only then does the caller get a binder it can later unbind.
    view = Utils.findRequiredView(source, R.id.ll_run_distance, "method 'onViewClicked'");
    llRunDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment stays reachable for the field clearing below after
    // this.target has been set to null.
    MineFragment target = this.target;
    // A second call finds null here and fails fast instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step throws, a retry reports that bindings are
    // already cleared rather than repeating half the work.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order, so the fragment holds no view
    // references after its views are gone. Any field added to the constructor must also be cleared
    // here.
    target.layoutLeft = null;
    target.layoutRight = null;
    target.ivUserHeadimg = null;
    target.tvUserName = null;
    target.tvStageLabel = null;
    target.tvPassportLabel = null;
    target.tvUserId = null;
    target.btnIntergration = null;
    target.countdownview = null;
    target.layoutAlert = null;
    target.layoutReg = null;
    target.layoutOrder = null;
    target.layoutEnsure = null;
    target.layoutTopMenu = null;
    target.ivPassport = null;
    target.layoutPassport = null;
    target.ivReportInfo = null;
    target.layoutReportInfo = null;
    target.ivMycert = null;
    target.layoutMycert = null;
    target.layoutTest = null;
    target.layoutScore = null;
    target.tvMatchtAlertName = null;
    target.ivScoreInfo = null;
    target.tvMsg = null;
    target.layoutBlock = null;
    target.layoutAI = null;
    target.layoutSport = null;
    target.layoutHead = null;
    target.tvClass = null;
    target.tvClassNum = null;
    target.llClass = null;
    target.layoutRunGroup = null;
    target.layoutActivity = null;
    target.layoutTrainPlan = null;
    target.ivPk4 = null;
    target.layoutPkScore = null;
    target.ivTest3 = null;
    target.layoutTest3 = null;
    target.ivTrainPlan = null;
    target.ivBlock = null;
    target.ivAi = null;
    target.ivTram = null;
    target.layoutTram = null;
    target.ivTest = null;
    target.ivTest1 = null;
    target.layoutTest1 = null;
    target.ivTest4 = null;
    target.layoutTest4 = null;
    target.tvConcernNum = null;
    target.tvFansNum = null;
    target.tvAllDistance = null;
    target.tvToPsw = null;
    target.layoutShop = null;

    // Removing each listener breaks the reference chain from the view to the anonymous listener
    // and on to the fragment. Nulling the private field then releases the view from this binder.
    // Each of these fields was set by a required lookup, so none is null here.
    layoutLeftView.setOnClickListener(null);
    layoutLeftView = null;
    layoutRightView.setOnClickListener(null);
    layoutRightView = null;
    ivUserHeadimgView.setOnClickListener(null);
    ivUserHeadimgView = null;
    tvPassportLabelView.setOnClickListener(null);
    tvPassportLabelView = null;
    btnIntergrationView.setOnClickListener(null);
    btnIntergrationView = null;
    layoutAlertView.setOnClickListener(null);
    layoutAlertView = null;
    layoutRegView.setOnClickListener(null);
    layoutRegView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutEnsureView.setOnClickListener(null);
    layoutEnsureView = null;
    layoutPassportView.setOnClickListener(null);
    layoutPassportView = null;
    layoutReportInfoView.setOnClickListener(null);
    layoutReportInfoView = null;
    layoutMycertView.setOnClickListener(null);
    layoutMycertView = null;
    layoutTestView.setOnClickListener(null);
    layoutTestView = null;
    layoutScoreView.setOnClickListener(null);
    layoutScoreView = null;
    layoutBlockView.setOnClickListener(null);
    layoutBlockView = null;
    layoutAiView.setOnClickListener(null);
    layoutAiView = null;
    layoutSportView.setOnClickListener(null);
    layoutSportView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
    layoutRunGroupView.setOnClickListener(null);
    layoutRunGroupView = null;
    layoutActivityView.setOnClickListener(null);
    layoutActivityView = null;
    layoutTrainPlanView.setOnClickListener(null);
    layoutTrainPlanView = null;
    layoutPkScoreView.setOnClickListener(null);
    layoutPkScoreView = null;
    layoutTest3View.setOnClickListener(null);
    layoutTest3View = null;
    layoutTramView.setOnClickListener(null);
    layoutTramView = null;
    layoutTest1View.setOnClickListener(null);
    layoutTest1View = null;
    layoutTest4View.setOnClickListener(null);
    layoutTest4View = null;
    tvToPswView.setOnClickListener(null);
    tvToPswView = null;
    layoutShopView.setOnClickListener(null);
    layoutShopView = null;
    // The click-only views from the end of the constructor are detached the same way, although no
    // fragment field was cleared for them above.
    llConcernView.setOnClickListener(null);
    llConcernView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    // Last listener removed. After this the binder holds no views and no fragment, and any further
    // unbind call throws at the null check above.
    llRunDistanceView.setOnClickListener(null);
    llRunDistanceView = null;
  }
}
