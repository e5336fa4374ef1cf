/*
 * Counts down on a button. Each tick disables the button and shows the remaining whole seconds,
 * and when the count ends the button is enabled again with a retry label. The caller sets the
 * total length and tick interval and starts the timer with start().
 */
package cn.com.belrelin.running.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Description: 倒计时
 */

public class MyCountDownTimer extends CountDownTimer {

    private Button timeButton;

    /**
     * @param millisInFuture 倒计时的总时长，单位是毫秒
     * @param countDownInterval    倒计时过程中，每次时间减一的实践
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval,Button button) {
        super(millisInFuture, countDownInterval);
        this.timeButton = button;
    }

    //timer的回调，告诉你什么时候Finish
    @Override
    public void onFinish() {
        timeButton.setText("重新获取");
        timeButton.setEnabled(true);
    }

    //timer 的回调，告诉你倒计时过程中的剩余时间
    @Override
    public void onTick(long millisUntilFinished) {
        //获取到剩余的时间
        timeButton.setEnabled(false);
        // Integer division truncates the seconds, so 59999 ms remaining shows 59秒.
        timeButton.setText(millisUntilFinished/1000 + "秒");
    }

}
