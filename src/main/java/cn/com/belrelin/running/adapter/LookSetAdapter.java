/*
 * Shows run groups as toggleable items in a RecyclerView. Each RunGroupBean.ResultsBean carries
 * its own selection flag. Binding draws the item from that flag, and a click flips the flag,
 * redraws the item and reports the group code through an optional OnDeleteListener, so the caller
 * can keep its own set of chosen codes in step. Because the flag lives on the bean, the choice
 * survives view recycling.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belrelin.running.bean.RunGroupBean;
import cn.com.readygo.R;

import java.util.List;

public class LookSetAdapter extends RecyclerView.Adapter {

    private List<RunGroupBean.ResultsBean> mDataTmp;

    private Context mContext;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * May stay null, and each click checks it. Because it is read at click time, a listener set
     * after binding still receives events.
     */
    private OnDeleteListener onDeleteListener;

    /**
     * onAdd receives the group code of an item that has just become selected, and onSmall the code
     * of one that has just been deselected.
     */
    public interface OnDeleteListener{
        void onAdd(String s);
        void onSmall(String s);

    }

    public LookSetAdapter(Context context, List<RunGroupBean.ResultsBean> data) {
        mContext = context;
        mDataTmp = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.run_group_record_list_item, parent, false);
        return new ListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RunGroupBean.ResultsBean info = mDataTmp.get(position);
        ListHolder listHolder = (ListHolder) holder;
        Context context = listHolder.convertView.getContext();
        listHolder.SetItemViewData(context, info, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view rather than an exception.
        return mDataTmp == null ? 0 : mDataTmp.size();
    }

    class ListHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_run_group;

        ListHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tv_run_group = (TextView) convertView.findViewById(R.id.tv_run_group);
        }

        /**
         * Binding sets the name text and the text colour and background that match the item's
         * selection flag. The click handler toggles the flag and updates the look.
         */
        void SetItemViewData(Context context, final RunGroupBean.ResultsBean data, final int position) {
            // A new listener replaces the old one on each bind, so the closure holds the bean now
            // shown in this recycled view, not an earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isSelect()){
                        tv_run_group.setTextColor(Color.parseColor("#ff4a4a4a"));
                        tv_run_group.setBackgroundResource(R.drawable.run_set_list_item);
                        if (onDeleteListener != null) {
                            onDeleteListener.onSmall(data.getRungroupCode());
                        }
                        // The flag is flipped only after the listener call, so a listener that
                        // reads the bean still sees the previous state.
                        data.setSelect(false);
                    } else {
                        tv_run_group.setTextColor(Color.parseColor("#ff01c0a7"));
                        tv_run_group.setBackgroundResource(R.drawable.run_set_list_item_color);
                        if (onDeleteListener != null) {
                            onDeleteListener.onAdd(data.getRungroupCode());
                        }
                        data.setSelect(true);
                    }
                }
            });
            tv_run_group.setText(data.getRungroupName());
            // Both colour and background are set on every bind, which clears whatever look the
            // recycled view kept from its last item.
            if (data.isSelect()) {
                tv_run_group.setTextColor(Color.parseColor("#ff01c0a7"));
                tv_run_group.setBackgroundResource(R.drawable.run_set_list_item_color);
            } else {
                tv_run_group.setTextColor(Color.parseColor("#ff4a4a4a"));
                tv_run_group.setBackgroundResource(R.drawable.run_set_list_item);
            }
        }
    }

}
