/*
 * Shows the settings menu: most rows open another screen, one row displays and clears the app
 * cache, and the logout button ends the session. Clearing the cache and logging out each wait for
 * confirmation in a CustomAlertDialog. Logout posts the user id and device details to the server.
 * When the server answers "00" or the request fails, loginOutAction resets stored preferences,
 * opens the password login screen, posts a FreshUrlEvent and closes both MainTabActivity and this
 * screen. A reply with any other code only shows its message and keeps the user signed in.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.event.FreshUrlEvent;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.CustomAlertDialog;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseActivity implements AsyncHttpCallBack {


    //用户信息
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    //账号安全
    @BindView(R.id.rl_user_account_secure)
    RelativeLayout rlUserAccountSecure;
    //地址管理
    @BindView(R.id.rl_user_address)
    RelativeLayout rlUserAddress;
    //消息通知
    @BindView(R.id.rl_settings_notify)
    RelativeLayout rlSettingsNotify;
    @BindView(R.id.tv_app_settings_notify)
    TextView tvAppSettingsNotify;
    //应用缓存
    @BindView(R.id.rl_app_cache)
    RelativeLayout rlAppCache;
    //应用缓存大小
    @BindView(R.id.tv_app_cahce)
    TextView tvAppCahce;
    //关于
    @BindView(R.id.rl_about)
    RelativeLayout rlAbout;
    //反馈
    @BindView(R.id.rl_fq)
    RelativeLayout rlFq;
    //邀请好友
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    //退出登录
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.settings));
        setShowLeft(true);
        initView();
        initData();
    }

    /**
     * If reading the cache size throws, the trace is printed and the label keeps whatever text the
     * layout gave it.
     */
    private void initData() {
        try{
            tvAppCahce.setText(MyUtils.getTotalCacheSize(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler serves all nine listed views and branches on the id of the view clicked.
     */
    @OnClick({R.id.rl_user_info,
            R.id.rl_user_account_secure, R.id.rl_user_address, R.id.rl_about,
            R.id.rl_fq, R.id.rl_invite, R.id.rl_settings_notify, R.id.rl_app_cache, R.id.btn_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //用户信息
            case R.id.rl_user_info:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            //账号安全
            case R.id.rl_user_account_secure:
                startActivity(new Intent(this, AccountSecureActivity.class));
                break;
            //地址管理
            case R.id.rl_user_address:
                startActivity(new Intent(this, DeliveryAddressActivity.class));
                break;
            //关于
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            //反馈
            case R.id.rl_fq:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            //邀请好友
            case R.id.rl_invite:
                startActivity(new Intent(this, InviteFriendsActivity.class));
                break;
            //应用缓存
            case R.id.rl_app_cache:
                // Final so the button listeners can close the same dialog they belong to.
                final CustomAlertDialog.Builder build = new CustomAlertDialog.Builder(this);
                build.setTitle("温馨提醒").setMessage("是否清除缓存？")
                        .setShowCancelBtn(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                build.dismiss();
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The size is recomputed after clearing, so the label shows what remains
                        // rather than the old total.
                        MyUtils.clearAllCache(SettingsActivity.this);
                        try {
                            tvAppCahce.setText(MyUtils.getTotalCacheSize(SettingsActivity.this));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        build.dismiss();
                    }
                }).show();
                break;
            //退出登录
            case R.id.btn_login_out:
                // A second dialog, built the same way, guards logout; the request starts only from
                // the confirm button.
                final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                builder.setTitle("温馨提醒").setMessage("是否退出登录？")
                        .setShowCancelBtn(true)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                builder.dismiss();
                            }
                        }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Device details go with the logout request. For brand B and model M,
                        // phoneType is B, phoneModel is M and model is "B M".
                        Map<String, String> params = new HashMap<>();
                        params.put("userId", userId + "");
                        params.put("phoneType", Build.BRAND);
                        params.put("phoneModel", Build.MODEL);
                        params.put("mobileVersion", Build.VERSION.RELEASE);
                        params.put("model", Build.BRAND + " " + Build.MODEL);
                        params.put("appVersion", getVersionCode(SettingsActivity.this) + "");
                        // Sent as form parameters through post(), not as a JSON body.
                        new NetworkUtil(SettingsActivity.this, NetworkAction.Logout, params, 1, SettingsActivity.this).post();

                        // Closed again by destroyDialog in onSuccess or onFail.
                        loadingDialog();

                        builder.dismiss();
                    }
                }).show();

                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Closes the loading dialog opened after the logout request before the response is parsed.
        destroyDialog();

        Gson toast = new Gson();
        BaseBean temp = toast.fromJson(jsonData, BaseBean.class);
        // Only "00" counts as success; any other code shows the server's message and leaves the
        // session in place.
        if (TextUtils.equals(temp.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, temp.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        // A failed logout request still signs the user out locally, so a network error does not
        // keep them signed in.
        if (action == NetworkAction.Logout) {
            loginOutAction();
        }
    }

    /**
     * Only Logout has a success step here; any other action passes through without effect.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            // 退出登录
            case Logout:
                loginOutAction();
                break;

        }
    }

    /**
     * Ends the session locally; reached both from a successful response and from a failed logout
     * request.
     */
    private void loginOutAction() {
        // Stored preferences are reset before the login screen starts, so it opens with default
        // values.
        SPUtil.setDefault(this);
        Intent it = new Intent(this, LoginPasswordActivity.class);
        it.putExtra("flag", 1);
        startActivity(it);
        EventBus.getDefault().post(new FreshUrlEvent());
        // Closes the main tab screen as well, so back navigation from the login screen does not
        // return into the signed-out session.
        APPApplication.getInstance().finishActivity(MainTabActivity.class);
        finish();
    }
}
