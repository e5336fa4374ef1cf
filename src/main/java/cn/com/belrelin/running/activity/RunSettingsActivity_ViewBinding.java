/*
 * Connects RunSettingsActivity's annotated fields to views in a layout and routes the rate row's
 * clicks to onViewClicked. The constructor looks up each id under the source view and casts it to
 * the field's type; a missing or wrong-typed view throws instead of leaving null. unbind reverses
 * this by clearing the fields and the click listener, and it may be called only once.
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

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

public class RunSettingsActivity_ViewBinding implements Unbinder {
  private RunSettingsActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View viewRlSelectRate;

  @UiThread
  public RunSettingsActivity_ViewBinding(RunSettingsActivity target) {
    // With only an activity given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunSettingsActivity_ViewBinding(final RunSettingsActivity target, View source) {
    this.target = target;

    target.sbAutoPause = Utils.findRequiredViewAsType(source, R.id.sb_auto_pause, "field 'sbAutoPause'", SwitchButton.class);
    target.sbVoice = Utils.findRequiredViewAsType(source, R.id.sb_voice, "field 'sbVoice'", SwitchButton.class);
    target.ivRate = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'ivRate'", ImageView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.sbTime = Utils.findRequiredViewAsType(source, R.id.sb_time, "field 'sbTime'", SwitchButton.class);
    target.sbDistance = Utils.findRequiredViewAsType(source, R.id.sb_distance, "field 'sbDistance'", SwitchButton.class);
    target.sbPace = Utils.findRequiredViewAsType(source, R.id.sb_pace, "field 'sbPace'", SwitchButton.class);
    target.sbCalorie = Utils.findRequiredViewAsType(source, R.id.sb_calorie, "field 'sbCalorie'", SwitchButton.class);
    target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rlRootLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click method, so the view is found once, cast for
    // the field, and then given the listener.
    View view = Utils.findRequiredView(source, R.id.rl_select_rate, "field 'rlSelectRate' and method 'onViewClicked'");
    target.rlSelectRate = Utils.castView(view, R.id.rl_select_rate, "field 'rlSelectRate'", RelativeLayout.class);
    viewRlSelectRate = view;
    // The debouncing listener drops a click that arrives right after another one has been handled,
    // then calls the activity's handler.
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
    RunSettingsActivity target = this.target;
    // Clearing target is the marker that unbinding is done; a second call fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbAutoPause = null;
    target.sbVoice = null;
    target.ivRate = null;
    target.tvRate = null;
    target.sbTime = null;
    target.sbDistance = null;
    target.sbPace = null;
    target.sbCalorie = null;
    target.rlRootLayout = null;
    target.rlSelectRate = null;

    viewRlSelectRate.setOnClickListener(null);
    viewRlSelectRate = null;
  }
}
