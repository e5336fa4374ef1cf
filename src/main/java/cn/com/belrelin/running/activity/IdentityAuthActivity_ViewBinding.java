/*
 * Butter Knife binding for IdentityAuthActivity. The constructor looks up each annotated view
 * under the given root, stores it in the activity's field, and attaches a debouncing click
 * listener to each view listed for onViewClicked. The seven clickable views are also kept here so
 * unbind can remove their listeners. unbind may run only once: it clears the activity's view
 * fields and detaches the listeners so the views no longer call back into the activity.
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

public class IdentityAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private IdentityAuthActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the activity's
   * own fields are cleared.
   */
  private View llCertTypeView;

  private View llSexMaleView;

  private View llSexFemaleView;

  private View tvToSureView;

  private View llSchoolView;

  private View llDepartmentView;

  private View llClassView;

  @UiThread
  public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAuthActivity_ViewBinding(final IdentityAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so a mismatched layout fails at bind time rather than later as a null.
    target.tvCertType = Utils.findRequiredViewAsType(source, R.id.tv_cert_type, "field 'tvCertType'", TextView.class);
    // Views bound both to a field and to the click method are fetched once, cast for the field,
    // then given a listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_cert_type, "field 'llCertType' and method 'onViewClicked'");
    target.llCertType = Utils.castView(view, R.id.ll_cert_type, "field 'llCertType'", LinearLayout.class);
    llCertTypeView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until it re-enables
    // itself on the next main-thread pass, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward to the same method, which switches on the id of the clicked
        // view.
        target.onViewClicked(p0);
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sex_male, "field 'llSexMale' and method 'onViewClicked'");
    target.llSexMale = Utils.castView(view, R.id.ll_sex_male, "field 'llSexMale'", LinearLayout.class);
    llSexMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex_female, "field 'llSexFemale' and method 'onViewClicked'");
    target.llSexFemale = Utils.castView(view, R.id.ll_sex_female, "field 'llSexFemale'", LinearLayout.class);
    llSexFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_sure, "field 'tvToSure' and method 'onViewClicked'");
    target.tvToSure = Utils.castView(view, R.id.tv_to_sure, "field 'tvToSure'", TextView.class);
    tvToSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'rlRootLayout'", LinearLayout.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.ivSchoolArray = Utils.findRequiredViewAsType(source, R.id.iv_school_array, "field 'ivSchoolArray'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = Utils.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDeptArray = Utils.findRequiredViewAsType(source, R.id.iv_dept_array, "field 'ivDeptArray'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    llDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivClassArray = Utils.findRequiredViewAsType(source, R.id.iv_class_array, "field 'ivClassArray'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'llClass' and method 'onViewClicked'");
    target.llClass = Utils.castView(view, R.id.ll_class, "field 'llClass'", LinearLayout.class);
    llClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStudentArray = Utils.findRequiredViewAsType(source, R.id.iv_student_array, "field 'ivStudentArray'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later use of them
    // inside the activity throws a NullPointerException.
    target.tvCertType = null;
    target.llCertType = null;
    target.etCardNo = null;
    target.etName = null;
    target.llSexMale = null;
    target.llSexFemale = null;
    target.tvToSure = null;
    target.rlRootLayout = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvTopTip = null;
    target.tvSchool = null;
    target.tvClass = null;
    target.tvDepartment = null;
    target.ivSchoolArray = null;
    target.llSchool = null;
    target.ivDeptArray = null;
    target.llDepartment = null;
    target.ivClassArray = null;
    target.llClass = null;
    target.ivStudentArray = null;
    target.etEmail = null;
    target.llEmail = null;

    // Listeners are removed so the views no longer hold a callback that reaches the activity.
    llCertTypeView.setOnClickListener(null);
    llCertTypeView = null;
    llSexMaleView.setOnClickListener(null);
    llSexMaleView = null;
    llSexFemaleView.setOnClickListener(null);
    llSexFemaleView = null;
    tvToSureView.setOnClickListener(null);
    tvToSureView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llDepartmentView.setOnClickListener(null);
    llDepartmentView = null;
    llClassView.setOnClickListener(null);
    llClassView = null;
  }
}
