/*
 * Binds the message-center screen's views to fields of a MsgCenterActivity and wires six of them
 * to the activity's single click handler. The constructor looks up each view by id under the given
 * root and assigns it to the activity's field. For each clickable view it also keeps a private
 * reference and sets a debounced listener that forwards to onViewClicked. unbind undoes all of
 * this and works only once after binding: it clears the activity's fields first, then detaches and
 * drops the six listeners.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MsgCenterActivity target;

  /**
   * Views that received a click listener. They are kept here so unbind can remove the listeners
   * after the activity's own fields are cleared.
   */
  private View tvOpenView;
  private View ivCloseView;
  private View layout1View;
  private View layout2View;
  private View layout3View;
  private View rlRungroupView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist somewhere in the
   * activity's view hierarchy.
   */
  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first so the same View can be cast,
    // stored and given a listener. Each required lookup throws if the id is missing, and the
    // description string names the field, and the method where there is one, for that error.
    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    // Debounced, so rapid repeated taps are not all delivered. All six listeners call the same
    // onViewClicked, which must tell the views apart by the View it is passed, for example by its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and cast to their declared type. A type
    // mismatch fails here, at bind time, rather than later.
    target.layoutTips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvMsgContent2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_content2, "field 'tvMsgContent2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'ivLeft3'", ImageView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.tvMsgContent3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_content3, "field 'tvMsgContent3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgSystem = Utils.findRequiredViewAsType(source, R.id.tv_msg_system, "field 'tvMsgSystem'", TextView.class);
    target.tvMsgMatch = Utils.findRequiredViewAsType(source, R.id.tv_msg_match, "field 'tvMsgMatch'", TextView.class);
    target.tvMsgDeal = Utils.findRequiredViewAsType(source, R.id.tv_msg_deal, "field 'tvMsgDeal'", TextView.class);
    target.ivRungroup = Utils.findRequiredViewAsType(source, R.id.iv_rungroup, "field 'ivRungroup'", ImageView.class);
    target.tvRungroup = Utils.findRequiredViewAsType(source, R.id.tv_rungroup, "field 'tvRungroup'", TextView.class);
    target.tvMsgRun = Utils.findRequiredViewAsType(source, R.id.tv_msg_run, "field 'tvMsgRun'", TextView.class);
    target.tvMsgContentRun = Utils.findRequiredViewAsType(source, R.id.tv_msg_content_run, "field 'tvMsgContentRun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rungroup, "field 'rlRungroup' and method 'onViewClicked'");
    target.rlRungroup = Utils.castView(view, R.id.rl_rungroup, "field 'rlRungroup'", RelativeLayout.class);
    rlRungroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is already null. After the first
   * call, no field of the activity still refers to these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvOpen = null;
    target.ivClose = null;
    target.layoutTips = null;
    target.ivLeft = null;
    target.tvDate = null;
    target.tvMsgContent = null;
    target.layout1 = null;
    target.ivLeft2 = null;
    target.tvDate2 = null;
    target.tvMsgContent2 = null;
    target.layout2 = null;
    target.ivLeft3 = null;
    target.tvDate3 = null;
    target.tvMsgContent3 = null;
    target.layout3 = null;
    target.tvMsgSystem = null;
    target.tvMsgMatch = null;
    target.tvMsgDeal = null;
    target.ivRungroup = null;
    target.tvRungroup = null;
    target.tvMsgRun = null;
    target.tvMsgContentRun = null;
    target.rlRungroup = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // referencing it. The private references are then nulled as well.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    rlRungroupView.setOnClickListener(null);
    rlRungroupView = null;
  }
}
