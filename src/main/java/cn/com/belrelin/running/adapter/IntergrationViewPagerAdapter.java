/*
 * Pages a fixed list of ready-made views: each page is the list entry itself, added to the pager
 * when shown and removed when dropped, so the same View objects are reused each time.
 */
package cn.com.belrelin.running.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以View为页面的ViewPager适配器
 */
public class IntergrationViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> viewList;

    public IntergrationViewPagerAdapter(ArrayList<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so an entry must not still be attached elsewhere when
        // it is added here.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }
}
