/*
 * Draws 27 labels stacked in equal slots down the view and turns touches into label picks.
 * onTouchEvent maps the touch y to a slot, stores it in mChoose, sets mShowBackground and
 * invalidates. onDraw reads those two fields to tint the picked label and shade the bar. Lifting
 * or cancelling the touch clears both, so the highlight lasts only while a finger is down.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z index bar ending in "#". Touching or dragging over a letter reports it once per
 * change of letter.
 */
public class SlideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private Paint mPaint;
    /**
     * Index into LETTERS of the label under the finger, or -1 for none; comparing against it stops
     * repeat callbacks while the finger stays in one slot.
     */
    private int mChoose = -1;
    private boolean mShowBackground = false;
    private OnTouchAssortListener mOnTouchAssortListener;

    public SlideBar(Context context) {
        super(context);
        init();
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String s);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener onTouchAssortListener) {
        this.mOnTouchAssortListener = onTouchAssortListener;
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels through scaledDensity, so the labels follow the user's font
        // size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBackground) {
            canvas.drawColor(Color.parseColor("#1A000000"));
        }
        int width = getWidth();
        // Each label gets an equal share of the height; a 540 px bar gives 20 px per slot.
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#01C0A7") : Color.parseColor("#4A4A4A"));
            // Each letter is centred in its slot.
            float y = itemHeight * i + itemHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a 540 px bar, y = 105 gives 105 / 540 * 27 = 5.25, truncated to slot 5, which is F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Drags above or below the view give negative or too-large indices; this clamps them to A
        // or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mShowBackground = true;
                if (index != mChoose) {
                    mChoose = index;
                    if (mOnTouchAssortListener != null) {
                        mOnTouchAssortListener.onTouchAssortListener(LETTERS[index]);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mShowBackground = false;
                mChoose = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every action, DOWN included, keeps the later MOVE and UP events
        // coming to this view.
        return true;
    }
}
