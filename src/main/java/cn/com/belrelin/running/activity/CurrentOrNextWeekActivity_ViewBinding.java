/*
 * Looks up the RecyclerView with id rcv_match_list in a given view, by default the activity's
 * decor view, and stores it in CurrentOrNextWeekActivity's field; unbind clears that field again.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class CurrentOrNextWeekActivity_ViewBinding implements Unbinder {
  private CurrentOrNextWeekActivity target;

  @UiThread
  public CurrentOrNextWeekActivity_ViewBinding(CurrentOrNextWeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentOrNextWeekActivity_ViewBinding(CurrentOrNextWeekActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView; the string
    // names the field in the error.
    target.mRcvMatchList = Utils.findRequiredViewAsType(source, R.id.rcv_match_list, "field 'mRcvMatchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentOrNextWeekActivity target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMatchList = null;
  }
}
