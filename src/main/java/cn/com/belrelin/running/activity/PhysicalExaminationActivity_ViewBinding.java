/*
 * Connects PhysicalExaminationActivity's five view fields to views in a layout through
 * ButterKnife. The constructor looks up each view by id in a root view and assigns it to the
 * activity, and unbind sets those fields back to null so the views are no longer held.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class PhysicalExaminationActivity_ViewBinding implements Unbinder {
  private PhysicalExaminationActivity target;

  @UiThread
  public PhysicalExaminationActivity_ViewBinding(PhysicalExaminationActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhysicalExaminationActivity_ViewBinding(PhysicalExaminationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, and the
    // description string names the field in that error.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tabExamination = Utils.findRequiredViewAsType(source, R.id.tab_examination, "field 'tabExamination'", TabLayout.class);
    target.rcvMatch = Utils.findRequiredViewAsType(source, R.id.rcv_match, "field 'rcvMatch'", RecyclerView.class);
    target.tabExaminationType = Utils.findRequiredViewAsType(source, R.id.tab_examination_type, "field 'tabExaminationType'", TabLayout.class);
    target.rcvHot = Utils.findRequiredViewAsType(source, R.id.rcv_hot, "field 'rcvHot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalExaminationActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tabExamination = null;
    target.rcvMatch = null;
    target.tabExaminationType = null;
    target.rcvHot = null;
  }
}
