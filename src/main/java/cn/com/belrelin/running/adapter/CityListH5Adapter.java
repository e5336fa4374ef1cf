/*
 * Shows a sectioned city list in a RecyclerView where each row is a map: the string "true" under
 * key 1 makes it a title whose text sits under key 2, and any other row carries a
 * CityListBean.CityBean.NameBean under key 2. getItemViewType maps the title test to view type 0
 * or 1, onCreateViewHolder inflates the city title or item layout, and onBindViewHolder fills the
 * holder. A tap on a city row hands its position to the listener, which can look the bean up again
 * in the same list.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belrelin.running.bean.CityListBean;
import cn.com.readygo.R;

import java.util.List;
import java.util.Map;

/**
 * 获取城市列表适配器
 */

public class CityListH5Adapter extends RecyclerView.Adapter<CityListH5Adapter.ViewHolder>{
    //viewtype
    private static final int VIEW_TYPE_TITLE=0;
    private static final int VIEW_TYPE_ITEM=1;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Key whose value "true" marks a title; anything else, including a missing entry, makes the
     * row a city.
     */
    int IS_TITLE_OR_NOT=1;
    /**
     * Key holding a title's text or a city row's NameBean.
     */
    int MESSAGE = 2;
    List<Map<Integer, Object>> mData;
    int ColumnNum;

    private OnItemClickListener mOnItemClickListener;
    public CityListH5Adapter(Context context, List<Map<Integer, Object>> dataArrays, int ColumnNum){
        mContext = context;
        this.ColumnNum=ColumnNum;
        this.mData = dataArrays;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /**
     * 创建ViewHolder
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        // The inflater is taken from the stored context each time a holder is made.
        mInflater = LayoutInflater.from(mContext);
        switch (viewType){
            case VIEW_TYPE_TITLE:
                vh = new HolderOne(mInflater.inflate(R.layout.city_list_title, parent, false));
                break;
            case VIEW_TYPE_ITEM:
                vh = new HolderTwo(mInflater.inflate(R.layout.city_list_item, parent, false));
                break;
        }
        return vh;
    }

    //绑定ViewHolder
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Title rows need any value under key 2 with a usable toString; item rows need a NameBean
        // there.
        if ("true".equals(mData.get(position).get(IS_TITLE_OR_NOT))){
            //是我设置的标题
            holder.mTitle.setText(mData.get(position).get(MESSAGE).toString());
        }else {
            //不是我设置的标题
            String cityName = ((CityListBean.CityBean.NameBean)mData.get(position).get(MESSAGE)).getName();
            // The name comes from the NameBean cast just above, so an item row holding another
            // type fails at that cast.
            holder.mCityName.setText(cityName);
            //item view 点击事件
            holder.layoutItemview.setOnClickListener(new View.OnClickListener() {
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
        }
    }

    //判断是不是标题
    @Override
    public int getItemViewType(int position) {
        return "true".equals(mData.get(position).get(IS_TITLE_OR_NOT)) ? VIEW_TYPE_TITLE:VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Both branches perform the same full rebind, so payload contents have no effect.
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
     * Fields are filled only by the subclass matching the row type; the others stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView mTitle;
        public TextView mCityName;
        public RelativeLayout layoutItemview;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HolderOne extends  ViewHolder{
        public HolderOne(View viewHolder){
            super(viewHolder);
            mTitle = (TextView) viewHolder.findViewById(R.id.tv_list_title);
        }
    }

    public class HolderTwo extends ViewHolder{
        public HolderTwo(View viewHolder){
            super(viewHolder);
            layoutItemview = (RelativeLayout) viewHolder.findViewById(R.id.layout_itemview);
            mCityName = (TextView) viewHolder.findViewById(R.id.tv_list_city_name);
        }
    }
}
