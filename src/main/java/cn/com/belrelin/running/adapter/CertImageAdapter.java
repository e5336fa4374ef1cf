/*
 * Builds the pages of a ViewPager of certificate cards from a list of ChapterListBean entries.
 * instantiateItem inflates one card layout per page, fills it according to the entry's type, adds
 * it to the container and returns the view itself as the page key, which isViewFromObject and
 * destroyItem rely on. Types 0 to 2 show a background plus up to four chapter images, type 3 shows
 * a passport panel filled from Constants, and type 4 loads the card image from a string. Taps on
 * the card image go to an optional listener with the page index.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.bean.ChapterListBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import java.util.ArrayList;

/**
 * 证书图片
 */

public class CertImageAdapter extends PagerAdapter {

    private ArrayList<ChapterListBean> imageList = null;

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public CertImageAdapter(Context mContext, ArrayList<ChapterListBean> imageList){
        super();
        this.mContext = mContext;
        this.imageList = imageList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager asks for no items.
        return null == imageList ? 0 : imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so equality with that view decides
        // the match.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View layoutView = mInflater.inflate(R.layout.view_stack, null, false);
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.iv_img);
        //护照
        LinearLayout ll_pass= (LinearLayout) layoutView.findViewById(R.id.ll_pass);
        TextView tv_name= (TextView) layoutView.findViewById(R.id.tv_name);
        TextView tv_sex= (TextView) layoutView.findViewById(R.id.tv_sex);
        TextView tv_id= (TextView) layoutView.findViewById(R.id.tv_id);
        TextView tv_pass= (TextView) layoutView.findViewById(R.id.tv_pass);
        //章节
        LinearLayout ll_chapter= (LinearLayout) layoutView.findViewById(R.id.ll_chapter);
        ImageView iv_one= (ImageView) layoutView.findViewById(R.id.iv_one);
        ImageView iv_two= (ImageView) layoutView.findViewById(R.id.iv_two);
        ImageView iv_three= (ImageView) layoutView.findViewById(R.id.iv_three);
        ImageView iv_four= (ImageView) layoutView.findViewById(R.id.iv_four);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击整个卡片
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Both panels start hidden and only the matching type turns one on, so a page shows at
        // most one of them.
        ll_pass.setVisibility(View.GONE);
        ll_chapter.setVisibility(View.GONE);
        // A type outside 0 to 4 leaves both panels hidden and the card image unset.
        switch (imageList.get(position).getType()){
            case 0:
            case 1:
            case 2:
                //其他内容等
                imageView.setImageResource(imageList.get(position).getBgImag());
                // Paths fill iv_one to iv_four in order: with two paths only the first two slots
                // load and the others keep their layout content, and entries past the fourth fall
                // through the inner switch.
                if (imageList.get(position).getPaths().size()==0){
                    ll_chapter.setVisibility(View.GONE);
                }else {
                    ll_chapter.setVisibility(View.VISIBLE);
                    for(int i = 0; i < imageList.get(position).getPaths().size(); i++){
                        switch (i){
                            case 0:
                                MyUtils.loadImg(mContext,iv_one,(String) imageList.get(position).getPaths().get(i));
                                break;
                            case 1:
                                MyUtils.loadImg(mContext,iv_two,(String) imageList.get(position).getPaths().get(i));
                                break;
                            case 2:
                                MyUtils.loadImg(mContext,iv_three,(String) imageList.get(position).getPaths().get(i));
                                break;
                            case 3:
                                MyUtils.loadImg(mContext,iv_four,(String) imageList.get(position).getPaths().get(i));
                                break;
                        }
                    }
                }
                break;
            case 3:
                //护照
                imageView.setImageResource(imageList.get(position).getBgImag());
                ll_pass.setVisibility(View.VISIBLE);
                tv_name.setText(Constants.user_name);
                // A value of 1 shows 男 (male); any other value shows 女 (female).
                if (Constants.sex==1){
                    tv_sex.setText("男");
                }else {
                    tv_sex.setText("女");
                }
                // Both numbers must be non-empty, otherwise neither text is set. Each keeps a
                // prefix and its last character: cert_no "1234567" becomes "123**************7"
                // with fourteen stars, and passport_no "AB1234567" becomes "AB123*******7" with
                // seven.
                if (!TextUtils.isEmpty(Constants.cert_no)&&!TextUtils.isEmpty(Constants.passport_no)){
                    tv_id.setText(Constants.cert_no.substring(0,3)+"**************"+Constants.cert_no.substring(Constants.cert_no.length()-1));
                    tv_pass.setText(Constants.passport_no.substring(0,5)+"*******"+Constants.passport_no.substring(Constants.passport_no.length()-1));
                }

                break;
            case 4:
                //证书内容
                MyUtils.loadImg(mContext,imageView,imageList.get(position).getBgImageStr().replace("[","").replace("]",""));
                break;
        }
        // Adding the view here is what puts the page on screen; destroyItem later removes this
        // same view.
        container.addView(layoutView);
        return layoutView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
