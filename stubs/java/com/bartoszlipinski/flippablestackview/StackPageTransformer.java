// Stand-in for the FlippableStackView library (not served): lays the next pages behind the current one, smaller and shifted, like a stack of cards.
package com.bartoszlipinski.flippablestackview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class StackPageTransformer implements ViewPager.PageTransformer {
    private static final float SCALE_STEP = 0.08f;
    private static final float SHIFT_STEP = 0.04f;

    private final int mNumberOfStacked;
    private final Orientation mOrientation;

    public StackPageTransformer(int numberOfStacked, Orientation orientation) {
        mNumberOfStacked = numberOfStacked;
        mOrientation = orientation;
    }

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        int height = page.getHeight();
        page.setPivotX(width / 2f);
        page.setPivotY(height / 2f);
        if (position < -1 || position > mNumberOfStacked) {
            page.setAlpha(0f);
            return;
        }
        page.setAlpha(1f);
        if (position <= 0) {
            // The current page leaves as it is dragged away.
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            return;
        }
        float scale = 1f - SCALE_STEP * position;
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Undo the pager's own sideways offset, so the page lies under the current one.
        if (mOrientation == Orientation.HORIZONTAL) {
            page.setTranslationX(-width * position + width * SHIFT_STEP * position + width * (1 - scale) / 2);
            page.setTranslationY(0f);
        } else {
            page.setTranslationX(-width * position);
            page.setTranslationY(height * SHIFT_STEP * position + height * (1 - scale) / 2);
        }
    }

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }
}
