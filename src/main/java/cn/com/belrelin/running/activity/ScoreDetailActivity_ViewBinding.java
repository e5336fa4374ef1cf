/*
 * Connects each annotated view field of ScoreDetailActivity to its view in the layout, and clears
 * them again later. The one-argument constructor searches the activity's window decor view. The
 * two-argument one looks up every id under the given root, checks its type and stores it in the
 * target's field. unbind reverses this: it drops the target reference and sets every bound field
 * to null, after which the activity must not touch those views.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private ScoreDetailActivity target;

  @UiThread
  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target) {
    // Uses the decor view as the root, so any id in the activity's content view can be found. This
    // needs setContentView to have run first, as ScoreDetailActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.ivMatchImg = Utils.findRequiredViewAsType(source, R.id.iv_match_img, "field 'ivMatchImg'", ImageView.class);
    target.tvRacerName = Utils.findRequiredViewAsType(source, R.id.tv_racer_name, "field 'tvRacerName'", TextView.class);
    target.ivMatchType = Utils.findRequiredViewAsType(source, R.id.iv_match_type, "field 'ivMatchType'", ImageView.class);
    target.ivRacerSex = Utils.findRequiredViewAsType(source, R.id.iv_racer_sex, "field 'ivRacerSex'", ImageView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_match_date, "field 'tvMatchDate'", TextView.class);
    target.tvItemTopLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_top_left, "field 'tvItemTopLeft'", TextView.class);
    target.tvItemTopLeftDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_top_left_desc, "field 'tvItemTopLeftDesc'", TextView.class);
    target.tvItemTopMiddle = Utils.findRequiredViewAsType(source, R.id.tv_item_top_middle, "field 'tvItemTopMiddle'", TextView.class);
    target.tvItemTopMiddleDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_top_middle_desc, "field 'tvItemTopMiddleDesc'", TextView.class);
    target.tvItemTopRight = Utils.findRequiredViewAsType(source, R.id.tv_item_top_right, "field 'tvItemTopRight'", TextView.class);
    target.tvItemTopRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_top_right_desc, "field 'tvItemTopRightDesc'", TextView.class);
    target.tvItemBottomLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_bottom_left, "field 'tvItemBottomLeft'", TextView.class);
    target.tvItemBottomLeftDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_bottom_left_desc, "field 'tvItemBottomLeftDesc'", TextView.class);
    target.tvItemBottomMiddle = Utils.findRequiredViewAsType(source, R.id.tv_item_bottom_middle, "field 'tvItemBottomMiddle'", TextView.class);
    target.tvItemBottomMiddleDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_bottom_middle_desc, "field 'tvItemBottomMiddleDesc'", TextView.class);
    target.tvItemBottomRight = Utils.findRequiredViewAsType(source, R.id.tv_item_bottom_right, "field 'tvItemBottomRight'", TextView.class);
    target.tvItemBottomRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_bottom_right_desc, "field 'tvItemBottomRightDesc'", TextView.class);
    target.tvChampionScore = Utils.findRequiredViewAsType(source, R.id.tv_champion_score, "field 'tvChampionScore'", TextView.class);
    target.tvChampionScoreMan = Utils.findRequiredViewAsType(source, R.id.tv_champion_score_man, "field 'tvChampionScoreMan'", TextView.class);
    target.tvChampionScoreWoman = Utils.findRequiredViewAsType(source, R.id.tv_champion_score_woman, "field 'tvChampionScoreWoman'", TextView.class);
    // The RecyclerView is bound like the rest; the activity sets its layout manager and adapter
    // later.
    target.rcvGroupList = Utils.findRequiredViewAsType(source, R.id.rcv_group_list, "field 'rcvGroupList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null lets the views be collected even if the activity object lives on.
    target.ivMatchImg = null;
    target.tvRacerName = null;
    target.ivMatchType = null;
    target.ivRacerSex = null;
    target.tvRange = null;
    target.tvItemName = null;
    target.tvMatchDate = null;
    target.tvItemTopLeft = null;
    target.tvItemTopLeftDesc = null;
    target.tvItemTopMiddle = null;
    target.tvItemTopMiddleDesc = null;
    target.tvItemTopRight = null;
    target.tvItemTopRightDesc = null;
    target.tvItemBottomLeft = null;
    target.tvItemBottomLeftDesc = null;
    target.tvItemBottomMiddle = null;
    target.tvItemBottomMiddleDesc = null;
    target.tvItemBottomRight = null;
    target.tvItemBottomRightDesc = null;
    target.tvChampionScore = null;
    target.tvChampionScoreMan = null;
    target.tvChampionScoreWoman = null;
    target.rcvGroupList = null;
  }
}
