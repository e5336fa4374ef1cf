/*
 * Connects MatchRegActivity's view fields to the views in its layout and sends clicks on three of
 * them to its onViewClicked method. The constructor looks up each required id under a root view,
 * checks it against the field's declared type and stores it on the activity. btn_next,
 * btn_add_racer and tv_protocal_tips also get a click listener, and those three views are kept in
 * this object as well. unbind undoes all of this. It may run only once, after the constructor has
 * finished, and it clears the activity's fields and the three listeners.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

/**
 * Holds the bound activity until unbind runs. A null target means the binding has already been
 * cleared.
 */
public class MatchRegActivity_ViewBinding implements Unbinder {
  private MatchRegActivity target;

  /**
   * Kept only so that unbind can detach the click listeners. The activity's own fields for these
   * views are nulled separately.
   */
  private View btnNextView;
  private View btnAddRacerView;
  private View tvProtocalTipsView;

  @UiThread
  public MatchRegActivity_ViewBinding(MatchRegActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchRegActivity_ViewBinding(final MatchRegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException, naming the field and method from this
    // text, if the id is absent. A layout without btn_next therefore fails at bind time, not later
    // with a null field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    // castView checks the found view against Button and throws if the layout uses a different view
    // type.
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run, so a quick double tap sends one onViewClicked call. All three
    // clickable views call the same target method, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call and fails in the same way.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    target.mTvHeadGroupTips = Utils.findRequiredViewAsType(source, R.id.tv_head_group_tips, "field 'mTvHeadGroupTips'", TextView.class);
    target.mTvHeadGroupName = Utils.findRequiredViewAsType(source, R.id.tv_head_group_name, "field 'mTvHeadGroupName'", TextView.class);
    target.mLayoutHeadMiddle = Utils.findRequiredViewAsType(source, R.id.layout_head_middle, "field 'mLayoutHeadMiddle'", LinearLayout.class);
    target.mTvHeadDateTips = Utils.findRequiredViewAsType(source, R.id.tv_head_date_tips, "field 'mTvHeadDateTips'", TextView.class);
    target.mTvHeadDateContain = Utils.findRequiredViewAsType(source, R.id.tv_head_date_contain, "field 'mTvHeadDateContain'", TextView.class);
    target.mLayoutHeadLeft = Utils.findRequiredViewAsType(source, R.id.layout_head_left, "field 'mLayoutHeadLeft'", LinearLayout.class);
    target.mTvHeadFeeTips = Utils.findRequiredViewAsType(source, R.id.tv_head_fee_tips, "field 'mTvHeadFeeTips'", TextView.class);
    target.mTvHeadFeeContain = Utils.findRequiredViewAsType(source, R.id.tv_head_fee_contain, "field 'mTvHeadFeeContain'", TextView.class);
    target.mLayoutHeadRight = Utils.findRequiredViewAsType(source, R.id.layout_head_right, "field 'mLayoutHeadRight'", LinearLayout.class);
    target.mTvRacerTips = Utils.findRequiredViewAsType(source, R.id.tv_racer_tips, "field 'mTvRacerTips'", TextView.class);
    target.mRcvRacer = Utils.findRequiredViewAsType(source, R.id.rcv_racer, "field 'mRcvRacer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_racer, "field 'mBtnAddRacer' and method 'onViewClicked'");
    target.mBtnAddRacer = Utils.castView(view, R.id.btn_add_racer, "field 'mBtnAddRacer'", Button.class);
    btnAddRacerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShieldTips = Utils.findRequiredViewAsType(source, R.id.tv_shield_tips, "field 'mTvShieldTips'", TextView.class);
    target.mTvMatchName2 = Utils.findRequiredViewAsType(source, R.id.tv_match_name2, "field 'mTvMatchName2'", TextView.class);
    target.mTvMatchName2Detail = Utils.findRequiredViewAsType(source, R.id.tv_match_name2_detail, "field 'mTvMatchName2Detail'", TextView.class);
    target.mTvMatchNameDes = Utils.findRequiredViewAsType(source, R.id.tv_match_name_des, "field 'mTvMatchNameDes'", TextView.class);
    target.mIvMatchTotalImg = Utils.findRequiredViewAsType(source, R.id.iv_match_total_img, "field 'mIvMatchTotalImg'", ImageView.class);
    target.mTvMatchNamePrice = Utils.findRequiredViewAsType(source, R.id.tv_match_name_price, "field 'mTvMatchNamePrice'", TextView.class);
    target.mLayoutPayinfoTop = Utils.findRequiredViewAsType(source, R.id.layout_payinfo_top, "field 'mLayoutPayinfoTop'", RelativeLayout.class);
    // mView1 is bound as a plain View, so no cast is done and any view type at that id is
    // accepted.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mTvEnsureType = Utils.findRequiredViewAsType(source, R.id.tv_ensure_type, "field 'mTvEnsureType'", TextView.class);
    target.mRcvEnsureTypeList = Utils.findRequiredViewAsType(source, R.id.rcv_ensure_type_list, "field 'mRcvEnsureTypeList'", RecyclerView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvEnsureReger = Utils.findRequiredViewAsType(source, R.id.tv_ensure_reger, "field 'mTvEnsureReger'", TextView.class);
    target.mRcvRegerList = Utils.findRequiredViewAsType(source, R.id.rcv_reger_list, "field 'mRcvRegerList'", RecyclerView.class);
    target.mLayoutRacerProduce = Utils.findRequiredViewAsType(source, R.id.layout_racer_produce, "field 'mLayoutRacerProduce'", RelativeLayout.class);
    target.mCbProtocal = Utils.findRequiredViewAsType(source, R.id.cb_protocal, "field 'mCbProtocal'", CheckBox.class);
    // The agreement text is clickable. The checkbox bound just above it gets no listener here.
    view = Utils.findRequiredView(source, R.id.tv_protocal_tips, "field 'mTvProtocalTips' and method 'onViewClicked'");
    target.mTvProtocalTips = Utils.castView(view, R.id.tv_protocal_tips, "field 'mTvProtocalTips'", TextView.class);
    tvProtocalTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'mLayout1'", RelativeLayout.class);
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'mLayout3'", RelativeLayout.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.mTvTotalMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_total_money_tips, "field 'mTvTotalMoneyTips'", TextView.class);
    target.mTvTotalMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_total_money_value, "field 'mTvTotalMoneyValue'", TextView.class);
    target.layoutEnsureContent = Utils.findRequiredViewAsType(source, R.id.layout_ensure_content, "field 'layoutEnsureContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRegActivity target = this.target;
    // A second call throws here. target is cleared before the fields are reset, so the check still
    // holds if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to views from a layout that is being
    // discarded.
    target.mBtnNext = null;
    target.mLayoutBottom = null;
    target.mTvMatchName = null;
    target.mTvHeadGroupTips = null;
    target.mTvHeadGroupName = null;
    target.mLayoutHeadMiddle = null;
    target.mTvHeadDateTips = null;
    target.mTvHeadDateContain = null;
    target.mLayoutHeadLeft = null;
    target.mTvHeadFeeTips = null;
    target.mTvHeadFeeContain = null;
    target.mLayoutHeadRight = null;
    target.mTvRacerTips = null;
    target.mRcvRacer = null;
    target.mBtnAddRacer = null;
    target.mTvShieldTips = null;
    target.mTvMatchName2 = null;
    target.mTvMatchName2Detail = null;
    target.mTvMatchNameDes = null;
    target.mIvMatchTotalImg = null;
    target.mTvMatchNamePrice = null;
    target.mLayoutPayinfoTop = null;
    target.mView1 = null;
    target.mTvEnsureType = null;
    target.mRcvEnsureTypeList = null;
    target.mView2 = null;
    target.mTvEnsureReger = null;
    target.mRcvRegerList = null;
    target.mLayoutRacerProduce = null;
    target.mCbProtocal = null;
    target.mTvProtocalTips = null;
    target.mLayout1 = null;
    target.mLayout3 = null;
    target.mView3 = null;
    target.mTvTotalMoneyTips = null;
    target.mTvTotalMoneyValue = null;
    target.layoutEnsureContent = null;

    // Each anonymous listener captures the activity, so leaving a listener in place would keep the
    // activity reachable from its view. These three fields are non-null here because the
    // constructor sets all of them before it returns.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnAddRacerView.setOnClickListener(null);
    btnAddRacerView = null;
    tvProtocalTipsView.setOnClickListener(null);
    tvProtocalTipsView = null;
  }
}
