/*
 * Connects ScoreStatisticsActivity's six header TextViews and its XRecyclerView to their views by
 * id, and clears them on unbind. The one-argument constructor searches the window's decor view.
 * Each lookup throws if an id is missing or has another type. unbind throws on a second call
 * because it first drops the target reference.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ScoreStatisticsActivity_ViewBinding implements Unbinder {
  private ScoreStatisticsActivity target;

  @UiThread
  public ScoreStatisticsActivity_ViewBinding(ScoreStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreStatisticsActivity_ViewBinding(ScoreStatisticsActivity target, View source) {
    this.target = target;

    target.tvHeadCount1 = Utils.findRequiredViewAsType(source, R.id.tv_head_count1, "field 'tvHeadCount1'", TextView.class);
    target.tvHeadDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_head_desc1, "field 'tvHeadDesc1'", TextView.class);
    target.tvHeadCount2 = Utils.findRequiredViewAsType(source, R.id.tv_head_count2, "field 'tvHeadCount2'", TextView.class);
    target.tvHeadDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_head_desc2, "field 'tvHeadDesc2'", TextView.class);
    target.tvHeadCount3 = Utils.findRequiredViewAsType(source, R.id.tv_head_count3, "field 'tvHeadCount3'", TextView.class);
    target.tvHeadDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_head_desc3, "field 'tvHeadDesc3'", TextView.class);
    // The list must be an XRecyclerView in the layout, since the activity calls its refresh and
    // load more methods.
    target.rcvMatchScore = Utils.findRequiredViewAsType(source, R.id.rcv_match_score, "field 'rcvMatchScore'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadCount1 = null;
    target.tvHeadDesc1 = null;
    target.tvHeadCount2 = null;
    target.tvHeadDesc2 = null;
    target.tvHeadCount3 = null;
    target.tvHeadDesc3 = null;
    target.rcvMatchScore = null;
  }
}
