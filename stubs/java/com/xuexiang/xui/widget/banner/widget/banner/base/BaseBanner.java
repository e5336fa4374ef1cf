// Stand-in for the XUI library's banner (not served): a ViewPager of pages made from a list of items, with item clicks and auto-scroll.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E> extends FrameLayout {
    private static final long SCROLL_PERIOD = 5000;

    protected final ViewPager mViewPager;
    protected List<E> mDatas = new ArrayList<>();
    private OnItemClickL mOnItemClickL;
    private boolean mIsOnePageLoop = true;
    private boolean mIsScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mIsScrolling && mDatas.size() > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Makes the page shown for the item at this position.
     */
    protected abstract View onCreateItemView(int position);

    public BaseBanner<E> setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : new ArrayList<>(list);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View itemView = onCreateItemView(position);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickL != null) {
                            mOnItemClickL.onItemClick(position);
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public BaseBanner<E> setIsOnePageLoop(boolean isOnePageLoop) {
        mIsOnePageLoop = isOnePageLoop;
        return this;
    }

    public BaseBanner<E> setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
        return this;
    }

    public void startScroll() {
        removeCallbacks(mScrollTask);
        mIsScrolling = mDatas.size() > 1 || (mDatas.size() == 1 && mIsOnePageLoop);
        if (mIsScrolling) {
            postDelayed(mScrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsScrolling = false;
        removeCallbacks(mScrollTask);
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
