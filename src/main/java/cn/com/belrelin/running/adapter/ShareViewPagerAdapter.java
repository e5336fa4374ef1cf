/*
 * Pages a fixed list of ready-made share views in a ViewPager, and each view's integer tag picks
 * how it is set up: 0 for the short share page, 1 for the long one. Both pages fill their images
 * from static bitmaps in Constants and pick an app share image by package name. When the short
 * page's map image is first about to draw, its height goes into imageMapHeight and is copied onto
 * the long page's map. The long page also reads imageMapHeight when it is built, so the two maps
 * end up the same height whichever page is created first.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import com.amap.trackdemo.util.Constants;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class ShareViewPagerAdapter extends PagerAdapter {
    private static final String TAG = ShareViewPagerAdapter.class.getName();

    private Context context;
    /**
     * These are the pages themselves, not data. Each one needs an Integer tag, because a null tag
     * fails the unboxing cast with NullPointerException and any other type throws
     * ClassCastException.
     */
    private List<View> list;

    public ShareViewPagerAdapter(Context context, List<View> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Finds every page tagged 1, gives its long map imageMapHeight as its height, and sets the
     * header's top margin to that height minus half of 46dp, so the header straddles the map's
     * bottom edge. For example, with a 600 px map and 46dp at 92 px, the top margin is 600 - 46 =
     * 554 px, and the left margin is 18dp.
     */
    private void applyMapHeightToLongPage() {
        for (View page : list) {
            if ((int) page.getTag() == 1) {
                ImageView longImage = page.findViewById(R.id.iv_long_share);
                ViewGroup.LayoutParams layoutParams = longImage.getLayoutParams();
                layoutParams.height = imageMapHeight;
                longImage.setLayoutParams(layoutParams);
                ImageView longHeader = page.findViewById(R.id.iv_image_header);
                FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) longHeader.getLayoutParams();
                headParams.setMargins((int) MyUtils.dp2px(context, 18.0F), (int) (imageMapHeight - MyUtils.dp2px(context, 46.0F) / 2.0F), 0, 0);
                longHeader.setLayoutParams(headParams);
            }
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page view is also its own key object, so the check is an identity comparison.
        return view == (View) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only detached from the pager and stays in the list, so instantiateItem adds
        // the same instance back later.
        container.removeView(list.get(position));
    }

    /**
     * A value of 0 means the short page's map has not been measured yet. Once set, it is shared by
     * the short page's pre-draw listener, applyMapHeightToLongPage and the long page's setup.
     */
    private int imageMapHeight = 0;
    @Override
    public @NonNull
    Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = list.get(position);
            // Tags other than 0 and 1 get no setup, and the view is only added to the container.
            int tag = (int) view.getTag();
            if (tag == 0) {
                final ImageView imageView = view.findViewById(R.id.iv_short_share);

                ImageView appShare = view.findViewById(R.id.iv_app_share);
                final ImageView ivHeader = view.findViewById(R.id.iv_image_header);
                final ImageView ivRun = view.findViewById(R.id.iv_image_run);
                // The static bitmaps must be set before the pager creates its pages, or the images
                // stay blank.
                imageView.setImageBitmap(Constants.shareBmpMap);
                ivHeader.setImageBitmap(Constants.shareBmpHead);
                ivRun.setImageBitmap(Constants.shareBmpRun);

                // A pre-draw listener runs after layout, so getHeight returns the measured size.
                // Removing the listener on its first call makes it run once per instantiation, and
                // returning true lets the frame draw.
                imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        imageMapHeight = imageView.getHeight();
                        // A height of 0 is skipped, so the long page keeps its own map height
                        // until a real measurement arrives.
                        if (imageMapHeight != 0) {
                            applyMapHeightToLongPage();
                        }
                        return true;
                    }
                });

                // Puts the short page's header above the run image, with a bottom margin of the
                // run image's height plus 57dp. For example, a 200 px run image with 57dp at 114
                // px gives 314.
                ivRun.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ivRun.getViewTreeObserver().removeOnPreDrawListener(this);

                        int headerHeight = ivRun.getHeight();
                        int marginBottom = (int) (headerHeight + MyUtils.dp2px(context, 57.0F));
                        Log.i("ShareViewPagerAdapter", "instantiateItem=====>marginBottom:  " + marginBottom);
                        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) ivHeader.getLayoutParams();
                        headParams.setMargins((int) MyUtils.dp2px(context, 18.0F), 0, 0, marginBottom);
                        ivHeader.setLayoutParams(headParams);
                        return true;
                    }
                });
                // Each known package name has its own share image, and any other package keeps the
                // image from the layout.
                String appId = ContextUtil.getPackageName();
                if (TextUtils.equals("cn.com.belrelin.readygo.sit", appId)) {
                    appShare.setImageResource(R.drawable.app_share_sit);
                } else if (TextUtils.equals("cn.com.belrelin.readygo.uat", appId)) {
                    appShare.setImageResource(R.drawable.app_share_uat);
                } else if (TextUtils.equals("cn.com.readygo", appId)) {
                    appShare.setImageResource(R.drawable.app_share_prd);
                }
            } else if (1 == tag) {
                final ImageView longImage = view.findViewById(R.id.iv_long_share);
                final ImageView longAppShare = view.findViewById(R.id.iv_app_share);
                final ImageView longHeader = view.findViewById(R.id.iv_image_header);
                final ImageView longRun = view.findViewById(R.id.iv_image_run);
                // The data image is only replaced when a long bitmap exists. Otherwise it keeps
                // whatever the layout gives it.
                ImageView longdata = view.findViewById(R.id.iv_long_data);

                final RelativeLayout layoutScrollTips = view.findViewById(R.id.layout_scroll_tips);
                ImageView ivScrollTips = view.findViewById(R.id.iv_scroll_tips);
                ScrollView layoutScrollView = view.findViewById(R.id.layout_scroll_view);
                RelativeLayout layout = view.findViewById(R.id.layout_short_share);
                ViewGroup.LayoutParams layoutParams = longImage.getLayoutParams();
                // The long map takes the short map's height here if the short page was drawn
                // first. Otherwise it is set when the short page is drawn.
                if (imageMapHeight != 0) {
                    layoutParams.height = imageMapHeight;
                    Log.i(TAG, "instantiateItem: " + imageMapHeight);
                    longImage.setLayoutParams(layoutParams);
                }
                // The scroll tips hide on a tap of their icon, or on any down or move touch on the
                // overlay or the scroll view. The touch listeners return false so the touch still
                // reaches scrolling.
                ivScrollTips.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutScrollTips.setVisibility(View.GONE);
                    }
                });
                layoutScrollTips.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                layoutScrollTips.setVisibility(View.GONE);
                                break;
                        }
                        return false;
                    }
                });

                layoutScrollView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                layoutScrollTips.setVisibility(View.GONE);
                                break;
                        }
                        return false;
                    }
                });
                longHeader.setImageBitmap(Constants.shareBmpHead);
                longRun.setImageBitmap(Constants.shareBmpRun);
                if (null != Constants.shareLongBmp) {
                    longdata.setImageBitmap(Constants.shareLongBmp);
                }
                longImage.setImageBitmap(Constants.shareBmpMap);
                // Uses the same formula as applyMapHeightToLongPage, preferring imageMapHeight and
                // falling back to the long map's own height, so either path puts the header in the
                // same place.
                longImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        longImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        int headerWidth = longImage.getWidth();
                        int headerHeight = imageMapHeight != 0 ? imageMapHeight : longImage.getHeight();
                        int marginBottom = (int) (headerHeight - MyUtils.dp2px(context, 46.0F) / 2.0F);
                        Log.i("ShareViewPagerAdapter", "instantiateItem=====>marginBottom:  " + marginBottom);
                        FrameLayout.LayoutParams headParams = (FrameLayout.LayoutParams) longHeader.getLayoutParams();
                        headParams.setMargins((int) MyUtils.dp2px(context, 18.0F), marginBottom, 0, 0);
                        longHeader.setLayoutParams(headParams);
                        return true;
                    }
                });
                String appId = ContextUtil.getPackageName();
                if (TextUtils.equals("cn.com.belrelin.readygo.sit", appId)) {
                    longAppShare.setImageResource(R.drawable.app_share_sit);
                } else if (TextUtils.equals("cn.com.belrelin.readygo.uat", appId)) {
                    longAppShare.setImageResource(R.drawable.app_share_uat);
                } else if (TextUtils.equals("cn.com.readygo", appId)) {
                    longAppShare.setImageResource(R.drawable.app_share_prd);
                }
            }

            // The view is added on every instantiation, and returning it makes it the key that
            // isViewFromObject compares.
            container.addView(view);
            return view;
    }
}
