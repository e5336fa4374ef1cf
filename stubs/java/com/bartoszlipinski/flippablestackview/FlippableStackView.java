// Stand-in for the FlippableStackView library (not served): a ViewPager whose pages lie as a stack of cards.
package com.bartoszlipinski.flippablestackview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class FlippableStackView extends ViewPager {
    public FlippableStackView(Context context) {
        super(context);
    }

    public FlippableStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initStack(int numberOfStacked, StackPageTransformer.Orientation orientation) {
        // Reverse drawing order puts the current page on top of the ones stacked behind it.
        setPageTransformer(true, new StackPageTransformer(numberOfStacked, orientation));
        setOffscreenPageLimit(numberOfStacked);
    }
}
