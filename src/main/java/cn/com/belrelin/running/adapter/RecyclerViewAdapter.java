/*
 * Shows a flat list of row maps in a RecyclerView as two kinds of rows: section headers and match
 * entries. In each map, key 1 holds the string "true" for a header, and key 2 holds either the
 * header text or a MapListBean. getItemViewType reads that flag so onCreateViewHolder can pick a
 * layout, and onBindViewHolder reads it again to fill the matching views. The two reads must
 * agree, because HolderOne finds only mTitle and HolderTwo finds only the match views. Clicks on
 * match rows go to an optional listener set through setOnItemClickListener.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.bean.MatchCalendarDataBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import java.util.List;
import java.util.Map;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    int ColumnNum;
    List<Map<Integer,Object>> mData;
    /**
     * These two are map keys inside each row, not view types, so every row map must use keys 1 and
     * 2.
     */
    int IS_TITLE_OR_NOT = 1;
    int MESSAGE = 2;
    private OnItemClickListener mOnItemClickListener;

    /**
     * item显示类型
     */
    private static final int VIEW_TYPE_TITLE = 0;
    /**
     * These are the codes returned by getItemViewType and handled in onCreateViewHolder.
     * VIEW_TYPE_ITEM has the same value as the IS_TITLE_OR_NOT key, but the two are unrelated.
     */
    private static final int VIEW_TYPE_ITEM = 1;


    /**
     * The adapter keeps the caller's list by reference, so it sees later changes to that list, and
     * getItemCount follows its size.
     */
    public RecyclerViewAdapter(Context context, List<Map<Integer,Object>> mData, int columnNum) {
        mContext = context;
        ColumnNum = columnNum;
        this.mData = mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        mInflater = LayoutInflater.from(mContext);
        // getItemViewType returns only 0 or 1, so both of these cases cover every row it produces.
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                vh = new HolderOne(mInflater.inflate(R.layout.macth_calendar_header_layout, parent, false));
                break;
            case VIEW_TYPE_ITEM:
                vh = new HolderTwo(mInflater.inflate(R.layout.match_calendar_item, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the exact String "true" marks a header. A Boolean true, a missing key or any other
        // value sends the row here, where its key-2 value is cast to MapListBean.
        if (("true".equals(mData.get(position).get(IS_TITLE_OR_NOT)))) {
            holder.mTitle.setText(mData.get(position).get(MESSAGE).toString());
        } else {
            MatchCalendarDataBean.ResultsBean.ListBean.MapListBean dataBean = (MatchCalendarDataBean.ResultsBean.ListBean.MapListBean) mData.get(position).get(MESSAGE);
            holder.mMatchName.setText(dataBean.getMatchName());
            // The country is shown alone only when both place and city are empty and the country
            // is not. Otherwise place and city are joined with a space, so "Park" and "Beijing"
            // become "Park Beijing", and an empty place gives " Beijing".
            if (TextUtils.isEmpty(dataBean.getMatchPlace()) && TextUtils.isEmpty(dataBean.getMatchCity())
                    && !TextUtils.isEmpty(dataBean.getMatchCountry())) {
                holder.mMatchPosition.setText(dataBean.getMatchCountry());
            } else {
                holder.mMatchPosition.setText(dataBean.getMatchPlace() + " " + dataBean.getMatchCity());
            }
            MyUtils.loadImg(mContext, holder.mImageView, dataBean.getMatchImageUrl());
            String options = "";
            // Joins the option item names with "/" and adds no trailing separator, so ["10K",
            // "Half"] becomes "10K/Half" and an empty option list gives "".
            for (int i = 0; i < dataBean.getMatchOption().size(); i++) {
                options += dataBean.getMatchOption().get(i).getItemName();
                if (i < dataBean.getMatchOption().size() - 1) {
                    options += "/";
                }
            }
            holder.mMatchOptions.setText(options);
            // Statuses 2–4 use the orange colour and 5–6 the grey one. Any other code clears the
            // status text.
            switch (dataBean.getMatchStatus()) {
                case 2:
                    //未开始
                    holder.mMatchStatus.setText("· 未开始");
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
                    break;
                case 3:
                    //报名中
                    holder.mMatchStatus.setText("· " + dataBean.getApplicationNum() + "人报名");
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
                    break;
                case 4:
                    holder.mMatchStatus.setText("· " + "即将开赛");
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
                    break;
                case 5:
                    //进行中
                    holder.mMatchStatus.setText("· " + "赛事进行中");
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffcacaca));
                    break;
                case 6:
                    //结束
                    holder.mMatchStatus.setText("· " + "已结束");
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffcacaca));
                    break;
                default:
                    holder.mMatchStatus.setText("");
                    break;
            }
            // A new listener replaces the old one on each bind and keeps the position from that
            // bind. On a click, the view type at that position is read again before the position
            // is passed on.
            holder.layoutItemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getItemViewType(position)==VIEW_TYPE_ITEM) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (("true").equals(mData.get(position).get(IS_TITLE_OR_NOT))) {
            return VIEW_TYPE_TITLE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Both branches do a full rebind, so payload contents have no effect.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    //点击事件接口类
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * One holder type carries the fields for both layouts. Each subclass fills only the fields of
     * its own layout, and the rest stay null, which is why binding depends on the row kind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitle;
        public TextView mMatchName;
        public TextView mMatchPosition;
        public TextView mMatchOptions;
        public TextView mMatchStatus;
        public ImageView mImageView;
        public View layoutItemview;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header row holder; it finds only the title text view.
     */
    public class HolderOne extends ViewHolder {
        public HolderOne(View viewHolder) {
            super(viewHolder);
            mTitle = (TextView) viewHolder.findViewById(R.id.tv_title_header);
        }
    }

    /**
     * Match row holder; it finds the name, address, options, status, image and clickable container
     * views by id.
     */
    public class HolderTwo extends ViewHolder {

        public HolderTwo(View viewHolder) {
            super(viewHolder);
            mMatchName = (TextView) viewHolder.findViewById(R.id.tv_match_name);
            mMatchPosition = (TextView) viewHolder.findViewById(R.id.tv_match_address);
            mMatchOptions = (TextView) viewHolder.findViewById(R.id.tv_match_item);
            mMatchStatus = (TextView) viewHolder.findViewById(R.id.tv_match_status);
            mImageView = (ImageView) viewHolder.findViewById(R.id.iv_img);
            layoutItemview = (View) viewHolder.findViewById(R.id.layout_itemview);
        }
    }


}
