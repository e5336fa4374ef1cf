/*
 * Connects CommonSelectActivity's RecyclerView field to the rct_racer_list view, looked up in the
 * window's decor view unless another root view is given. Unbinding clears the field again.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class CommonSelectActivity_ViewBinding implements Unbinder {
  private CommonSelectActivity target;

  @UiThread
  public CommonSelectActivity_ViewBinding(CommonSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSelectActivity_ViewBinding(CommonSelectActivity target, View source) {
    this.target = target;

    target.mRctRacerList = Utils.findRequiredViewAsType(source, R.id.rct_racer_list, "field 'mRctRacerList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSelectActivity target = this.target;
    // The target reference is dropped on the first unbind, so a second call throws instead of
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRctRacerList = null;
  }
}
