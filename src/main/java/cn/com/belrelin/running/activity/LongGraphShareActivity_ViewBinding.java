/*
 * Binds the share screen's views into a LongGraphShareActivity by resource id and sends clicks on
 * six of them to the activity's onViewClick. The two-argument constructor finds each required view
 * under the given root, casts it to its field type and stores it on the target. Clickable views
 * are also kept in this object so that unbind can later detach their listeners. unbind may run
 * only once after binding: it clears the target's view fields and the listeners, and a second call
 * throws IllegalStateException.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.NoScrollViewPager;
import cn.com.readygo.R;

public class LongGraphShareActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private LongGraphShareActivity target;

  /**
   * Clickable views are held here as well as on the target because unbind nulls the target's
   * fields before it removes these listeners.
   */
  private View layoutShortView;

  private View layoutLongView;

  private View ivShareAppView;

  private View ivShareWechatView;

  private View ivShareCircleView;

  private View ivShareQqView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public LongGraphShareActivity_ViewBinding(LongGraphShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongGraphShareActivity_ViewBinding(final LongGraphShareActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error that Utils raises when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.layout_short, "field 'layoutShort' and method 'onViewClick'");
    target.layoutShort = Utils.castView(view, R.id.layout_short, "field 'layoutShort'", RelativeLayout.class);
    layoutShortView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick, so a
    // quick double tap on a tab reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.textViewShort = Utils.findRequiredViewAsType(source, R.id.text_view_short, "field 'textViewShort'", TextView.class);
    // Bound as a plain View with no cast, so any view type may carry this id.
    target.lineBottomShort = Utils.findRequiredView(source, R.id.line_bottom1, "field 'lineBottomShort'");
    view = Utils.findRequiredView(source, R.id.layout_long, "field 'layoutLong' and method 'onViewClick'");
    target.layoutLong = Utils.castView(view, R.id.layout_long, "field 'layoutLong'", RelativeLayout.class);
    layoutLongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.textViewLong = Utils.findRequiredViewAsType(source, R.id.text_view_long, "field 'textViewLong'", TextView.class);
    target.lineBottomLong = Utils.findRequiredView(source, R.id.line_bottom2, "field 'lineBottomLong'");
    view = Utils.findRequiredView(source, R.id.iv_share_app, "field 'ivShareApp' and method 'onViewClick'");
    target.ivShareApp = Utils.castView(view, R.id.iv_share_app, "field 'ivShareApp'", ImageView.class);
    ivShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "field 'ivShareWechat' and method 'onViewClick'");
    target.ivShareWechat = Utils.castView(view, R.id.iv_share_wechat, "field 'ivShareWechat'", ImageView.class);
    ivShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_circle, "field 'ivShareCircle' and method 'onViewClick'");
    target.ivShareCircle = Utils.castView(view, R.id.iv_share_circle, "field 'ivShareCircle'", ImageView.class);
    ivShareCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQQ' and method 'onViewClick'");
    target.ivShareQQ = Utils.castView(view, R.id.iv_share_qq, "field 'ivShareQQ'", ImageView.class);
    ivShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The pager is bound last and gets no click handler.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.share_view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so a second unbind sees null and
    // throws.
    LongGraphShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutShort = null;
    target.textViewShort = null;
    target.lineBottomShort = null;
    target.layoutLong = null;
    target.textViewLong = null;
    target.lineBottomLong = null;
    target.ivShareApp = null;
    target.ivShareWechat = null;
    target.ivShareCircle = null;
    target.ivShareQQ = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which they
    // captured through the final target parameter.
    layoutShortView.setOnClickListener(null);
    layoutShortView = null;
    layoutLongView.setOnClickListener(null);
    layoutLongView = null;
    ivShareAppView.setOnClickListener(null);
    ivShareAppView = null;
    ivShareWechatView.setOnClickListener(null);
    ivShareWechatView = null;
    ivShareCircleView.setOnClickListener(null);
    ivShareCircleView = null;
    ivShareQqView.setOnClickListener(null);
    ivShareQqView = null;
  }
}
