/*
 * Binds and releases the RecyclerView field of SignUpInfoActivity. The one-argument constructor
 * looks the view up in the window's decor view, the two-argument one in a given view, and unbind
 * sets the field back to null.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class SignUpInfoActivity_ViewBinding implements Unbinder {
  private SignUpInfoActivity target;

  @UiThread
  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target, View source) {
    this.target = target;

    target.rcvSignupInfo = Utils.findRequiredViewAsType(source, R.id.rcv_signup_info, "field 'rcvSignupInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpInfoActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvSignupInfo = null;
  }
}
