/*
 * Connects MyClassActivity's view fields to its layout and later releases them. Each constructor
 * looks up every view by id and casts it to the field's type. Utils.findRequiredViewAsType fails
 * with the field name in its message when a view is missing or has the wrong type. unbind sets all
 * those fields back to null and may run only once per binding.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.readygo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyClassActivity_ViewBinding implements Unbinder {
  /**
   * Set when binding and cleared by unbind; a null value marks the bindings as released.
   */
  private MyClassActivity target;

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // With no root given, the search uses the window's decor view, which contains the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target, View source) {
    this.target = target;

    target.tvTopClass = Utils.findRequiredViewAsType(source, R.id.tv_top_class, "field 'tvTopClass'", TextView.class);
    target.ivUserHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_user_head_img, "field 'ivUserHeadImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCurrentClass = Utils.findRequiredViewAsType(source, R.id.tv_current_class, "field 'tvCurrentClass'", TextView.class);
    target.ivRightImg = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'ivRightImg'", ImageView.class);
    target.pbDistance = Utils.findRequiredViewAsType(source, R.id.pb_distance, "field 'pbDistance'", ProgressBar.class);
    target.tvDistancePercent = Utils.findRequiredViewAsType(source, R.id.tv_distance_percent, "field 'tvDistancePercent'", TextView.class);
    target.rcvClassR = Utils.findRequiredViewAsType(source, R.id.rcv_class_r, "field 'rcvClassR'", RecyclerView.class);
    target.rcvClassP = Utils.findRequiredViewAsType(source, R.id.rcv_class_p, "field 'rcvClassP'", RecyclerView.class);
    target.rcvClassK = Utils.findRequiredViewAsType(source, R.id.rcv_class_k, "field 'rcvClassK'", RecyclerView.class);
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopClass = null;
    target.ivUserHeadImg = null;
    target.tvName = null;
    target.tvCurrentClass = null;
    target.ivRightImg = null;
    target.pbDistance = null;
    target.tvDistancePercent = null;
    target.rcvClassR = null;
    target.rcvClassP = null;
    target.rcvClassK = null;
    target.svRoot = null;
  }
}
