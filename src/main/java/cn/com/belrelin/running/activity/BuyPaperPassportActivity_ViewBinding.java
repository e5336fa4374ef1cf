/*
 * Connects BuyPaperPassportActivity's annotated fields to the views in its layout. The constructor
 * looks up each id under a root view, casts it, and assigns it to the activity. It also puts a
 * debouncing click listener on btn_buy that calls onViewClicked. unbind undoes this by nulling
 * every field and removing the listener, and it may run only once per binding.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class BuyPaperPassportActivity_ViewBinding implements Unbinder {
  private BuyPaperPassportActivity target;

  private View btnBuyView;

  @UiThread
  public BuyPaperPassportActivity_ViewBinding(BuyPaperPassportActivity target) {
    // Using the window's decor view as the search root means setContentView must already have run,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPaperPassportActivity_ViewBinding(final BuyPaperPassportActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field description if the id is absent or the view
    // has a different type, which points straight at the layout mismatch.
    target.tvPassportName = Utils.findRequiredViewAsType(source, R.id.tv_passport_name, "field 'tvPassportName'", TextView.class);
    target.tvPassportPrice = Utils.findRequiredViewAsType(source, R.id.tv_passport_price, "field 'tvPassportPrice'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.tvDesc1Detail = Utils.findRequiredViewAsType(source, R.id.tv_desc1_detail, "field 'tvDesc1Detail'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvDesc2Detail = Utils.findRequiredViewAsType(source, R.id.tv_desc2_detail, "field 'tvDesc2Detail'", TextView.class);
    target.tvTotalTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'tvTotalTitle'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    // The button view is kept in its own field so unbind can still remove its listener after the
    // activity's field has been nulled.
    btnBuyView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap opens ConfirmOrderActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.ivBuyPassport = Utils.findRequiredViewAsType(source, R.id.iv_buy_passport, "field 'ivBuyPassport'", ImageView.class);
    target.sib = Utils.findRequiredViewAsType(source, R.id.sib, "field 'sib'", SimpleImageBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPaperPassportActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPassportName = null;
    target.tvPassportPrice = null;
    target.tvDesc1 = null;
    target.tvDesc1Detail = null;
    target.tvDesc2 = null;
    target.tvDesc2Detail = null;
    target.tvTotalTitle = null;
    target.tvTotalMoney = null;
    target.btnBuy = null;
    target.layoutBottom = null;
    target.ivBuyPassport = null;
    target.sib = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // button.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
