/*
 * Draws a ring chart whose arc length follows a clamped percentage, with the percentage and a
 * target-count caption centred inside. Every constructor calls init, which builds the paints once
 * for reuse. setProgress stores the values and invalidates. onDraw recomputes the ring bounds from
 * the current size on each pass, so resizes need no extra handling.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring: a grey track, a green arc from 12 o'clock for the percentage, the percentage in
 * the middle and the target count below it.
 */
public class CircleProgressView extends View {

    private Paint mTrackPaint;
    private Paint mProgressPaint;
    private Paint mTextPaint;
    private Paint mSubTextPaint;
    private RectF mOval = new RectF();

    private int mProgress = 0;
    private int mTotal = 0;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Stroke widths and text sizes are given in dp and scaled here; for example, 8dp becomes
        // 16px at density 2.
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(8 * density);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));

        mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(8 * density);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#01C0A7"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#4A4A4A"));
        mTextPaint.setTextSize(22 * density);

        mSubTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSubTextPaint.setTextAlign(Paint.Align.CENTER);
        mSubTextPaint.setColor(Color.parseColor("#9B9B9B"));
        mSubTextPaint.setTextSize(12 * density);
    }

    /**
     * @param progress percentage, kept within 0..100
     * @param total    target count shown under the percentage
     */
    public void setProgress(int progress, int total) {
        // Clamping keeps the sweep within one full turn: 150 becomes 100 and -5 becomes 0. The
        // total is stored unchanged.
        mProgress = Math.max(0, Math.min(100, progress));
        mTotal = total;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke width so the stroke stays inside the view. For a
        // 200x300 view with a 16px stroke, size is 200, left is 8 and top is 58, giving an oval of
        // 8..192 by 58..242.
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        // Starting at -90 degrees puts the arc's start at 12 o'clock; a progress of 25 sweeps 90
        // degrees clockwise.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // centerY is the text baseline, so the percentage sits just above the centre and the
        // caption sits 1.6 caption heights lower.
        canvas.drawText(mProgress + "%", centerX, centerY, mTextPaint);
        canvas.drawText("目标" + mTotal + "次", centerX, centerY + mSubTextPaint.getTextSize() * 1.6f, mSubTextPaint);
    }
}
