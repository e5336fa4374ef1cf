/*
 * Looks up the views of a SelectRacerActivity layout, stores them in the activity's fields and
 * sends clicks on the add-racer button to onViewClicked; unbind reverses both. Binding happens
 * once in the constructor. unbind may run only once after that, because it clears the target first
 * and a second call throws.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class SelectRacerActivity_ViewBinding implements Unbinder {
  private SelectRacerActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after the activity's
   * mBtnAddRacer field has been nulled.
   */
  private View btnAddRacerView;

  @UiThread
  public SelectRacerActivity_ViewBinding(SelectRacerActivity target) {
    // Searches from the window's decor view, so every required id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRacerActivity_ViewBinding(final SelectRacerActivity target, View source) {
    this.target = target;

    View view;
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRctRacerList = Utils.findRequiredViewAsType(source, R.id.rct_racer_list, "field 'mRctRacerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_racer, "field 'mBtnAddRacer' and method 'onViewClicked'");
    target.mBtnAddRacer = Utils.castView(view, R.id.btn_add_racer, "field 'mBtnAddRacer'", Button.class);
    btnAddRacerView = view;
    // The debouncing listener suppresses a rapid second click, so onViewClicked does not run twice
    // for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etRacerSearch = Utils.findRequiredViewAsType(source, R.id.et_racer_search, "field 'etRacerSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRacerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearchIcon = null;
    target.mRctRacerList = null;
    target.mBtnAddRacer = null;
    target.etRacerSearch = null;

    btnAddRacerView.setOnClickListener(null);
    btnAddRacerView = null;
  }
}
