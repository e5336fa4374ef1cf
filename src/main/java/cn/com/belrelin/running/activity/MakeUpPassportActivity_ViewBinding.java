/*
 * Binds MakeUpPassportActivity's single code-entry view by id, with no click handlers; unbind
 * clears that field once and throws if called again.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.VerificationCodeInput;
import cn.com.readygo.R;

public class MakeUpPassportActivity_ViewBinding implements Unbinder {
  private MakeUpPassportActivity target;

  @UiThread
  public MakeUpPassportActivity_ViewBinding(MakeUpPassportActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeUpPassportActivity_ViewBinding(MakeUpPassportActivity target, View source) {
    this.target = target;

    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeUpPassportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeInput = null;
  }
}
