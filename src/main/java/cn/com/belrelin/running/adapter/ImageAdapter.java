/*
 * Supplies views for an AdapterView from an array of drawable resource ids, one card per id,
 * reusing the recycled view when one is passed in. Each card shows its drawable, and the fifth
 * position also shows a passport panel with the user's name, sex and numbers taken from Constants.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.utils.Constants;
import cn.com.readygo.R;

/**
 * 适配器
 */

public class ImageAdapter extends BaseAdapter {

    private int[] mImageIds = null;
    private Context mContext;
    private LayoutInflater mInflater;

    public ImageAdapter(Context context, int[] imageIds){
        super();
        mContext = context;
        mImageIds = imageIds;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the resource id, as getItemId does.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layoutView;
        // A recycled view already has the card layout, so only a null convertView is inflated;
        // child views are still looked up on every call.
        if(convertView == null){
            layoutView = mInflater.inflate(R.layout.view_stack, null, false);
        }else{
            layoutView = convertView;
        }
        ImageView imageView = (ImageView) layoutView.findViewById(R.id.iv_img);
        LinearLayout ll_pass= (LinearLayout) layoutView.findViewById(R.id.ll_pass);
        TextView tv_name= (TextView) layoutView.findViewById(R.id.tv_name);
        TextView tv_sex= (TextView) layoutView.findViewById(R.id.tv_sex);
        TextView tv_id= (TextView) layoutView.findViewById(R.id.tv_id);
        TextView tv_pass= (TextView) layoutView.findViewById(R.id.tv_pass);
        // Index 4 is the fifth card; every other index hides the panel, which a recycled view may
        // have left visible.
        if (position==4){
            ll_pass.setVisibility(View.VISIBLE);
        }else {
            ll_pass.setVisibility(View.GONE);
        }
        imageView.setImageResource(mImageIds[position]);
        // Passport texts are written on every card, hidden or not, and the numbers are set in
        // full.
        tv_name.setText(Constants.user_name);
        // A value of 1 shows 男 (male); any other value shows 女 (female).
        if (Constants.sex==1){
            tv_sex.setText("男");
        }else {
            tv_sex.setText("女");
        }
        tv_id.setText(Constants.cert_no);
        tv_pass.setText(Constants.passport_no);
        return layoutView;
    }
}
