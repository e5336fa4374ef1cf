/*
 * Shows the about screen with the app's version label and rows that open the privacy or login
 * agreement in WebViewActivity, start the dialer with the displayed number, or open the app's
 * store listing. onCreate binds the views, wires the back button and fills the version text. All
 * row taps arrive in onViewClicked, which picks the action by view id.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.tv_protocal_tips)
    TextView tvProtocalTips;
    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.rl_star)
    RelativeLayout rlStar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;

    /**
     * The title flag is set before super.onCreate, and ButterKnife.bind comes after setContentView
     * because binding needs the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.about));
        setShowLeft(true);
        initView();
        initData();
    }

    private void initView() {
        // The title bar's left area, inherited from BaseActivity, acts as a back button by
        // finishing this activity.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void initData() {
        // Prefixes the installed version name with V, so 2.1.0 shows as V2.1.0.
        tvVersionName.setText("V" + MyUtils.getLocalVersionName(this));
    }

    @OnClick({R.id.rl_tips, R.id.tv_protocal_tips, R.id.rl_protocol
            , R.id.rl_phone, R.id.rl_email, R.id.rl_star})
    public void onViewClicked(View view) {
        // rl_tips and tv_protocal_tips share one branch and open the privacy URL, while
        // rl_protocol opens the login agreement URL; both pass title and url extras to
        // WebViewActivity.
        switch (view.getId()) {
            case R.id.rl_tips:
            case R.id.tv_protocal_tips:
                Intent intentProtocol = new Intent(this, WebViewActivity.class);
                intentProtocol.putExtra("title", "协议");
                intentProtocol.putExtra("url", UrlConstants.privacyUrl);
                startActivity(intentProtocol);
                break;
            case R.id.rl_protocol:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlConstants.loginUrl);
                startActivity(intent);
                break;
            case R.id.rl_phone:
                Intent dialIntent = new Intent();
                dialIntent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with tvMobile's number filled in, so the user
                // still confirms the call.
                dialIntent.setData(Uri.parse("tel:" + tvMobile.getText().toString()));
                startActivity(dialIntent);
                break;
            case R.id.rl_star:
                // The market URI is built from getPackageName(), so each package opens its own
                // listing, and NEW_TASK starts the store in its own task.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
        }
    }
}
