/*
 * Binds the layout's et_manifesto view into RacerManifestoActivity's etManifesto field; the
 * one-argument constructor searches the activity's whole window decor view. unbind clears the
 * field and the stored target, so a second call throws IllegalStateException.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class RacerManifestoActivity_ViewBinding implements Unbinder {
  private RacerManifestoActivity target;

  @UiThread
  public RacerManifestoActivity_ViewBinding(RacerManifestoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RacerManifestoActivity_ViewBinding(RacerManifestoActivity target, View source) {
    this.target = target;

    target.etManifesto = Utils.findRequiredViewAsType(source, R.id.et_manifesto, "field 'etManifesto'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RacerManifestoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etManifesto = null;
  }
}
