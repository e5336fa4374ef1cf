/*
 * Binds the match list screen's filter headers, lists, city picker and search widgets to fields of
 * a MatchListActivity, and routes clicks on six views to its single onViewClicked. Each required
 * view is found by id under one root view, cast to the declared widget type and assigned to the
 * activity. Six private View fields keep the clickable views so unbind can detach their listeners.
 * Unbind can run only once. It nulls all nineteen activity fields and clears all six listeners.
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

import cn.com.belrelin.running.view.SlideBar;
import cn.com.readygo.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MatchListActivity_ViewBinding implements Unbinder {
  private MatchListActivity target;

  /**
   * These six fields hold each view given a click listener, including layout_select_all, which has
   * no activity field and is reachable only from here.
   */
  private View ivSelectImgTypeView;
  private View layoutTypeView;
  private View layoutAreaView;
  private View layoutDateView;
  private View layoutTitleView;
  private View layoutSelectAllView;

  @UiThread
  public MatchListActivity_ViewBinding(MatchListActivity target) {
    // Delegates with the decor view as the root, so every id below must exist in the activity's
    // inflated content by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchListActivity_ViewBinding(final MatchListActivity target, View source) {
    this.target = target;

    target.tvSelectNameType = Utils.findRequiredViewAsType(source, R.id.tv_select_name_type, "field 'tvSelectNameType'", TextView.class);
    View view;
    // The description names both the field and the click method, so a missing id produces an error
    // that points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_select_img_type, "field 'ivSelectImgType' and method 'onViewClicked'");
    target.ivSelectImgType = Utils.castView(view, R.id.iv_select_img_type, "field 'ivSelectImgType'", ImageView.class);
    ivSelectImgTypeView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick, and p0 is
    // the clicked view that onViewClicked uses to tell the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area and date headers follow the type header's pattern, but only their enclosing layouts
    // are clickable, not their icons.
    target.tvSelectNameArea = Utils.findRequiredViewAsType(source, R.id.tv_select_name_area, "field 'tvSelectNameArea'", TextView.class);
    target.ivSelectImgArea = Utils.findRequiredViewAsType(source, R.id.iv_select_img_area, "field 'ivSelectImgArea'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_area, "field 'layoutArea' and method 'onViewClicked'");
    target.layoutArea = Utils.castView(view, R.id.layout_area, "field 'layoutArea'", LinearLayout.class);
    layoutAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectNameDate = Utils.findRequiredViewAsType(source, R.id.tv_select_name_date, "field 'tvSelectNameDate'", TextView.class);
    target.ivSelectImgDate = Utils.findRequiredViewAsType(source, R.id.iv_select_img_date, "field 'ivSelectImgDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_date, "field 'layoutDate' and method 'onViewClicked'");
    target.layoutDate = Utils.castView(view, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    layoutDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_title, "field 'layoutTitle' and method 'onViewClicked'");
    target.layoutTitle = Utils.castView(view, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    layoutTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are looked up and assigned without listeners, so any behaviour they have must be
    // set up by the activity itself.
    target.rcvMatchList = Utils.findRequiredViewAsType(source, R.id.rcv_match_list, "field 'rcvMatchList'", XRecyclerView.class);
    target.layoutChild = Utils.findRequiredViewAsType(source, R.id.layout_child, "field 'layoutChild'", RelativeLayout.class);
    target.slidebar3 = Utils.findRequiredViewAsType(source, R.id.slidebar3, "field 'slidebar3'", SlideBar.class);
    target.rcvCityList = Utils.findRequiredViewAsType(source, R.id.rcv_city_list, "field 'rcvCityList'", RecyclerView.class);
    target.layoutChild2 = Utils.findRequiredViewAsType(source, R.id.layout_child2, "field 'layoutChild2'", LinearLayout.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.ivSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcvSearchList = Utils.findRequiredViewAsType(source, R.id.rcv_search_list, "field 'rcvSearchList'", RecyclerView.class);
    // The select-all layout is looked up only for its click, so it is stored here and never cast
    // to a widget type or assigned to the activity.
    view = Utils.findRequiredView(source, R.id.layout_select_all, "method 'onViewClicked'");
    layoutSelectAllView = view;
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
    MatchListActivity target = this.target;
    // Reading target into a local first lets the null check and the field reset happen before any
    // clearing. A repeated call therefore fails at once rather than touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even if the activity object
    // outlives its layout.
    target.tvSelectNameType = null;
    target.ivSelectImgType = null;
    target.layoutType = null;
    target.tvSelectNameArea = null;
    target.ivSelectImgArea = null;
    target.layoutArea = null;
    target.tvSelectNameDate = null;
    target.ivSelectImgDate = null;
    target.layoutDate = null;
    target.layoutTitle = null;
    target.rcvMatchList = null;
    target.layoutChild = null;
    target.slidebar3 = null;
    target.rcvCityList = null;
    target.layoutChild2 = null;
    target.ivSearchIcon = null;
    target.ivSearchDel = null;
    target.etSearch = null;
    target.rcvSearchList = null;

    // Listeners are removed from the stored views rather than the activity's fields, which were
    // just nulled. For layout_select_all the stored view is the only reference there is.
    ivSelectImgTypeView.setOnClickListener(null);
    ivSelectImgTypeView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    layoutAreaView.setOnClickListener(null);
    layoutAreaView = null;
    layoutDateView.setOnClickListener(null);
    layoutDateView = null;
    layoutTitleView.setOnClickListener(null);
    layoutTitleView = null;
    // This is the last listener removal; after it the binding holds no views and no activity.
    layoutSelectAllView.setOnClickListener(null);
    layoutSelectAllView = null;
  }
}
