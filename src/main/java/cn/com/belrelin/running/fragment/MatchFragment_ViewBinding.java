/*
 * Binds MatchFragment's six annotated views from the inflated root and wires a click on
 * ll_search_right to onViewClicked through a DebouncingOnClickListener. The clicked view is kept
 * in viewLlSearchRight so that unbind can detach that listener. unbind clears the target reference
 * first, so a second call throws IllegalStateException, and then nulls every bound field.
 */
package cn.com.belrelin.running.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.NoScrollViewPager;
import cn.com.readygo.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View viewLlSearchRight;

  @UiThread
  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    View view;
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvMymatch = Utils.findRequiredViewAsType(source, R.id.tv_mymatch, "field 'mTvMymatch'", TextView.class);
    // Found as a plain View first because it serves both the field and the click handler; it is
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_search_right, "field 'mLlSearchRight' and method 'onViewClicked'");
    target.mLlSearchRight = Utils.castView(view, R.id.ll_search_right, "field 'mLlSearchRight'", LinearLayout.class);
    viewLlSearchRight = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked does not start the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These lookups fail with an exception if the layout lacks either view or its type differs.
    target.mTabLayoutMatch = Utils.findRequiredViewAsType(source, R.id.tab_layout_match, "field 'mTabLayoutMatch'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSearch = null;
    target.mTvMymatch = null;
    target.mLlSearchRight = null;
    target.mTabLayoutMatch = null;
    target.mViewPager = null;
    target.layoutHead = null;

    // Detaching the listener releases its reference to the fragment.
    viewLlSearchRight.setOnClickListener(null);
    viewLlSearchRight = null;
  }
}
