/*
 * Connects PkResultActivity's view fields to the views in its layout and routes clicks on the two
 * PK buttons to onViewClicked. The constructor looks up each id under a root view and stores it in
 * the matching field. Each lookup is required and fails with an exception if the id is absent or
 * has another type. unbind reverses this by clearing every field and detaching both click
 * listeners, and it can succeed only once per binding.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PkResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private PkResultActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131297698;

  private View view2131297720;

  @UiThread
  public PkResultActivity_ViewBinding(PkResultActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkResultActivity_ViewBinding(final PkResultActivity target, View source) {
    this.target = target;

    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.tvTopScore = Utils.findRequiredViewAsType(source, R.id.tv_top_score, "field 'tvTopScore'", TextView.class);
    target.ivCup = Utils.findRequiredViewAsType(source, R.id.iv_cup, "field 'ivCup'", ImageView.class);
    target.ivLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'ivLeftImg'", CircleImageView.class);
    target.tvLeftName = Utils.findRequiredViewAsType(source, R.id.tv_left_name, "field 'tvLeftName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", CircleImageView.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.tvLeftSpeed = Utils.findRequiredViewAsType(source, R.id.tv_left_speed, "field 'tvLeftSpeed'", TextView.class);
    target.tvRightSpeed = Utils.findRequiredViewAsType(source, R.id.tv_right_speed, "field 'tvRightSpeed'", TextView.class);
    target.tvRightTime = Utils.findRequiredViewAsType(source, R.id.tv_right_time, "field 'tvRightTime'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    // These views need both a field and a click listener, so they are first found as plain Views
    // and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.tv_my_pk, "field 'tvMyPk' and method 'onViewClicked'");
    target.tvMyPk = Utils.castView(view, R.id.tv_my_pk, "field 'tvMyPk'", TextView.class);
    view2131297698 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // screens or post two events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_pk, "field 'tvOtherPk' and method 'onViewClicked'");
    target.tvOtherPk = Utils.castView(view, R.id.tv_other_pk, "field 'tvOtherPk'", TextView.class);
    view2131297720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivPkBg = Utils.findRequiredViewAsType(source, R.id.iv_pk_bg, "field 'ivPkBg'", ImageView.class);
    target.flAnim = Utils.findRequiredViewAsType(source, R.id.fl_anim, "field 'flAnim'", FrameLayout.class);
    target.ivTopCup = Utils.findRequiredViewAsType(source, R.id.iv_top_cup, "field 'ivTopCup'", ImageView.class);
    target.ivLose = Utils.findRequiredViewAsType(source, R.id.iv_lose, "field 'ivLose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkResultActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopTip = null;
    target.tvTopScore = null;
    target.ivCup = null;
    target.ivLeftImg = null;
    target.tvLeftName = null;
    target.tvDistance = null;
    target.tvUnit = null;
    target.ivRightImg = null;
    target.tvRightName = null;
    target.tvLeftTime = null;
    target.tvLeftSpeed = null;
    target.tvRightSpeed = null;
    target.tvRightTime = null;
    target.llLeft = null;
    target.llRight = null;
    target.llMiddle = null;
    target.tvMyPk = null;
    target.tvOtherPk = null;
    target.ivTop = null;
    target.tvBottomTip = null;
    target.llTop = null;
    target.ivPkBg = null;
    target.flAnim = null;
    target.ivTopCup = null;
    target.ivLose = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
  }
}
