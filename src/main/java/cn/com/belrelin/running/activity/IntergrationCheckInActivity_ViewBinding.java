/*
 * Binds the check-in screen's views to the fields of an IntergrationCheckInActivity and wires its
 * check-in button, then clears all of it on unbind. The constructor looks up each view by id in a
 * source view, casts it to the field's type and stores it straight into the activity's fields.
 * Only the check-in button gets a click listener, and that view is also kept here so unbind can
 * remove the listener. The binding runs once in the constructor, and unbind may be called only
 * once after that.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

/**
 * Implements Unbinder so the owner can hold this object and release every bound reference through
 * one unbind call.
 */
public class IntergrationCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled, and the guard for unbind: it is non-null from construction
   * until the first unbind, and null afterwards.
   */
  private IntergrationCheckInActivity target;

  /**
   * Holds the raw button view apart from the activity field so unbind can still reach it to detach
   * the click listener.
   */
  private View btnCheckInView;

  @UiThread
  public IntergrationCheckInActivity_ViewBinding(IntergrationCheckInActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found; setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntergrationCheckInActivity_ViewBinding(final IntergrationCheckInActivity target,
      View source) {
    // Stored first so that unbind has the activity even though the lookups below write into it
    // directly.
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from the source view or the view
    // has another type; the quoted text only names the field in that error message.
    target.tvCheckInTitle = Utils.findRequiredViewAsType(source, R.id.tv_check_in_title, "field 'tvCheckInTitle'", TextView.class);
    target.tvCheckInMsg = Utils.findRequiredViewAsType(source, R.id.tv_check_in_msg, "field 'tvCheckInMsg'", TextView.class);
    target.layoutIntergration = Utils.findRequiredViewAsType(source, R.id.layout_intergration, "field 'layoutIntergration'", LinearLayout.class);
    // The same four-field pattern repeats seven times: a points TextView, an enabled layout, a
    // disabled layout and the group's container layout.
    target.tvPointValue1 = Utils.findRequiredViewAsType(source, R.id.tv_point_value1, "field 'tvPointValue1'", TextView.class);
    target.layoutOneEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_one_enalbe, "field 'layoutOneEnalbe'", LinearLayout.class);
    target.layoutOneDisable = Utils.findRequiredViewAsType(source, R.id.layout_one_disable, "field 'layoutOneDisable'", LinearLayout.class);
    target.layoutOne = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layoutOne'", LinearLayout.class);
    target.tvPointValue2 = Utils.findRequiredViewAsType(source, R.id.tv_point_value2, "field 'tvPointValue2'", TextView.class);
    target.layoutTwoEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_two_enalbe, "field 'layoutTwoEnalbe'", LinearLayout.class);
    target.layoutTwoDisable = Utils.findRequiredViewAsType(source, R.id.layout_two_disable, "field 'layoutTwoDisable'", LinearLayout.class);
    target.layoutTwo = Utils.findRequiredViewAsType(source, R.id.layout_two, "field 'layoutTwo'", LinearLayout.class);
    target.tvPointValue3 = Utils.findRequiredViewAsType(source, R.id.tv_point_value3, "field 'tvPointValue3'", TextView.class);
    target.layoutThreeEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_three_enalbe, "field 'layoutThreeEnalbe'", LinearLayout.class);
    target.layoutThreeDisable = Utils.findRequiredViewAsType(source, R.id.layout_three_disable, "field 'layoutThreeDisable'", LinearLayout.class);
    target.layoutThree = Utils.findRequiredViewAsType(source, R.id.layout_three, "field 'layoutThree'", LinearLayout.class);
    target.tvPointValue4 = Utils.findRequiredViewAsType(source, R.id.tv_point_value4, "field 'tvPointValue4'", TextView.class);
    target.layoutFourEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_four_enalbe, "field 'layoutFourEnalbe'", LinearLayout.class);
    target.layoutFourDisable = Utils.findRequiredViewAsType(source, R.id.layout_four_disable, "field 'layoutFourDisable'", LinearLayout.class);
    target.layoutFour = Utils.findRequiredViewAsType(source, R.id.layout_four, "field 'layoutFour'", LinearLayout.class);
    target.tvPointValue5 = Utils.findRequiredViewAsType(source, R.id.tv_point_value5, "field 'tvPointValue5'", TextView.class);
    target.layoutFiveEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_five_enalbe, "field 'layoutFiveEnalbe'", LinearLayout.class);
    target.layoutFiveDisable = Utils.findRequiredViewAsType(source, R.id.layout_five_disable, "field 'layoutFiveDisable'", LinearLayout.class);
    target.layoutFive = Utils.findRequiredViewAsType(source, R.id.layout_five, "field 'layoutFive'", LinearLayout.class);
    target.tvPointValue6 = Utils.findRequiredViewAsType(source, R.id.tv_point_value6, "field 'tvPointValue6'", TextView.class);
    target.layoutSixEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_six_enalbe, "field 'layoutSixEnalbe'", LinearLayout.class);
    target.layoutSixDisable = Utils.findRequiredViewAsType(source, R.id.layout_six_disable, "field 'layoutSixDisable'", LinearLayout.class);
    target.layoutSix = Utils.findRequiredViewAsType(source, R.id.layout_six, "field 'layoutSix'", LinearLayout.class);
    target.tvPointValue7 = Utils.findRequiredViewAsType(source, R.id.tv_point_value7, "field 'tvPointValue7'", TextView.class);
    target.layoutSevenEnalbe = Utils.findRequiredViewAsType(source, R.id.layout_seven_enalbe, "field 'layoutSevenEnalbe'", LinearLayout.class);
    target.layoutSevenDisable = Utils.findRequiredViewAsType(source, R.id.layout_seven_disable, "field 'layoutSevenDisable'", LinearLayout.class);
    target.layoutSeven = Utils.findRequiredViewAsType(source, R.id.layout_seven, "field 'layoutSeven'", LinearLayout.class);
    // findRequiredView is used instead of the typed lookup because the untyped view is needed both
    // for the cast below and for attaching the listener.
    View view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btnCheckIn' and method 'onViewClicked'");
    // castView checks the view really is a Button; the id and field name are used only in the
    // error if the cast fails.
    target.btnCheckIn = Utils.castView(view, R.id.btn_check_in, "field 'btnCheckIn'", Button.class);
    btnCheckInView = view;
    // The debouncing listener ignores a further click that arrives before the first one has
    // finished being handled, so quick repeated taps lead to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity's handler with no arguments; the clicked view passed in is not
        // forwarded.
        target.onViewClicked();
      }
    });
    target.layoutTopMenu = Utils.findRequiredViewAsType(source, R.id.layout_top_menu, "field 'layoutTopMenu'", LinearLayout.class);
    // Seven score TextViews bound last; they take no listeners.
    target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    target.tvScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_score_two, "field 'tvScoreTwo'", TextView.class);
    target.tvScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_score_three, "field 'tvScoreThree'", TextView.class);
    target.tvScoreFour = Utils.findRequiredViewAsType(source, R.id.tv_score_four, "field 'tvScoreFour'", TextView.class);
    target.tvScoreFive = Utils.findRequiredViewAsType(source, R.id.tv_score_five, "field 'tvScoreFive'", TextView.class);
    target.tvScoreSix = Utils.findRequiredViewAsType(source, R.id.tv_score_six, "field 'tvScoreSix'", TextView.class);
    target.tvScoreSeven = Utils.findRequiredViewAsType(source, R.id.tv_score_seven, "field 'tvScoreSeven'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the activity's fields are nulled.
    IntergrationCheckInActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so later calls are caught by the check above.
    this.target = null;

    // Every field set in the constructor is nulled so the activity no longer holds views after
    // unbinding.
    target.tvCheckInTitle = null;
    target.tvCheckInMsg = null;
    target.layoutIntergration = null;
    target.tvPointValue1 = null;
    target.layoutOneEnalbe = null;
    target.layoutOneDisable = null;
    target.layoutOne = null;
    target.tvPointValue2 = null;
    target.layoutTwoEnalbe = null;
    target.layoutTwoDisable = null;
    target.layoutTwo = null;
    target.tvPointValue3 = null;
    target.layoutThreeEnalbe = null;
    target.layoutThreeDisable = null;
    target.layoutThree = null;
    target.tvPointValue4 = null;
    target.layoutFourEnalbe = null;
    target.layoutFourDisable = null;
    target.layoutFour = null;
    target.tvPointValue5 = null;
    target.layoutFiveEnalbe = null;
    target.layoutFiveDisable = null;
    target.layoutFive = null;
    target.tvPointValue6 = null;
    target.layoutSixEnalbe = null;
    target.layoutSixDisable = null;
    target.layoutSix = null;
    target.tvPointValue7 = null;
    target.layoutSevenEnalbe = null;
    target.layoutSevenDisable = null;
    target.layoutSeven = null;
    target.btnCheckIn = null;
    target.layoutTopMenu = null;
    target.tvScoreOne = null;
    target.tvScoreTwo = null;
    target.tvScoreThree = null;
    target.tvScoreFour = null;
    target.tvScoreFive = null;
    target.tvScoreSix = null;
    target.tvScoreSeven = null;

    // Detaches the click listener, whose anonymous class keeps a reference to the activity, before
    // dropping the view.
    btnCheckInView.setOnClickListener(null);
    btnCheckInView = null;
  }
}
