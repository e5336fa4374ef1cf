/*
 * Binds RealNameActivity's views for ButterKnife. Each view is looked up by id under a root view,
 * cast to the field's type and assigned to the activity's fields. The four clickable views are
 * wired to onViewClicked. References to those four views are kept in this object so that unbind
 * can detach their listeners and null every bound field afterwards.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. It being null marks that the bindings have already been cleared.
   */
  private RealNameActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the activity itself stores the same
   * views in its own fields.
   */
  private View viewCertType;
  private View viewSexMale;
  private View viewSexFemale;
  private View viewSure;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // Uses the window's decor view as the search root, so every id must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_cert_type, "field 'llCertType' and method 'onViewClicked'");
    target.llCertType = Utils.castView(view, R.id.ll_cert_type, "field 'llCertType'", LinearLayout.class);
    viewCertType = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the
    // previous one has finished, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex_male, "field 'llSexMale' and method 'onViewClicked'");
    target.llSexMale = Utils.castView(view, R.id.ll_sex_male, "field 'llSexMale'", LinearLayout.class);
    viewSexMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex_female, "field 'llSexFemale' and method 'onViewClicked'");
    target.llSexFemale = Utils.castView(view, R.id.ll_sex_female, "field 'llSexFemale'", LinearLayout.class);
    viewSexFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_sure, "field 'tvToSure' and method 'onViewClicked'");
    target.tvToSure = Utils.castView(view, R.id.tv_to_sure, "field 'tvToSure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rlRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCertType = null;
    target.llCertType = null;
    target.etCardNo = null;
    target.etName = null;
    target.ivMale = null;
    target.llSexMale = null;
    target.ivFemale = null;
    target.llSexFemale = null;
    target.tvToSure = null;
    target.rlRootLayout = null;

    viewCertType.setOnClickListener(null);
    viewCertType = null;
    viewSexMale.setOnClickListener(null);
    viewSexMale = null;
    viewSexFemale.setOnClickListener(null);
    viewSexFemale = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
