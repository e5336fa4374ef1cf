/*
 * Binds the passport screen's views to GetMarathonPassportActivity's fields and routes clicks on
 * the get-passport button and the detail row to onViewClicked. unbind clears every field and
 * listener it set. Each binding object serves one unbind: a second call throws because target is
 * then null.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class GetMarathonPassportActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were already cleared.
   */
  private GetMarathonPassportActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target fields are
   * nulled.
   */
  private View tvGetPassportView;
  private View llPassportDetailView;

  @UiThread
  public GetMarathonPassportActivity_ViewBinding(GetMarathonPassportActivity target) {
    // Searches the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMarathonPassportActivity_ViewBinding(final GetMarathonPassportActivity target,
      View source) {
    this.target = target;

    target.mIvPassport = Utils.findRequiredViewAsType(source, R.id.iv_passport, "field 'mIvPassport'", ImageView.class);
    target.ivPassportHeader = Utils.findRequiredViewAsType(source, R.id.iv_passport_header, "field 'ivPassportHeader'", ImageView.class);
    target.llPassport = Utils.findRequiredViewAsType(source, R.id.ll_passport, "field 'llPassport'", LinearLayout.class);
    // The description string is used in the exception thrown when the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.tv_get_passport, "field 'tvGetPassport' and method 'onViewClicked'");
    target.tvGetPassport = Utils.castView(view, R.id.tv_get_passport, "field 'tvGetPassport'", TextView.class);
    tvGetPassportView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_passport_detail, "field 'llPassportDetail' and method 'onViewClicked'");
    target.llPassportDetail = Utils.castView(view, R.id.ll_passport_detail, "field 'llPassportDetail'", LinearLayout.class);
    llPassportDetailView = view;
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
    GetMarathonPassportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.mIvPassport = null;
    target.ivPassportHeader = null;
    target.llPassport = null;
    target.tvGetPassport = null;
    target.llPassportDetail = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    tvGetPassportView.setOnClickListener(null);
    tvGetPassportView = null;
    llPassportDetailView.setOnClickListener(null);
    llPassportDetailView = null;
  }
}
