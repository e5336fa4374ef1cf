package cn.com.belrelin.running.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * One centred toast at a time, shown for a given number of milliseconds. A new show replaces the
 * toast still on screen.
 */
public class ToastCustom {

    private static ToastCustom instance;

    private Context mContext;
    private Toast mToast;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mCancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    private ToastCustom(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        mContext = context.getApplicationContext();
    }

    public static ToastCustom getInstance(Activity activity) {
        if (instance == null) {
            instance = new ToastCustom(activity);
        }
        return instance;
    }

    /**
     * @param msg      text to show
     * @param duration time on screen in milliseconds
     */
    public void show(String msg, int duration) {
        cancel();
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(mContext);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        textView.setPadding((int) (20 * density), (int) (12 * density), (int) (20 * density), (int) (12 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        textView.setBackground(background);

        mToast = new Toast(mContext);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        mToast.setView(textView);
        mToast.show();
        mHandler.postDelayed(mCancelRunnable, duration);
    }

    private void cancel() {
        mHandler.removeCallbacks(mCancelRunnable);
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
