// Stand-in for the CountdownView library (not served): counts down from the given milliseconds and shows the time left, once a second.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private long mEndTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long remain = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
            showTime(remain);
            if (remain > 0) {
                postDelayed(this, Math.min(1000, remain));
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(long millisecond) {
        removeCallbacks(mTick);
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        mTick.run();
    }

    private void showTime(long remain) {
        long seconds = (remain + 999) / 1000;
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (day > 0) {
            // A fixed format: the library's view draws its own time layout, set by XML attributes
            // that these constructors pass to TextView and never read.
            setText(String.format(Locale.US, "%d天%02d:%02d:%02d", day, hour, minute, second));
        } else {
            setText(String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }
}
