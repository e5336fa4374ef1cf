/*
 * Login screen that lets the user go back, or switch to face login, and dims the login button
 * while the username field is empty. init looks up the views by id and registers this activity as
 * the click listener of the back and switch controls, while a text watcher on the username field
 * sets the button's alpha. It also overrides getResources so every call resets the configuration
 * to defaults, keeping text size independent of the system font scale.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.StatusBarUtil;
import cn.com.readygo.R;

public class LoginNewActivity extends BaseActivity implements View.OnClickListener {
    TextView changeLoginWay;

    ImageView goBack;

    Button btnLogin;

    EditText etUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        StatusBarUtil.setStatusBarColor(this, R.color.ff01C0A7);
        init();
    }

    public void init() {
        // Views are found by hand instead of through ButterKnife, so init must run after
        // setContentView.
        changeLoginWay = (TextView) findViewById(R.id.loginnew_tv_change);
        goBack = (ImageView) findViewById(R.id.loginnew_img_back);
        btnLogin = (Button) findViewById(R.id.loginnew_btn_facelogin);
        etUserName = (EditText) findViewById(R.id.edit_username);
        changeLoginWay.setOnClickListener(this);
        goBack.setOnClickListener(this);
        // Only afterTextChanged does anything; the other two callbacks are empty.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha 1.0 for any text, 0.8 for an empty field; the button stays clickable
                // either way, and no click listener is set on it in this class.
                if(!s.toString().equals("")){
                    btnLogin.setAlpha(1.0f);
                }else{
                    btnLogin.setAlpha(0.8f);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; only the back and switch views are registered, so other ids fall
        // through with no action.
        switch (v.getId()) {
            case R.id.loginnew_img_back:
                finish();
                break;
            case R.id.loginnew_tv_change:
                //获取人脸登录账号
                String last_userAccount = SPUtil.getSPData(this, "last_user_account", "13800000000");
                SPUtil.getSPData(this, "last_user_img", null);

                // The toast path runs only when the stored account lookup returns null; otherwise
                // face login opens.
                if (last_userAccount == null) {
                    Toast.makeText(this, "未检测到上次登录用户信息，首次登录请使用正常登录方式！", Toast.LENGTH_LONG).show();
                } else {
                    Intent switchIntent = new Intent(LoginNewActivity.this, FaceLoginActivity.class);
                    // The extras passed to the face-login screen are fixed strings, not the values
                    // just read from storage.
                    switchIntent.putExtra("last_user_account", "13800000000");
                    switchIntent.putExtra("last_user_img", "http://img2.imgtn.bdimg.com/it/u=1668473989,3477600407&fm=26&gp=0.jpg");
                    startActivity(switchIntent);
                    // Finishing makes the face-login screen replace this one in the back stack.
                    finish();
                }
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A font scale other than 1 triggers getResources, which resets the configuration before
        // the framework handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();//重置为默认值
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }


}
