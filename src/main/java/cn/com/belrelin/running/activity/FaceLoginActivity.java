/*
 * Offers face login for the last used account. The launching intent supplies that account's name
 * and avatar, and the button starts FaceDetectActivity with a two-face comparison request for the
 * account. The outcome returns to onActivityResult and is shown as a toast. onCreate, getResources
 * and onConfigurationChanged each reset resources to the default configuration, so the screen
 * ignores the system font scale.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.StatusBarUtil;
import cn.com.belrelin.running.view.CircleImageView;
import cn.com.readygo.R;

import com.telravo.intelligentcertify.FaceDetectActivity;
import com.telravo.intelligentcertify.vo.TwoFaceCompareV3Request;

public class FaceLoginActivity extends BaseActivity implements View.OnClickListener {

    TextView changeLoginWay;
    ImageView goBack;
    CircleImageView headImage;
    TextView userIdTv;
    Button btnFaceLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the configuration to defaults before the layout is inflated, so the views are
        // built at font scale 1.0.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        setContentView(R.layout.activity_face_login);
        StatusBarUtil.setStatusBarColor(this, R.color.ff01C0A7);

        init();
    }

    public void init() {
        changeLoginWay = findViewById(R.id.face_tv_change);
        goBack = findViewById(R.id.face_img_back);
        headImage = findViewById(R.id.face_img_head);
        userIdTv = findViewById(R.id.face_tv_username);
        btnFaceLogin = findViewById(R.id.face_btn_facelogin);

        changeLoginWay.setOnClickListener(this);
        goBack.setOnClickListener(this);
        btnFaceLogin.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            String userAccount = intent.getStringExtra("last_user_account");
            String userImg = intent.getStringExtra("last_user_img");
            headImage.setAlpha(1.0F);
            headImage.setImageURL(userImg);
            userIdTv.setText(userAccount);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.face_btn_facelogin:
                Intent faceIntent = new Intent(this, FaceDetectActivity.class);
                TwoFaceCompareV3Request twoFaceCompareV3Request = new TwoFaceCompareV3Request();
                twoFaceCompareV3Request.setImgType("1");
                twoFaceCompareV3Request.setImgFormat("jpg");
                // The account text shown on screen is sent as the agent code, so that view must
                // keep the value taken from last_user_account.
                twoFaceCompareV3Request.setAgentcode(userIdTv.getText().toString());
                faceIntent.putExtra("twoFaceCompareV3Request",twoFaceCompareV3Request);
                faceIntent.putExtra("requestUrl",UrlConstants.faceCompareUrl);
                faceIntent.putExtra("requestMethod","TwoFaceCompareV3");
                // 15101 is the request code, but onActivityResult ignores it and checks only the
                // result code.
                startActivityForResult(faceIntent,15101);
                break;
            case R.id.face_img_back:
                finish();
                break;
            case R.id.face_tv_change:
                // Choosing another login method replaces this screen with LoginNewActivity instead
                // of stacking on top of it.
                Intent intent = new Intent(this, LoginNewActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only a non-default font scale triggers the reset; getResources is called here only for
        // its side effect of reapplying defaults.
        if (newConfig.fontScale != 1.0F) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, and setToDefaults sets fontScale to 1, so a system font
        // scale of 1.3 is turned back to 1.0 before any text size is read.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 15201 is handled; a "code" extra of 1 means success, while a missing
        // code defaults to 3 and is shown as a failure, with the "data" extra as the message.
        if(resultCode == 15201){
            if(data.getIntExtra("code", 3) == 1){
                Toast.makeText(this , "认证成功，返回报文是：" + data.getStringExtra("data") ,
                        Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(this , data.getStringExtra("data") , Toast.LENGTH_LONG).show();
            }
        }
    }

}
