/*
 * Connects CashierActivity's fifteen annotated fields to the views in its layout. The constructor
 * looks up each id under a root view, casts it, and assigns it. On the four clickable views, the
 * three payment rows and the pay button, it installs debouncing listeners that pass the clicked
 * view to onViewClicked. unbind nulls all fifteen fields and removes the four listeners, and it
 * may run only once.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class CashierActivity_ViewBinding implements Unbinder {
  private CashierActivity target;

  private View layoutPayAlipayView;

  private View layoutPayWechatView;

  private View layoutPayUnionpayView;

  private View btnPayView;

  @UiThread
  public CashierActivity_ViewBinding(CashierActivity target) {
    // The decor view as root requires setContentView to have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierActivity_ViewBinding(final CashierActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup fail with the quoted field description.
    target.mTvMatchName = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'mTvMatchName'", TextView.class);
    target.mTvMatchItemName = Utils.findRequiredViewAsType(source, R.id.tv_match_item_name, "field 'mTvMatchItemName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLayoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'mLayoutInfo'", LinearLayout.class);
    target.mIvLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_left1, "field 'mIvLeft1'", ImageView.class);
    target.mIvRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'mIvRight1'", ImageView.class);
    // The single local view variable is reused for each clickable view. Each one is first saved in
    // its own field so unbind can still reach all four after the variable is overwritten.
    View view = Utils.findRequiredView(source, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay' and method 'onViewClicked'");
    target.mLayoutPayAlipay = Utils.castView(view, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay'", RelativeLayout.class);
    layoutPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id; all four
        // listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    target.mIvLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'mIvLeft2'", ImageView.class);
    target.mIvRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'mIvRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_wechat, "field 'mLayoutPayWechat' and method 'onViewClicked'");
    target.mLayoutPayWechat = Utils.castView(view, R.id.layout_pay_wechat, "field 'mLayoutPayWechat'", RelativeLayout.class);
    layoutPayWechatView = view;
    // Debouncing ignores repeat taps until the listener re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLeft3 = Utils.findRequiredViewAsType(source, R.id.iv_left3, "field 'mIvLeft3'", ImageView.class);
    target.mIvRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'mIvRight3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_pay_unionpay, "field 'mLayoutPayUnionpay' and method 'onViewClicked'");
    target.mLayoutPayUnionpay = Utils.castView(view, R.id.layout_pay_unionpay, "field 'mLayoutPayUnionpay'", RelativeLayout.class);
    layoutPayUnionpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'mLayoutPayType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    // A quick double tap on pay is therefore delivered once, so it posts one PayOrder request
    // rather than two.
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
    CashierActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMatchName = null;
    target.mTvMatchItemName = null;
    target.mTvPrice = null;
    target.mLayoutInfo = null;
    target.mIvLeft1 = null;
    target.mIvRight1 = null;
    target.mLayoutPayAlipay = null;
    target.mIvLeft2 = null;
    target.mIvRight2 = null;
    target.mLayoutPayWechat = null;
    target.mIvLeft3 = null;
    target.mIvRight3 = null;
    target.mLayoutPayUnionpay = null;
    target.mLayoutPayType = null;
    target.mBtnPay = null;

    // Clearing each stored view's listener drops the anonymous listeners' references to the
    // activity, and nulling the fields leaves the binding holding no views.
    layoutPayAlipayView.setOnClickListener(null);
    layoutPayAlipayView = null;
    layoutPayWechatView.setOnClickListener(null);
    layoutPayWechatView = null;
    layoutPayUnionpayView.setOnClickListener(null);
    layoutPayUnionpayView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
