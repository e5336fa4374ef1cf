/*
 * Hosts a MatchFragment under its own title bar. onCreate inflates the layout, binds the views,
 * tints the status bar and puts the fragment into fl_content, and tapping the left title area
 * closes the screen.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.fragment.MatchFragment;
import cn.com.belrelin.running.utils.StatusBarUtil;
import cn.com.readygo.R;

public class MatchActivity extends FragmentActivity {

    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.layout_left)
    RelativeLayout layoutLeft;
    @BindView(R.id.tv_bast_title_txt)
    TextView tvBastTitleTxt;
    @BindView(R.id.rl_base_title)
    RelativeLayout rlBaseTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarColor(this, R.color.ff01C0A7);

        // This runs on every onCreate, including recreation after a configuration change, so a new
        // MatchFragment replaces any fragment the manager restored into fl_content.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MatchFragment()).commit();


    }

    @OnClick(R.id.layout_left)
    public void onViewClicked() {
        finish();
    }
}
