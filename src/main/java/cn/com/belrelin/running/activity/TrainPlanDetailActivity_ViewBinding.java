/*
 * Binds seven views of the train plan detail screen to fields on the activity, and sends taps on
 * the back layout to the activity's onViewClicked through a debouncing listener. unbind undoes
 * both steps and releases the activity.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class TrainPlanDetailActivity_ViewBinding implements Unbinder {
  private TrainPlanDetailActivity target;

  /**
   * Keeps the back layout so that unbind can detach the click listener it was given.
   */
  private View view2131296838;

  @UiThread
  public TrainPlanDetailActivity_ViewBinding(TrainPlanDetailActivity target) {
    // With the decor view as the root, the ids are looked up anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPlanDetailActivity_ViewBinding(final TrainPlanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tvPlanDetailName = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_name, "field 'tvPlanDetailName'", TextView.class);
    target.tvPlanDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_plan_detail_date, "field 'tvPlanDetailDate'", TextView.class);
    target.tvActuTimes = Utils.findRequiredViewAsType(source, R.id.tv_actu_times, "field 'tvActuTimes'", TextView.class);
    target.tvPredicTimes = Utils.findRequiredViewAsType(source, R.id.tv_predic_times, "field 'tvPredicTimes'", TextView.class);
    target.tvActuMile = Utils.findRequiredViewAsType(source, R.id.tv_actu_mile, "field 'tvActuMile'", TextView.class);
    target.tvPredicMile = Utils.findRequiredViewAsType(source, R.id.tv_predic_mile, "field 'tvPredicMile'", TextView.class);
    target.expandableLv = Utils.findRequiredViewAsType(source, R.id.expandableLv, "field 'expandableLv'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view2131296838 = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a double tap
    // calls onViewClicked once.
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
    TrainPlanDetailActivity target = this.target;
    // unbind may run only once; because target is cleared first, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlanDetailName = null;
    target.tvPlanDetailDate = null;
    target.tvActuTimes = null;
    target.tvPredicTimes = null;
    target.tvActuMile = null;
    target.tvPredicMile = null;
    target.expandableLv = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
  }
}
