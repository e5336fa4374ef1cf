/*
 * Builds one page per entry of certList by inflating a fresh card, loading its cleaned image
 * address through MyUtils.loadImg and adding the card to the pager. The list has the type
 * ChapterCertBean.getResults returns.
 */
package cn.com.belrelin.running.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.belrelin.running.bean.ChapterCertBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import java.util.ArrayList;

/**
 * Pager of marathon certificates, one card per certificate image.
 */
public class ViewBannerCertAdapter extends PagerAdapter {

    private Activity mContext;
    private ArrayList<ChapterCertBean.ResultsBean> certList;

    public ViewBannerCertAdapter(Activity mContext, ArrayList<ChapterCertBean.ResultsBean> certList) {
        this.mContext = mContext;
        this.certList = certList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return certList == null ? 0 : certList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand below, so the view joins the pager
        // only once.
        View view = LayoutInflater.from(mContext).inflate(R.layout.v_banner_cert_item, container, false);
        ImageView ivCert = (ImageView) view.findViewById(R.id.iv_cert);
        String certImg = certList.get(position).getCertImg();
        // The address may come wrapped in square brackets, e.g. "[a.jpg]".
        if (!TextUtils.isEmpty(certImg)) {
            MyUtils.loadImg(mContext, ivCert, certImg.replace("[", "").replace("]", ""));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the object instantiateItem returned, not a view looked up by position, which
        // fits pages inflated fresh each time.
        container.removeView((View) object);
    }
}
