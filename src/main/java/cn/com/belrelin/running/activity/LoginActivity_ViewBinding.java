/*
 * Binds the login screen's views to a LoginActivity and routes their clicks to it. The constructor
 * looks up each required view under a source root and stores it in the activity's fields. It also
 * attaches debouncing click listeners to ten of those views, and every listener forwards to the
 * single onViewClicked handler. Each clickable view is also kept in a field here so that unbind
 * can detach its listener. Binding happens once on the UI thread, and unbind may run only once
 * afterward.
 */
package cn.com.belrelin.running.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.readygo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind reads null as "already cleared".
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one clickable view only so unbind can remove its listener. Views
   * bound without a click handler, such as the title, the inputs and the plain layouts, have no
   * field here.
   */
  private View view2131296404;

  private View view2131296415;

  private View view2131296718;

  private View view2131296719;

  private View view2131296720;

  private View view2131297037;

  private View view2131296406;

  private View view2131297495;

  private View view2131296401;

  private View view2131296693;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout. The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch holder for each clickable view. It is fetched untyped, cast into the activity field,
    // and the same instance is then saved and given a listener.
    View view;
    // Throws if the id is absent or the view has a different type, and the message names the
    // field. Every id listed in this constructor must therefore exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    view2131296404 = view;
    // Every listener passes the clicked view to the same handler, so onViewClicked must tell the
    // buttons apart from that view. The debouncing base class suppresses clicks that follow
    // another one too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the activity's use only, with no listener, so there is nothing here for unbind to
    // detach.
    target.llOthertips = Utils.findRequiredViewAsType(source, R.id.ll_othertips, "field 'llOthertips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'ivLoginQq' and method 'onViewClicked'");
    target.ivLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'ivLoginQq'", ImageView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'ivLoginWechat' and method 'onViewClicked'");
    target.ivLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'ivLoginWechat'", ImageView.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "field 'ivLoginWeibo' and method 'onViewClicked'");
    target.ivLoginWeibo = Utils.castView(view, R.id.iv_login_weibo, "field 'ivLoginWeibo'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOthersLogin = Utils.findRequiredViewAsType(source, R.id.ll_others_login, "field 'llOthersLogin'", LinearLayout.class);
    target.tvUserProtocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_usertxt, "field 'llUsertxt' and method 'onViewClicked'");
    target.llUsertxt = Utils.castView(view, R.id.ll_usertxt, "field 'llUsertxt'", LinearLayout.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest_login, "field 'btnGuestLogin' and method 'onViewClicked'");
    target.btnGuestLogin = Utils.castView(view, R.id.btn_guest_login, "field 'btnGuestLogin'", Button.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face_login, "field 'btnFaceLogin' and method 'onViewClicked'");
    target.btnFaceLogin = Utils.castView(view, R.id.btn_face_login, "field 'btnFaceLogin'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Adding another clickable view needs the same three steps (lookup, saved field, listener)
    // plus matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_et_del, "field 'ivEtDel' and method 'onViewClicked'");
    target.ivEtDel = Utils.castView(view, R.id.iv_et_del, "field 'ivEtDel'", ImageView.class);
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call, or a call on a failed binding, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so a repeated call is rejected even if a later step
    // fails.
    this.target = null;

    // After this, the activity fields no longer point at views, so any later access to them in the
    // activity gets null.
    target.tvTitle = null;
    target.etPhoneNum = null;
    target.etCode = null;
    target.btnGetcode = null;
    target.btnLogin = null;
    target.llOthertips = null;
    target.ivLoginQq = null;
    target.ivLoginWechat = null;
    target.ivLoginWeibo = null;
    target.llOthersLogin = null;
    target.tvUserProtocol = null;
    target.llUsertxt = null;
    target.btnGuestLogin = null;
    target.tvFinish = null;
    target.btnFaceLogin = null;
    target.ivEtDel = null;

    // The anonymous listeners capture the activity, so removing them ends the views' references
    // back to it. Each saved view is then nulled so this object no longer holds it either.
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
  }
}
