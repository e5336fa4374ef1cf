/*
 * Shows the marathon passport screen with links to the agreement page and to real-name
 * verification. The jumpFlag intent extra decides whether a skip button appears and where back or
 * skip leads. With flag 0 (also the value when the extra is missing), leaving opens
 * MainTabActivity and closes this screen. Any other value just closes it.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.config.UrlConstants;
import cn.com.readygo.R;

public class GetMarathonPassportActivity extends BaseActivity {

    @BindView(R.id.iv_passport)
    ImageView mIvPassport;

    @BindView(R.id.iv_passport_header)
    ImageView ivPassportHeader;
    @BindView(R.id.ll_passport)
    LinearLayout llPassport;
    @BindView(R.id.tv_get_passport)
    TextView tvGetPassport;
    @BindView(R.id.ll_passport_detail)
    LinearLayout llPassportDetail;
    /**
     * 为0时显示跳过按钮，返回时进入主页；其它值返回时直接关闭
     */
    private int jumpFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        setShowLeft(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_marathon_passport_acvivity);
        ButterKnife.bind(this);

        setTvTitleTxt(getResources().getString(R.string.marathon_passport));

        // A missing extra reads as 0, so the screen shows the skip button and leads into the main
        // tabs by default.
        jumpFlag = getIntent().getIntExtra("jumpFlag", 0);
        if (jumpFlag == 0) {
            setShowRight(true);
            setShowRightTxt(true);
            setRightTxt(getResources().getString(R.string.skip));
            // Skip and the back button both call jumpPage, so with flag 0 they behave the same.
            rlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpPage();
                }
            });
        } else {
            setShowRight(false);
            setShowRightTxt(false);
        }
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpPage();
            }
        });
    }

    private void jumpPage() {
        if (jumpFlag == 0) {
            // The main screen is started before finish so it replaces this one in the task.
            Intent intent = new Intent(GetMarathonPassportActivity.this, MainTabActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }

    }

    @OnClick({R.id.ll_passport_detail, R.id.tv_get_passport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_passport_detail:
                // Opens WebViewActivity with a title extra and UrlConstants.loginUrl as the url
                // extra.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlConstants.loginUrl);
                startActivity(intent);

                break;
            case R.id.tv_get_passport:
                // Real-name verification is started without finishing, so going back returns to
                // this screen.
                Intent it = new Intent(this, RealNameActivity.class);
                startActivity(it);
                break;
            default:
                break;
        }
    }
}
