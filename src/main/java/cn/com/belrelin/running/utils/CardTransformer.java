package cn.com.belrelin.running.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Description: 卡片视图的使用效果，缩放，偏移等效果
 */

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.0f;
    private static final float MIN_SCALE = .85f;

    @Override
    public void transformPage(View page, float position) {

        // Scale falls linearly with distance from the centre: 0 gives 1.0, ±0.5 gives 0.925 and ±1
        // gives 0.85. Positions beyond ±1 keep the minimum scale of 0.85.
        if (position >= -1 && position <= 1) {
            //缩小倍率，
            float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));

            page.setScaleX(scaleFactor);
            if (position > 0) {
                //设置X轴方向的偏移
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleFactor * 2);
            }

            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

    }
}
