/*
 * Runs a 3, 2, 1, GO countdown, then starts NewTrackServiceActivity and closes itself. initData
 * shows 3 and posts a what=0 message. Each what=0 tick decrements countInt and reposts itself
 * until the count hits zero. At zero it shows GO and posts what=1, which launches tracking. Every
 * step replays the fade-and-grow animation. When the VOICE_ALERT preference is on, the shared
 * countMp player is played with audio focus held until it completes. onDestroy drops pending
 * messages so nothing fires after the screen is gone.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.VoiceTTSUtils;
import cn.com.readygo.R;

import com.amap.trackdemo.activity.NewTrackServiceActivity;

public class ReadyGoCountDownActivity extends BaseActivity {

    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * countInt is written by initData and decremented only by the handler; both run on the main
     * thread.
     */
    private int countInt = 0;
    /**
     * Trace: 3 is shown at start; after 1 s it shows 2, after 2 s 1, after 3 s GO, and after 4 s
     * the tracking screen opens.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                countInt--;
                if(countInt!=0){
                    tvCount.setText(String.valueOf(countInt));
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    doAnimation(1000);
                }else{
                    tvCount.setText("GO");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    doAnimation(1060);
                }


            } else if (msg.what == 1) {
                Intent intent = new Intent(ReadyGoCountDownActivity.this, NewTrackServiceActivity.class);
                // finish() follows the launch, so the countdown is not left on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    };
    private boolean isEnableVoice=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readygo_countdown);
        ButterKnife.bind(this);
        setEnableNetDetect(false);
        setStatusBarColor(R.color.ff01C0A7);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setShowLeft(false);
        // Voice is on unless the preference was saved as false.
        isEnableVoice = SPUtil.getSPData(this, SPUtil.VOICE_ALERT, true);
        if(isEnableVoice) {
            // Focus is taken before playback and given back only in the completion listener.
            APPApplication.audioFocusManager.requestFocus();
            APPApplication.countMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    APPApplication.audioFocusManager.releaseAudioFocus();
                }
            });
            // Playback starts 3100 ms into the shared countMp clip.
            APPApplication.countMp.seekTo(3100);
            APPApplication.countMp.start();
        }
        initData();
    }

    private void initData() {
        // countInt must be set before the first message is posted, because the handler decrements
        // it.
        countInt=3;
        tvCount.setTypeface(Typeface.SANS_SERIF);
        tvCount.setText(""+countInt);
        mHandler.sendEmptyMessageDelayed(0, 1000);
        doAnimation(1000);
    }

    /**
     * Fades from transparent to opaque while scaling from half to double size around the view's
     * centre, both over durationMillis.
     */
    private void doAnimation(long durationMillis) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(durationMillis);//设置动画持续时间
        // false means each child animation keeps its own interpolator rather than sharing one.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alphaAnimation);


        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 2f, 0.5f, 2f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(durationMillis);//设置动画持续时间
        //为tvCount控件添加动画
        animationSet.addAnimation(scaleAnimation);
        tvCount.startAnimation(animationSet);
    }

    @Override
    protected void onDestroy() {
        VoiceTTSUtils.stopSpeak();
        if (mHandler != null) {
            // Removing every pending message stops a queued what=1 from starting tracking after
            // destroy. The null check guards a repeated call.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
