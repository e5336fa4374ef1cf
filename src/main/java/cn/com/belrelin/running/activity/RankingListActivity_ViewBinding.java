/*
 * ButterKnife view binding for RankingListActivity. The constructor finds three required views in
 * the source view and stores them in the activity's fields. unbind clears those fields and the
 * target reference. A second unbind throws.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // The one-argument form uses the window's decor view as the source, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target, View source) {
    this.target = target;

    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mRcvMatchList = Utils.findRequiredViewAsType(source, R.id.rcv_match_list, "field 'mRcvMatchList'", RecyclerView.class);
    target.mTvNomore = Utils.findRequiredViewAsType(source, R.id.tv_nomore, "field 'mTvNomore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListActivity target = this.target;
    // target is nulled on the first unbind, so a second call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView2 = null;
    target.mRcvMatchList = null;
    target.mTvNomore = null;
  }
}
