/*
 * Shows a list of points records in a RecyclerView, one row per ListBean from the list given to
 * the constructor. Each row shows the rule set name, the process time and a signed points amount
 * whose colour depends on its sign. The list is held by reference, so changes to it appear after
 * the usual adapter notify calls.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.belrelin.running.bean.IntergrationDetailNewBean;
import cn.com.readygo.R;

import java.text.DecimalFormat;
import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<IntergrationDetailNewBean.ResultsBean.ListBean> mList;
    private int userId;
    public IntegralListAdapter(Context context, List<IntergrationDetailNewBean.ResultsBean.ListBean> list, int userId) {
        this.mContext = context;
        this.mList = list;
        this.userId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.intergration_detail_list_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes straight into mList, which must be non-null because getItemCount calls
        // size() on it without a check.
        IntergrationDetailNewBean.ResultsBean.ListBean dataBean = mList.get(position);
        holder.tv_detail_name.setText(dataBean.getRuleSetName());
        holder.tv_detail_desc.setText(dataBean.getProcessTime());
        // The "0.##" pattern drops trailing zeros and keeps at most two decimals, so "+10.00"
        // shows as "+10" and "-3.456" as "-3.46".
        DecimalFormat df = new DecimalFormat("0.##");
        // A null points value clears the recycled row's previous text.
        if (dataBean.getPointsNum() != null) {
            // The "+" is stripped before parsing and added back as a prefix, so only one sign is
            // shown. A value that is not a number once stripped makes Double.valueOf throw
            // NumberFormatException.
            if (dataBean.getPointsNum().contains("+")){
                holder.tv_intergration.setText("+"+df.format(Double.valueOf(dataBean.getPointsNum().replace("+",""))));
                holder.tv_intergration.setTextColor(mContext.getResources().getColor(R.color.fffe5a33));
            } else if (dataBean.getPointsNum().contains("-")) {
                holder.tv_intergration.setText("-"+df.format(Double.valueOf(dataBean.getPointsNum().replace("-",""))));
                holder.tv_intergration.setTextColor(mContext.getResources().getColor(R.color.ff9b9b9b));
            } else {
                // A value with no sign is treated as a gain: it gets a "+" prefix and the same
                // colour as the first branch.
                holder.tv_intergration.setText("+"+df.format(Double.valueOf(dataBean.getPointsNum().replace("+",""))));
                holder.tv_intergration.setTextColor(mContext.getResources().getColor(R.color.fffe5a33));
            }
        } else {
            holder.tv_intergration.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_detail_name;
        TextView tv_detail_desc;
        TextView tv_intergration;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_detail_name = (TextView) itemView.findViewById(R.id.tv_detail_name);
            tv_detail_desc = (TextView) itemView.findViewById(R.id.tv_detail_desc);
            tv_intergration = (TextView) itemView.findViewById(R.id.tv_intergration);
        }
    }
}
