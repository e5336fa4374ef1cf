package cn.com.belrelin.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Header background: a filled block whose bottom edge bulges downwards as an arc.
 */
public class ArcHeaderView extends View {

    private Paint mPaint;
    private Path mPath = new Path();

    public ArcHeaderView(Context context) {
        super(context);
        init();
    }

    public ArcHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#01C0A7"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The straight sides stop a quarter of the height above the bottom; the curve reaches the
        // bottom edge in the middle.
        int arcHeight = height / 4;
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(width, 0);
        mPath.lineTo(width, height - arcHeight);
        mPath.quadTo(width / 2f, height + arcHeight, 0, height - arcHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
