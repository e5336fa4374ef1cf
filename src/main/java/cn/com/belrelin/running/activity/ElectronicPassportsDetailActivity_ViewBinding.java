/*
 * Binds the fsvStack and llTips fields of ElectronicPassportsDetailActivity to views found by id,
 * and clears them again on unbind.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.bartoszlipinski.flippablestackview.FlippableStackView;

public class ElectronicPassportsDetailActivity_ViewBinding implements Unbinder {
  private ElectronicPassportsDetailActivity target;

  @UiThread
  public ElectronicPassportsDetailActivity_ViewBinding(ElectronicPassportsDetailActivity target) {
    // The one-argument form searches the activity window's decor view, so it works only after
    // setContentView has placed the layout there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicPassportsDetailActivity_ViewBinding(ElectronicPassportsDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // class; the quoted name appears in that error.
    target.fsvStack = Utils.findRequiredViewAsType(source, R.id.fsv_stack, "field 'fsvStack'", FlippableStackView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronicPassportsDetailActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fsvStack = null;
    target.llTips = null;
  }
}
