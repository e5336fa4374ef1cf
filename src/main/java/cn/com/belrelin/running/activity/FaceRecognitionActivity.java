/*
 * Shows a screen titled with a back button and one action: tapping tv_recognition opens
 * BlockDataActivity and leaves this screen on the stack.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.readygo.R;

public class FaceRecognitionActivity extends BaseActivity {

    @BindView(R.id.tv_recognition)
    TextView tvRecognition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_recognition);
        // Binding after setContentView attaches the view field and the @OnClick handler to the
        // inflated layout.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("人脸识别");
        setShowLeft(true);
        initView();
        initData();
    }


    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
    }


    /**
     * ButterKnife wires this handler to tv_recognition alone, so the switch has one reachable
     * case.
     */
    @OnClick(R.id.tv_recognition)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recognition:
                Intent intent = new Intent(FaceRecognitionActivity.this,BlockDataActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
