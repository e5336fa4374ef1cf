/*
 * Binds the views of IntergrationActivity's layout to its fields and routes taps on
 * btn_intergration to its onViewClicked method. The constructor looks up each required id under
 * the given root view, casts it and stores it in the activity. unbind later clears those fields
 * and detaches the click listener. The target must be unbound exactly once, because a second
 * unbind throws IllegalStateException.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class IntergrationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private IntergrationActivity target;

  /**
   * Keeps the btn_intergration view after binding so unbind can remove the click listener it
   * installed.
   */
  private View view2131296412;

  @UiThread
  public IntergrationActivity_ViewBinding(IntergrationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; a required id that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntergrationActivity_ViewBinding(final IntergrationActivity target, View source) {
    this.target = target;

    View view;
    target.tvDeadlineAlert = Utils.findRequiredViewAsType(source, R.id.tv_deadline_alert, "field 'tvDeadlineAlert'", TextView.class);
    target.layoutDeadlineAlert = Utils.findRequiredViewAsType(source, R.id.layout_deadline_alert, "field 'layoutDeadlineAlert'", RelativeLayout.class);
    target.tvIntergrationShow = Utils.findRequiredViewAsType(source, R.id.tv_intergration_show, "field 'tvIntergrationShow'", TextView.class);
    // The view is fetched once and used both for the field cast and for the click listener below.
    view = Utils.findRequiredView(source, R.id.btn_intergration, "field 'btnIntergration' and method 'onViewClicked'");
    target.btnIntergration = Utils.castView(view, R.id.btn_intergration, "field 'btnIntergration'", Button.class);
    view2131296412 = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked is not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutIntergration = Utils.findRequiredViewAsType(source, R.id.layout_intergration, "field 'layoutIntergration'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntergrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeadlineAlert = null;
    target.layoutDeadlineAlert = null;
    target.tvIntergrationShow = null;
    target.btnIntergration = null;
    target.layoutIntergration = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Removing the listener releases the anonymous class that still captures the activity as
    // target.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
  }
}
