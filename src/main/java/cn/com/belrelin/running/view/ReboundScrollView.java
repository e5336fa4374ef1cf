/*
 * Gives a ScrollView an elastic overscroll by moving its first child with direct layout calls
 * instead of scrolling. onLayout records the child's resting bounds. dispatchTouchEvent decides
 * whether the gesture is at an end of the content and, while pulling, shifts the child by half the
 * finger's travel. On release it calls rebound, which snaps the layout back and plays a translate
 * animation from the pulled position. The pull flags and startY are re-sampled on each press, and
 * all three flags clear after a release that moved the child.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * ScrollView whose content can be pulled past the top or the bottom. On release the content
 * slides back, and the listener hears which end it was pulled at.
 */
public class ReboundScrollView extends ScrollView {

    /**
     * The content follows the finger at half its distance.
     */
    private static final float MOVE_FACTOR = 0.5f;
    private static final int ANIM_TIME = 300;

    /**
     * The first child, taken once after inflation. While it is null, every touch goes straight to
     * ScrollView.
     */
    private View contentView;
    private Rect originalRect = new Rect();
    private float startY;
    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private boolean isMoved = false;
    private OnReboundEndListener mOnReboundEndListener;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnReboundEndListener {
        void onReboundTopComplete();

        void onReboundBottomComplete();
    }

    public void setOnReboundEndListener(OnReboundEndListener onReboundEndListener) {
        this.mOnReboundEndListener = onReboundEndListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The ends are sampled at the press, so a pull is judged against where the scroll
                // stood when the finger went down.
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that actually moved the child is animated back. A plain tap or an
                // ordinary scroll leaves the child where it is.
                if (isMoved) {
                    rebound();
                    canPullDown = false;
                    canPullUp = false;
                    isMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that started mid-content begins pulling once it reaches an end.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                float deltaY = ev.getY() - startY;
                // When the content fits inside the view, both flags hold and a drag in either
                // direction moves the child. Otherwise only a drag away from the reached end moves
                // it, and a drag back toward the content falls through to normal scrolling.
                boolean shouldMove = (canPullDown && deltaY > 0) || (canPullUp && deltaY < 0)
                        || (canPullDown && canPullUp);
                if (shouldMove) {
                    // For example, an 80px downward drag at the top moves the child 40px down.
                    int offset = (int) (deltaY * MOVE_FACTOR);
                    contentView.layout(originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    isMoved = true;
                    // Consuming the move keeps ScrollView from scrolling while the child is
                    // displaced.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void rebound() {
        // This is read before the layout reset below, because after the reset the child is back at
        // its resting top.
        final boolean pulledAtTop = contentView.getTop() > originalRect.top;
        // The animation starts at the pulled offset and ends at zero. Since the layout is reset at
        // once, the child appears to slide back instead of jumping.
        TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop() - originalRect.top, 0);
        anim.setDuration(ANIM_TIME);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mOnReboundEndListener != null) {
                    if (pulledAtTop) {
                        mOnReboundEndListener.onReboundTopComplete();
                    } else {
                        mOnReboundEndListener.onReboundBottomComplete();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(anim);
        contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
    }

    private boolean isCanPullDown() {
        return getScrollY() == 0;
    }

    private boolean isCanPullUp() {
        // This is true when the view is scrolled to the bottom: content of 1500px, a view of 800px
        // and scrollY of 700 give 1500 <= 1500.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
