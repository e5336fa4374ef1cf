package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class MatchRegConfirmActivity_ViewBinding implements Unbinder {
  private MatchRegConfirmActivity target;

  private View view2131296391;

  private View view2131297789;

  @UiThread
  public MatchRegConfirmActivity_ViewBinding(MatchRegConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchRegConfirmActivity_ViewBinding(final MatchRegConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTotalTips = Utils.findRequiredViewAsType(source, R.id.tv_total_tips, "field 'mTvTotalTips'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onViewClicked'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    target.mTvMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_match_date, "field 'mTvMatchDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_tips, "field 'mTvRegTips' and method 'onViewClicked'");
    target.mTvRegTips = Utils.castView(view, R.id.tv_reg_tips, "field 'mTvRegTips'", TextView.class);
    view2131297789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRaceName = Utils.findRequiredViewAsType(source, R.id.tv_race_name, "field 'mTvRaceName'", TextView.class);
    target.mTvRaceCount = Utils.findRequiredViewAsType(source, R.id.tv_race_count, "field 'mTvRaceCount'", TextView.class);
    target.mTvRacePrice = Utils.findRequiredViewAsType(source, R.id.tv_race_price, "field 'mTvRacePrice'", TextView.class);
    target.mRcvRacerInfoList = Utils.findRequiredViewAsType(source, R.id.rcv_racer_info_list, "field 'mRcvRacerInfoList'", RecyclerView.class);
    target.mRcvEnsureList = Utils.findRequiredViewAsType(source, R.id.rcv_ensure_list, "field 'mRcvEnsureList'", RecyclerView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mTvSignFee = Utils.findRequiredViewAsType(source, R.id.tv_sign_fee, "field 'mTvSignFee'", TextView.class);
    target.mTvEnsureFee = Utils.findRequiredViewAsType(source, R.id.tv_ensure_fee, "field 'mTvEnsureFee'", TextView.class);
    target.mTvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'mTvTotalFee'", TextView.class);
    target.tvFooterTip = Utils.findRequiredViewAsType(source, R.id.tv_footer_tip, "field 'tvFooterTip'", TextView.class);
    target.llInsurance = Utils.findRequiredViewAsType(source, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRegConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalTips = null;
    target.mTvTotalMoney = null;
    target.mBtnConfirm = null;
    target.mTvMatchName = null;
    target.mTvMatchDate = null;
    target.mTvRegTips = null;
    target.mTvRaceName = null;
    target.mTvRaceCount = null;
    target.mTvRacePrice = null;
    target.mRcvRacerInfoList = null;
    target.mRcvEnsureList = null;
    target.mLayoutBottom = null;
    target.mTvSignFee = null;
    target.mTvEnsureFee = null;
    target.mTvTotalFee = null;
    target.tvFooterTip = null;
    target.llInsurance = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131297789.setOnClickListener(null);
    view2131297789 = null;
  }
}
