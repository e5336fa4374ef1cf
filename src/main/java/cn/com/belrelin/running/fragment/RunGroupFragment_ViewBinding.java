/*
 * Binds six required views of a RunGroupFragment layout, including its WebView, into the
 * fragment's fields through ButterKnife's Unbinder contract, with no click listeners; unbind
 * clears them all.
 */
package cn.com.belrelin.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class RunGroupFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind reads it, throws IllegalStateException if it is
   * already null, then nulls it, so a second unbind fails.
   */
  private RunGroupFragment target;

  @UiThread
  public RunGroupFragment_ViewBinding(RunGroupFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain all six views.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", RelativeLayout.class);
    target.tvBastTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_bast_title_txt, "field 'tvBastTitleTxt'", TextView.class);
    target.rlBaseTitle = Utils.findRequiredViewAsType(source, R.id.rl_base_title, "field 'rlBaseTitle'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHead = null;
    target.ivTitleLeft = null;
    target.layoutLeft = null;
    target.tvBastTitleTxt = null;
    target.rlBaseTitle = null;
    target.mWebView = null;
  }
}
