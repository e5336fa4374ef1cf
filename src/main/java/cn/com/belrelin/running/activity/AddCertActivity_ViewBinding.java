/*
 * Finds the views of the AddCertActivity layout, stores them in the activity's fields, and sends
 * clicks on the date row, the upload image and the save button to the activity's onViewClicked.
 * Each view is looked up by resource id, and a missing view or one of the wrong type throws during
 * construction. The three clickable views are also kept here so that unbind can remove their
 * listeners after the activity's fields are cleared. Both the constructor and unbind run on the UI
 * thread, and unbind may be called only once.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class AddCertActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value means the bindings are
   * already cleared.
   */
  private AddCertActivity target;

  /**
   * These three fields keep the clickable views because unbind nulls the activity's own fields
   * before it removes their listeners.
   */
  private View layoutMatchDateView;
  private View ivUpload1View;
  private View btnSaveView;

  @UiThread
  public AddCertActivity_ViewBinding(AddCertActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCertActivity_ViewBinding(final AddCertActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message that is thrown when this id is
    // missing or its view is not a TextView.
    target.tvTitleMatchType = Utils.findRequiredViewAsType(source, R.id.tv_title_match_type, "field 'tvTitleMatchType'", TextView.class);
    target.tvTitleMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_title_match_date, "field 'tvTitleMatchDate'", TextView.class);
    // Finding and casting are separate steps so the same View can be stored, cast to
    // RelativeLayout and given a click listener.
    view = Utils.findRequiredView(source, R.id.layout_match_date, "field 'layoutMatchDate' and method 'onViewClicked'");
    target.layoutMatchDate = Utils.castView(view, R.id.layout_match_date, "field 'layoutMatchDate'", RelativeLayout.class);
    layoutMatchDateView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, so onViewClicked has to tell the sources apart
        // from p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.ivMatchDate = Utils.findRequiredViewAsType(source, R.id.iv_match_date, "field 'ivMatchDate'", ImageView.class);
    target.tvMatchDate = Utils.findRequiredViewAsType(source, R.id.tv_match_date, "field 'tvMatchDate'", TextView.class);
    target.tvTitleMatchItem = Utils.findRequiredViewAsType(source, R.id.tv_title_match_item, "field 'tvTitleMatchItem'", TextView.class);
    target.tvMatchNum = Utils.findRequiredViewAsType(source, R.id.tv_match_num, "field 'tvMatchNum'", TextView.class);
    target.etMatchNum = Utils.findRequiredViewAsType(source, R.id.et_match_num, "field 'etMatchNum'", EditText.class);
    target.tvMatchDuration = Utils.findRequiredViewAsType(source, R.id.tv_match_duration, "field 'tvMatchDuration'", TextView.class);
    target.tvTitleReport = Utils.findRequiredViewAsType(source, R.id.tv_title_report, "field 'tvTitleReport'", TextView.class);
    target.layoutReport = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layoutReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_upload1, "field 'ivUpload1' and method 'onViewClicked'");
    target.ivUpload1 = Utils.castView(view, R.id.iv_upload1, "field 'ivUpload1'", ImageView.class);
    ivUpload1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
    target.etMatchName = Utils.findRequiredViewAsType(source, R.id.et_match_name, "field 'etMatchName'", EditText.class);
    target.etMatchItemName = Utils.findRequiredViewAsType(source, R.id.et_match_item_name, "field 'etMatchItemName'", EditText.class);
    target.etMatchDurationHour = Utils.findRequiredViewAsType(source, R.id.et_match_duration_hour, "field 'etMatchDurationHour'", EditText.class);
    target.etMatchDurationMin = Utils.findRequiredViewAsType(source, R.id.et_match_duration_min, "field 'etMatchDurationMin'", EditText.class);
    target.etMatchDurationSec = Utils.findRequiredViewAsType(source, R.id.et_match_duration_sec, "field 'etMatchDurationSec'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCertActivity target = this.target;
    // A second call to unbind fails here instead of dereferencing the view fields below, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMatchType = null;
    target.tvTitleMatchDate = null;
    target.layoutMatchDate = null;
    target.ivMatchDate = null;
    target.tvMatchDate = null;
    target.tvTitleMatchItem = null;
    target.tvMatchNum = null;
    target.etMatchNum = null;
    target.tvMatchDuration = null;
    target.tvTitleReport = null;
    target.layoutReport = null;
    target.ivUpload1 = null;
    target.btnSave = null;
    target.layoutRoot = null;
    target.etMatchName = null;
    target.etMatchItemName = null;
    target.etMatchDurationHour = null;
    target.etMatchDurationMin = null;
    target.etMatchDurationSec = null;

    // Each anonymous listener captures target, so removing the listeners drops the views'
    // references to the activity.
    layoutMatchDateView.setOnClickListener(null);
    layoutMatchDateView = null;
    ivUpload1View.setOnClickListener(null);
    ivUpload1View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
