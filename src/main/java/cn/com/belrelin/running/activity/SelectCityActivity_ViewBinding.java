/*
 * Looks up each of SelectCityActivity's seven bound views by id in a root view and stores it in
 * the matching field, then clears all of them again on unbind. findRequiredViewAsType fails with
 * an error naming the field when a view is absent or of the wrong type. A binding can be unbound
 * once; a second unbind throws.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.belrelin.running.view.SlideBar;
import cn.com.readygo.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView
    // has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    target.slidebar3 = Utils.findRequiredViewAsType(source, R.id.slidebar3, "field 'slidebar3'", SlideBar.class);
    target.rcvCityList = Utils.findRequiredViewAsType(source, R.id.rcv_city_list, "field 'rcvCityList'", RecyclerView.class);
    target.layoutChild2 = Utils.findRequiredViewAsType(source, R.id.layout_child2, "field 'layoutChild2'", LinearLayout.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'ivSearchIcon'", ImageView.class);
    target.ivSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rcvSearchList = Utils.findRequiredViewAsType(source, R.id.rcv_search_list, "field 'rcvSearchList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityActivity target = this.target;
    // target doubles as the unbound marker: null means unbind already ran, and a repeat call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidebar3 = null;
    target.rcvCityList = null;
    target.layoutChild2 = null;
    target.ivSearchIcon = null;
    target.ivSearchDel = null;
    target.etSearch = null;
    target.rcvSearchList = null;
  }
}
