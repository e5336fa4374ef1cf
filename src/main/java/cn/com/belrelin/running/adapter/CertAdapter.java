/*
 * Feeds a RecyclerView of certificate rows mixed with section titles, all read from one list of
 * maps. A map marks itself as a title by holding the string "true" under key IS_TITLE_OR_NOT.
 * getItemViewType turns that test into view type 0 or 1, onCreateViewHolder inflates the matching
 * layout into HolderOne or HolderTwo, and onBindViewHolder fills it. A title row shows the text
 * under key MESSAGE, while an item row casts that value to a certificate bean and shows its review
 * badge, match name and image. Taps on an item row and on its detail text go, with the row
 * position, to listeners the caller sets.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.bean.CertDataBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import java.util.List;
import java.util.Map;

/**
 * 赛事证书imageview adapter
 */
public class CertAdapter extends RecyclerView.Adapter<CertAdapter.ViewHolder>{
    //viewtype
    private static final int VIEW_TYPE_TITLE=0;
    private static final int VIEW_TYPE_ITEM=1;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Map key whose value, when it equals the string "true", marks a row as a title; any other
     * value, or no entry at all, makes the row an item.
     */
    int IS_TITLE_OR_NOT=1;
    /**
     * Map key holding the row payload: display text for a title row, a
     * CertDataBean.ResultsBean.DataBean for an item row.
     */
    int MESSAGE = 2;
    List<Map<Integer, Object>> mData;
    int ColumnNum;

    private OnItemClickListener mOnItemClickListener;
    private OnButtonClickListener mOnButtonClickListener;
    /**
     * Keeps the caller's list by reference, so later changes to it appear once the adapter is
     * notified; mInflater stays unset until the first holder is created.
     */
    public CertAdapter(Context context, List<Map<Integer, Object>> dataArrays, int ColumnNum ){
        mContext = context;
        this.ColumnNum=ColumnNum;
        this.mData = dataArrays;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }

    public interface OnButtonClickListener{
        void onClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void setOnButtonClickListener(OnButtonClickListener mListener){
        mOnButtonClickListener = mListener;
    }

    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public CertAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, and getItemViewType
        // returns only those two.
        ViewHolder vh = null;
        mInflater = LayoutInflater.from(mContext);
        switch (viewType){
            case VIEW_TYPE_TITLE:
                vh = new HolderOne(mInflater.inflate(R.layout.certificate_title_item, parent, false));
                break;
            case VIEW_TYPE_ITEM:
                vh = new HolderTwo(mInflater.inflate(R.layout.certificate_list_item, parent, false));
                break;
        }
        return vh;
    }

    //绑定ViewHolder
    public void onBindViewHolder(final CertAdapter.ViewHolder holder, final int position) {
        // Uses the same test as getItemViewType, so a title row here has a HolderOne, whose only
        // set field is mTitle; a payload "A" is shown as "· A ·".
        if ("true".equals(mData.get(position).get(IS_TITLE_OR_NOT))){
            //是我设置的标题
            holder.mTitle.setText("· "+mData.get(position).get(MESSAGE).toString()+" ·");
        }else {
            //不是我设置的标题
            final CertDataBean.ResultsBean.DataBean infoBean= (CertDataBean.ResultsBean.DataBean) mData.get(position).get(MESSAGE);

            // Status "1" shows the waiting badge, "3" shows the failure badge, and any other value
            // hides the badge. Each branch sets both visibility and listener because a recycled
            // holder still carries whatever the previous row left on it.
            if(infoBean.getCertStatus().equals("1")){
                //待审核
                holder.iv_left_img.setImageResource(R.drawable.iv_wait_4);
                holder.iv_left_img.setVisibility(View.VISIBLE);
                holder.iv_left_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(mContext,"正在审核中");
                    }
                });
            }else if (infoBean.getCertStatus().equals("3")){
                //审核不通过
                holder.iv_left_img.setImageResource(R.drawable.iv_exception);
                holder.iv_left_img.setVisibility(View.VISIBLE);
                holder.iv_left_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showToast(mContext,"审核不通过");
                    }
                });
            }else {
                //审核通过
                holder.iv_left_img.setVisibility(View.GONE);
                // A no-op listener replaces any toast listener left by an earlier row bound to
                // this holder.
                holder.iv_left_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            //赛事名称名称
            holder.mTvMatchName.setText(infoBean.getMatchName());
            //item view 点击事件
            holder.layoutItemview.setOnClickListener(new View.OnClickListener() {
                // The listeners capture the position passed to this bind call, so the index they
                // report is the one the row had when it was last bound.
                @Override
                public void onClick(View view) {
                    //添加了headview需要在此处进行判断;
                    if (getItemViewType(position) == VIEW_TYPE_ITEM){
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
            //item view 长按事件
            holder.layoutItemview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(getItemViewType(position) == VIEW_TYPE_ITEM){
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.onItemLongClick(v,position);
                        }
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same touch.
                    return true;
                }
            });
            //点击事件  查看详情
            holder.mTvCertDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no button listener set, a tap on the detail text does nothing.
                    if (mOnButtonClickListener != null){
                        mOnButtonClickListener.onClick(v, position);
                    }
                }
            });
            if (getItemViewType(position) == VIEW_TYPE_ITEM){
                // Square brackets are stripped before loading, so "[a.jpg]" loads as "a.jpg" and
                // "[a,b]" becomes "a,b".
                MyUtils.loadImg(mContext,holder.iv_cert_img, infoBean.getCertImg().replace("[","").replace("]",""));
            }
        }
    }

    //判断是不是标题
    @Override
    public int getItemViewType(int position) {
        // Only the exact String "true" counts; a Boolean true or "TRUE" makes the row an item.
        return "true".equals(mData.get(position).get(IS_TITLE_OR_NOT)) ? VIEW_TYPE_TITLE:VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Both branches do a full rebind, so payload contents are not used and a partial update
        // costs as much as a full one.
        if (payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else {
            onBindViewHolder(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Common holder type for the adapter's generic parameter; HolderOne sets only mTitle and
     * HolderTwo only the item fields, so the rest stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTitle;
        public TextView mTvMatchName;//赛事名称
        public TextView mTvCertDetail;
        public View layoutItemview;
        public ImageView iv_cert_img;//证书图片
        public ImageView iv_left_img;//左上角标识
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HolderOne extends  ViewHolder{
        public HolderOne(View viewHolder){
            super(viewHolder);
            mTitle = (TextView) viewHolder.findViewById(R.id.tv_certificate_title);
        }
    }

    public class HolderTwo extends ViewHolder{
        public HolderTwo(View viewHolder){
            super(viewHolder);
            mTvMatchName= (TextView) viewHolder.findViewById(R.id.tv_match_name);
            mTvCertDetail=(TextView) viewHolder.findViewById(R.id.tv_cert_detail);
            layoutItemview = viewHolder.findViewById(R.id.layout_itemview);
            iv_cert_img= (ImageView) viewHolder.findViewById(R.id.iv_cert_img);
            iv_left_img= (ImageView) viewHolder.findViewById(R.id.iv_left_img);
        }
    }
}
