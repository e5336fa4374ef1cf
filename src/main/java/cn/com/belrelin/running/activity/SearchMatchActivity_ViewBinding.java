/*
 * Connects SearchMatchActivity's bound fields and its click handler to views found under a source
 * view, and disconnects them again. The constructor finds each required view by id, casts it to
 * the field's type and stores it on the target. The three clickable views also get a listener that
 * forwards to onViewClicked, and they are kept here so unbind can detach them. unbind clears the
 * target's fields and the listeners and may run only once.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class SearchMatchActivity_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind. A null value means the bindings were already cleared.
   */
  private SearchMatchActivity target;

  private View viewLayoutBack;
  private View viewLayoutSearch;
  private View viewIvSearchDel;

  @UiThread
  public SearchMatchActivity_ViewBinding(SearchMatchActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMatchActivity_ViewBinding(final SearchMatchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'mLayoutBack' and method 'onViewClicked'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_back, "field 'mLayoutBack'", LinearLayout.class);
    viewLayoutBack = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch' and method 'onViewClicked'");
    target.mLayoutSearch = Utils.castView(view, R.id.layout_search, "field 'mLayoutSearch'", LinearLayout.class);
    viewLayoutSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvNoresult = Utils.findRequiredViewAsType(source, R.id.iv_noresult, "field 'mIvNoresult'", ImageView.class);
    target.mTvNoresult = Utils.findRequiredViewAsType(source, R.id.tv_noresult, "field 'mTvNoresult'", TextView.class);
    target.mLayoutNoresult = Utils.findRequiredViewAsType(source, R.id.layout_noresult, "field 'mLayoutNoresult'", LinearLayout.class);
    target.mLayoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'mLayoutHead'", RelativeLayout.class);
    target.mLayoutArc = Utils.findRequiredViewAsType(source, R.id.layout_arc, "field 'mLayoutArc'", LinearLayout.class);
    target.mRcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'mRcvSearchResult'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_del, "field 'mIvSearchDel' and method 'onViewClicked'");
    target.mIvSearchDel = Utils.castView(view, R.id.iv_search_del, "field 'mIvSearchDel'", ImageView.class);
    viewIvSearchDel = view;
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
    SearchMatchActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutBack = null;
    target.mEtSearch = null;
    target.mLayoutSearch = null;
    target.mIvNoresult = null;
    target.mTvNoresult = null;
    target.mLayoutNoresult = null;
    target.mLayoutHead = null;
    target.mLayoutArc = null;
    target.mRcvSearchResult = null;
    target.mIvSearchDel = null;

    // The listeners are detached so these views no longer call into the activity once it is
    // unbound.
    viewLayoutBack.setOnClickListener(null);
    viewLayoutBack = null;
    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewIvSearchDel.setOnClickListener(null);
    viewIvSearchDel = null;
  }
}
