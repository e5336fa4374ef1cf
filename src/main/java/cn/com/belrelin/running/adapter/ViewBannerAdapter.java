/*
 * Supplies the pages of a view pager, one per drawable id in imgList, each inflated from
 * view_pk_img with that drawable as its background and a PK distance label chosen by position.
 * instantiateItem adds the page to the container and returns the view itself as the page key, so
 * isViewFromObject compares by identity and destroyItem can remove the key directly.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.readygo.R;

import java.util.ArrayList;

public class ViewBannerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list, so that list's size sets
     * the page count.
     */
    private ArrayList<Integer> imgList = new ArrayList<>();


    public ViewBannerAdapter(Context mContext, ArrayList<Integer> imgList) {
        this.mContext = mContext;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ItemClickListener {
        void onItemClick(int viewPosition);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent, so it gets its layout params only when addView runs below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pk_img, null);
        TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        FrameLayout fl_root = (FrameLayout) view.findViewById(R.id.fl_root);
        fl_root.setBackgroundResource(imgList.get(position));

        // Positions 0 to 4 map to 2 km, 5 km, 10 km, half and full marathon, e.g. position 2 shows
        // "10" and "公里跑"; a later position keeps the layout's default texts but still gets its
        // background.
        switch (position) {
            case 0:
                tv_num.setText("2");
                tv_type.setText("公里跑");
                tv_tip.setText("PK2公里跑步成绩");
                break;
            case 1:
                tv_num.setText("5");
                tv_type.setText("公里跑");
                tv_tip.setText("PK5公里跑步成绩");
                break;
            case 2:
                tv_num.setText("10");
                tv_type.setText("公里跑");
                tv_tip.setText("PK10公里跑步成绩");
                break;
            case 3:
                tv_num.setText("半程");
                tv_type.setText("马拉松");
                tv_tip.setText("PK半程马拉松跑步成绩");
                break;
            case 4:
                tv_num.setText("全程");
                tv_type.setText("马拉松");
                tv_tip.setText("PK全程马拉松跑步成绩");
                break;
        }

        // PagerAdapter requires instantiateItem to add the page to the container itself.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Works because the object is the view returned by instantiateItem.
        container.removeView((View) object);
    }
}
