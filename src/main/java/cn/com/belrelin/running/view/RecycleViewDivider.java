/*
 * Reserves a strip after each item of a RecyclerView and paints one drawable into it. The
 * constructor fixes the orientation and the strip thickness. During layout, getItemOffsets opens
 * that many pixels per item. Before the items draw, onDraw paints the drawable into that space for
 * each attached child. Both passes read the same mDividerSize, so the gap and the painted band
 * match.
 */
package cn.com.belrelin.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable between the items of a linear list: under each item for VERTICAL, to the right
 * of each item for HORIZONTAL.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Loaded once from the resource id; its bounds are reset for each child before drawing, so one
     * instance serves every item.
     */
    private Drawable mDivider;
    /**
     * Thickness across the list direction, in pixels: the intrinsic height for VERTICAL, the
     * intrinsic width for HORIZONTAL, and never below 1.
     */
    private int mDividerSize;
    private int mOrientation;

    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        // Rejecting other values here lets the two-way branches in getItemOffsets and onDraw treat
        // anything that is not VERTICAL as HORIZONTAL.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("orientation must be VERTICAL or HORIZONTAL");
        }
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerSize = orientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A shape without a size still takes one pixel.
        if (mDividerSize <= 0) {
            mDividerSize = 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge grows, so every item, the last included, gets a gap below it,
            // e.g. 2 px for a drawable 2 px tall.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts past the child's bottom margin, inside the offset reserved by
            // getItemOffsets.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDividerSize);
            mDivider.draw(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            mDivider.setBounds(left, top, left + mDividerSize, bottom);
            mDivider.draw(canvas);
        }
    }
}
