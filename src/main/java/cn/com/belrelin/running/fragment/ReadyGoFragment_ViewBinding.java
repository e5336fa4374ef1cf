/*
 * Connects a ReadyGoFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up eight required views by id, stores them in the fragment's fields and
 * attaches debounced click listeners to the two clickable ones; unbind reverses all of it. The
 * constructor must run on the UI thread before the fragment uses those fields, and unbind may run
 * only once.
 */
package cn.com.belrelin.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class ReadyGoFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. A null value here is how a second unbind call is detected
   * and rejected with IllegalStateException.
   */
  private ReadyGoFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's fields have been cleared.
   */
  private View layoutReadygoView;

  private View btnReadygoView;

  @UiThread
  public ReadyGoFragment_ViewBinding(final ReadyGoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.layout_readygo, "field 'layoutReadygo' and method 'onViewClicked'");
    target.layoutReadygo = Utils.castView(view, R.id.layout_readygo, "field 'layoutReadygo'", LinearLayout.class);
    layoutReadygoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The layout click calls the no-argument onViewClicked, while the button below passes the
        // clicked view to onViewClicked(View).
        target.onViewClicked();
      }
    });
    target.ivBgLine = Utils.findRequiredViewAsType(source, R.id.iv_bg_line, "field 'ivBgLine'", ImageView.class);
    target.tvDayTotal = Utils.findRequiredViewAsType(source, R.id.tv_day_total_mile, "field 'tvDayTotal'", TextView.class);
    target.tvMonthTotal = Utils.findRequiredViewAsType(source, R.id.tv_day_month_mile, "field 'tvMonthTotal'", TextView.class);
    target.tvCostTimel = Utils.findRequiredViewAsType(source, R.id.tv_cost_timel, "field 'tvCostTimel'", TextView.class);
    target.tvCostCapacityl = Utils.findRequiredViewAsType(source, R.id.tv_cost_capacityl, "field 'tvCostCapacityl'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_readygo, "field 'btnReadygo' and method 'onViewClicked'");
    target.btnReadygo = Utils.castView(view, R.id.btn_readygo, "field 'btnReadygo'", Button.class);
    btnReadygoView = view;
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
    ReadyGoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutReadygo = null;
    target.ivBgLine = null;
    target.tvDayTotal = null;
    target.tvMonthTotal = null;
    target.tvCostTimel = null;
    target.tvCostCapacityl = null;
    target.layoutHead = null;
    target.btnReadygo = null;

    // Removing the listeners drops the anonymous classes, which captured target, so they no longer
    // reach the fragment.
    layoutReadygoView.setOnClickListener(null);
    layoutReadygoView = null;
    btnReadygoView.setOnClickListener(null);
    btnReadygoView = null;
  }
}
