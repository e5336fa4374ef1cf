/*
 * Fills MatchCalendarFragment's two RecyclerView fields from the inflated view by id, and fails if
 * either view is missing or has the wrong type. unbind nulls its target reference before clearing
 * the fields, so a second call throws IllegalStateException.
 */
package cn.com.belrelin.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class MatchCalendarFragment_ViewBinding implements Unbinder {
  private MatchCalendarFragment target;

  @UiThread
  public MatchCalendarFragment_ViewBinding(MatchCalendarFragment target, View source) {
    this.target = target;

    target.mRcvMonth = Utils.findRequiredViewAsType(source, R.id.rcv_month, "field 'mRcvMonth'", RecyclerView.class);
    target.mRcvDetail = Utils.findRequiredViewAsType(source, R.id.rcv_detail, "field 'mRcvDetail'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvMonth = null;
    target.mRcvDetail = null;
  }
}
