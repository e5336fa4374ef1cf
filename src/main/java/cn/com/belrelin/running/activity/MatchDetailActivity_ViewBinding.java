/*
 * Looks up the match detail screen's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on the register button and the test-order image to the activity's
 * onViewClicked. The bindings must be made after the layout is inflated, and unbind may run only
 * once. After unbind, the fields are null and both listeners are removed.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class MatchDetailActivity_ViewBinding implements Unbinder {
  private MatchDetailActivity target;

  /**
   * Kept apart from target.mBtnReg because unbind nulls the activity's fields first but still
   * needs these views to detach their listeners.
   */
  private View btnRegView;
  private View ivTestOrderView;

  @UiThread
  public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
    this.target = target;

    target.mIvRaceImg = Utils.findRequiredViewAsType(source, R.id.iv_race_img, "field 'mIvRaceImg'", ImageView.class);
    target.mTvRaceDate = Utils.findRequiredViewAsType(source, R.id.tv_race_date, "field 'mTvRaceDate'", TextView.class);
    target.mTvRaceAddress = Utils.findRequiredViewAsType(source, R.id.tv_race_address, "field 'mTvRaceAddress'", TextView.class);
    target.mTvRaceOption = Utils.findRequiredViewAsType(source, R.id.tv_race_option, "field 'mTvRaceOption'", TextView.class);
    target.mRcvDetailDesc = Utils.findRequiredViewAsType(source, R.id.rcv_detail_desc, "field 'mRcvDetailDesc'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_reg, "field 'mBtnReg' and method 'onViewClicked'");
    target.mBtnReg = Utils.castView(view, R.id.btn_reg, "field 'mBtnReg'", Button.class);
    btnRegView = view;
    // Both clickable views share one handler, so onViewClicked has to tell them apart from the
    // view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_order, "field 'mIvTestOrder' and method 'onViewClicked'");
    target.mIvTestOrder = Utils.castView(view, R.id.iv_test_order, "field 'mIvTestOrder'", ImageView.class);
    ivTestOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout2, "field 'mTabLayout'", TabLayout.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRaceImg = null;
    target.mTvRaceDate = null;
    target.mTvRaceAddress = null;
    target.mTvRaceOption = null;
    target.mRcvDetailDesc = null;
    target.mBtnReg = null;
    target.mIvTestOrder = null;
    target.mTabLayout = null;
    target.svRoot = null;

    // Removing the anonymous listener drops its captured reference to the activity, so the view no
    // longer keeps the activity reachable.
    btnRegView.setOnClickListener(null);
    btnRegView = null;
    ivTestOrderView.setOnClickListener(null);
    ivTestOrderView = null;
  }
}
