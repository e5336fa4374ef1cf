/*
 * Connects SignUpDetailActivity's view fields to the views in its layout, and routes clicks on the
 * look and apply views to onViewClicked, each through a DebouncingOnClickListener. The constructor
 * looks up each view under the given root. unbind reverses all of it: it clears the target
 * reference, nulls every bound field and detaches both listeners.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

public class SignUpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private SignUpDetailActivity target;

  /**
   * Kept so that unbind can detach the listener from the look view; the next field does the same
   * for the apply view.
   */
  private View view2131297653;

  private View view2131297449;

  @UiThread
  public SignUpDetailActivity_ViewBinding(SignUpDetailActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpDetailActivity_ViewBinding(final SignUpDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout changes fail here at bind time.
    target.tvOrderTip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tvOrderTip'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TimerTextView.class);
    target.tvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tvMatchName'", TextView.class);
    target.tvMatchCity = Utils.findRequiredViewAsType(source, R.id.tv_match_city, "field 'tvMatchCity'", TextView.class);
    target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_match_time, "field 'tvMatchTime'", TextView.class);
    target.rcvSignupList = Utils.findRequiredViewAsType(source, R.id.rcv_signup_list, "field 'rcvSignupList'", RecyclerView.class);
    // The look view is found once, then cast for the field and also given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    view2131297653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131297449 = view;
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
    SignUpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTip = null;
    target.tvBackTime = null;
    target.tvMatchName = null;
    target.tvMatchCity = null;
    target.tvMatchTime = null;
    target.rcvSignupList = null;
    target.tvLook = null;
    target.tvApply = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // handlers, which capture target.
    view2131297653.setOnClickListener(null);
    view2131297653 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}
