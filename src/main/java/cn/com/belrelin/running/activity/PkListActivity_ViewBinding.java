/*
 * Binds PkListActivity's view fields to the views with matching ids under a root view, and routes
 * clicks on tv_to_pk to onViewClicked; unbind reverses both. It must run after the layout is set,
 * since every lookup is required and throws when its id is absent.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PkListActivity_ViewBinding implements Unbinder {
  private PkListActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewTvToPk;

  @UiThread
  public PkListActivity_ViewBinding(PkListActivity target) {
    // Searches from the window's decor view, that is, the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkListActivity_ViewBinding(final PkListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field in that error.
    target.ivUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'ivUserHeadImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
    target.tvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'tvWin'", TextView.class);
    target.tvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'tvLose'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvPkNum = Utils.findRequiredViewAsType(source, R.id.tv_pk_num, "field 'tvPkNum'", TextView.class);
    target.tvHasPkNum = Utils.findRequiredViewAsType(source, R.id.tv_has_pk_num, "field 'tvHasPkNum'", TextView.class);
    target.rcvPklist = Utils.findRequiredViewAsType(source, R.id.rcv_pklist, "field 'rcvPklist'", XRecyclerView.class);
    // This view is both a field and a click source, so it is found untyped first and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_to_pk, "field 'tvToPk' and method 'onViewClicked'");
    target.tvToPk = Utils.castView(view, R.id.tv_to_pk, "field 'tvToPk'", TextView.class);
    viewTvToPk = view;
    // The debouncing listener drops further clicks that arrive before the first has been handled,
    // so a quick double tap opens PkDirectActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFoot = Utils.findRequiredViewAsType(source, R.id.rl_foot, "field 'rlFoot'", RelativeLayout.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    target.tvMiddleTxt = Utils.findRequiredViewAsType(source, R.id.tv_middle_txt, "field 'tvMiddleTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkListActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserHeadImg = null;
    target.tvUserName = null;
    target.tvUserId = null;
    target.tvUserScore = null;
    target.tvWin = null;
    target.tvLose = null;
    target.tvBalance = null;
    target.tvPkNum = null;
    target.tvHasPkNum = null;
    target.rcvPklist = null;
    target.tvToPk = null;
    target.rlFoot = null;
    target.tvClass = null;
    target.tvClassNum = null;
    target.tvMiddleTxt = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewTvToPk.setOnClickListener(null);
    viewTvToPk = null;
  }
}
