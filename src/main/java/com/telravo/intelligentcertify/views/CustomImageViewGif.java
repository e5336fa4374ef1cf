/*
 * Draws a looping GIF decoded with android.graphics.Movie. setMovieResource decodes the raw
 * resource and clears the start time. Each onDraw then picks the frame from the uptime elapsed
 * since the first draw, modulo the movie's duration, scales it to fit the view and centres it.
 * While the view is visible, each draw schedules the next one, which keeps the animation running.
 */
package com.telravo.intelligentcertify.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource in a loop, scaled to fit the view and centred.
 */
public class CustomImageViewGif extends View {

    private Movie mMovie;
    /**
     * 0 means not started yet; the first onDraw after a reset stores the current uptime here.
     */
    private long mMovieStart = 0;

    public CustomImageViewGif(Context context) {
        super(context);
    }

    public CustomImageViewGif(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageViewGif(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(int resId) {
        // Movie is drawn in software only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        try (InputStream is = getResources().openRawResource(resId)) {
            // When the stream cannot be decoded mMovie ends up null, and onDraw then draws
            // nothing.
            mMovie = Movie.decodeStream(is);
        } catch (IOException e) {
            // The movie is already decoded; a failed close changes nothing.
        }
        // Cleared so a newly set movie plays from its first frame.
        mMovieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null || mMovie.width() <= 0 || mMovie.height() <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) {
            mMovieStart = now;
        }
        int duration = mMovie.duration();
        // A single-frame GIF reports a duration of 0.
        mMovie.setTime(duration > 0 ? (int) ((now - mMovieStart) % duration) : 0);

        // The smaller ratio keeps the whole movie inside the view: a 300x200 view and a 100x100
        // movie give scale min(3, 2) = 2, so the movie is drawn 200x200 and shifted (300 - 200) /
        // 2 = 50 pixels right and 0 down.
        float scale = Math.min((float) getWidth() / mMovie.width(), (float) getHeight() / mMovie.height());
        canvas.save();
        canvas.translate((getWidth() - mMovie.width() * scale) / 2, (getHeight() - mMovie.height() * scale) / 2);
        canvas.scale(scale, scale);
        mMovie.draw(canvas, 0, 0);
        canvas.restore();
        // Only a visible view posts its next frame; a hidden view stops animating until something
        // invalidates it again.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
