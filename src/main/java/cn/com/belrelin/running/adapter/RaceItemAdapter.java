/*
 * Lists selectable options, each drawn by a RaceItemView as a name and a price, with mSelectList
 * holding at most the one position given to setSelect. The adapter is itself the click and
 * long-click listener of every row; it reads the position stored as the row's tag during binding
 * and forwards it to the RecyclerViewOnItemClickListener. setSelect replaces the selection and
 * rebinds every row, so selected, normal and disabled states are all redrawn from the data.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.belrelin.running.bean.MatchDetailTopBean;
import cn.com.belrelin.running.view.RaceItemView;
import cn.com.readygo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaceItemAdapter extends RecyclerView.Adapter<RaceItemAdapter.MyViewHolder> implements
        View.OnClickListener, View.OnLongClickListener {
    private List<MatchDetailTopBean.ResultsBean.MatchOptionBean> datas = new ArrayList<>();
    private RecyclerViewOnItemClickListener onItemClickListener;
    /**
     * Static, so every instance of this adapter writes to the same map; initMap resets keys 0 to
     * size-1 to false.
     */
    private static Map<Integer, Boolean> map = new HashMap<>();
    /**
     * 是否选中
     */
    private int choosePosition = -1;
    private List<Integer> mSelectList = new ArrayList<>();
    private Context context;

    public RaceItemAdapter(Context context, List<MatchDetailTopBean.ResultsBean.MatchOptionBean> datas) {
        this.context = context;
        this.datas = datas;
        initMap();
    }

    /**
     * 初始化map数据
     */
    private void initMap() {
        for (int i = 0; i < datas.size(); i++) {
            map.put(i, false);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.race_list_item, parent, false));
        // Listeners are attached once per holder; the position comes from the tag set in
        // onBindViewHolder, so recycled rows report their current position.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        return holder;
    }

    /**
     * Clears before adding, so only one position is ever selected after this call.
     */
    public void setSelect(int pos) {
        mSelectList.clear();
        mSelectList.add(pos);
        initSelect();
    }

    /**
     * Returns the live list, so changes made by the caller affect what the next bind draws.
     */
    public List<Integer> getSelect() {
        return mSelectList;
    }

    /**
     * 刷新选择
     */
    public void initSelect() {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RaceItemAdapter.MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        // With an empty list no row is bound, so this guard only matters if datas is emptied
        // without notifying the adapter.
        if (datas.size() > 0) {
            holder.mRaceItemView.setItemText(datas.get(position).getItemName(), "￥" + datas.get(position).getPrice());
            // Only options with isEnable 0 can show as selected or normal; any other value draws
            // the option disabled even if its position is in mSelectList.
            if (datas.get(position).getIsEnable() == 0) {
                if (mSelectList.contains(position)) {
                    holder.mRaceItemView.setItemSelect();
                } else {
                    holder.mRaceItemView.setItemNormal();
                }
            } else {
                holder.mRaceItemView.setItemDisable();
            }
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            //注意这里使用getTag方法获取position
            onItemClickListener.onItemClickListener(v, (int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Resets the shared map, then returns the listener's result, or false when no listener is
        // set, so the long press counts as consumed only if the listener says so.
        initMap();
        return onItemClickListener != null && onItemClickListener.onItemLongClickListener(v, (int) v.getTag());
    }

    public void setRecyclerViewOnItemClickListener(RecyclerViewOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the text after the last dot of the trimmed name, so "photo.jpg" gives "jpg";
     * "readme" gives "" and "name." also gives "" because split drops the trailing empty part.
     */
    public static String getFormatName(String fileName) {
        String[] s = fileName.trim().split("\\.");
        return s.length >= 2 ? s[s.length - 1] : "";
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public RaceItemView mRaceItemView;

        public MyViewHolder(View view) {
            super(view);
            itemView = view;
            mRaceItemView = ((RaceItemView) view.findViewById(R.id.race_item_view));
        }
    }

    /**
     * 内部回调接口
     */
    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View view, int position);

        boolean onItemLongClickListener(View view, int position);
    }
}
