/*
 * Binds LookSetActivity's two option rows, group grid and confirm button by id, and sends clicks
 * on the option rows and the confirm button to onViewClicked. The clickable views are kept here so
 * that unbind, which may run only once, can detach their listeners after clearing the activity's
 * fields.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class LookSetActivity_ViewBinding implements Unbinder {
  private LookSetActivity target;

  private View llPublicView;

  private View llPartView;

  private View tvSureView;

  /**
   * Searches from the decor view, so setContentView must run first, as it does before
   * ButterKnife.bind in LookSetActivity.
   */
  @UiThread
  public LookSetActivity_ViewBinding(LookSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookSetActivity_ViewBinding(final LookSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_public, "field 'llPublic' and method 'onViewClicked'");
    target.llPublic = Utils.castView(view, R.id.ll_public, "field 'llPublic'", LinearLayout.class);
    llPublicView = view;
    // Rapid repeat clicks are suppressed before reaching onViewClicked, which limits double taps
    // on the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_part, "field 'llPart' and method 'onViewClicked'");
    target.llPart = Utils.castView(view, R.id.ll_part, "field 'llPart'", LinearLayout.class);
    llPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid gets no click binding here; its item selections reach the activity through
    // LookSetAdapter's listener.
    target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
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
    LookSetActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPublic = null;
    target.llPublic = null;
    target.tvPart = null;
    target.llPart = null;
    target.rcvList = null;
    target.tvSure = null;

    llPublicView.setOnClickListener(null);
    llPublicView = null;
    llPartView.setOnClickListener(null);
    llPartView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
