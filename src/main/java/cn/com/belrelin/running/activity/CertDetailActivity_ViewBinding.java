/*
 * Connects CertDetailActivity's ivCertImg field to the iv_cert_img view and clears it again on
 * unbind. The one-argument constructor searches the activity's decor view.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class CertDetailActivity_ViewBinding implements Unbinder {
  private CertDetailActivity target;

  @UiThread
  public CertDetailActivity_ViewBinding(CertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertDetailActivity_ViewBinding(CertDetailActivity target, View source) {
    this.target = target;

    // Throws if no ImageView with this id is found under source.
    target.ivCertImg = Utils.findRequiredViewAsType(source, R.id.iv_cert_img, "field 'ivCertImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertDetailActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCertImg = null;
  }
}
