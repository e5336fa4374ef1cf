/*
 * Binds a list of match score records to RecyclerView rows. Each row shows the match name, finish
 * time, good score, rank, the first ten characters of the match date and an icon for the project
 * type. Tapping a row starts ScoreDetailActivity with that row's record as the "score_data" extra.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.activity.ScoreDetailActivity;
import cn.com.belrelin.running.bean.ScoreMatchDataBean;
import cn.com.readygo.R;

import java.util.List;

public class ScoreStatisticsAdapter extends RecyclerView.Adapter<ScoreStatisticsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter keeps the caller's list reference, not a copy, so the caller must notify the
     * adapter after changing it. The list must not be null, because getItemCount calls size() on
     * it.
     */
    List<ScoreMatchDataBean.ResultsBean.ListBean> mList;
    public ScoreStatisticsAdapter(Context context, List<ScoreMatchDataBean.ResultsBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView, which attaches the row itself.
        mInflater = LayoutInflater.from(mContext);
        final ViewHolder vh = new ViewHolder(mInflater.inflate(R.layout.score_statistics_list_item_layout, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ScoreMatchDataBean.ResultsBean.ListBean data = mList.get(position);
        holder.tv_name.setText(data.getMatchName());
        holder.tv_item_left_value.setText(data.getFFinishedTime());
        holder.tv_item_middle_value.setText(data.getFGoodScore());
        // The rank is turned into a String because setText(int) would treat the number as a string
        // resource id.
        holder.tv_item_right_value.setText(String.valueOf(data.getFRankNum()));
        // The date must have at least ten characters or substring throws
        // StringIndexOutOfBoundsException. A null date throws NullPointerException.
        holder.tv_date.setText(data.getMatchDate().substring(0, 10));
        // Only project types 1 and 2 set an icon. For any other value, the icon is cleared.
        if (data.getProjectType() == 1) {
            holder.iv_type.setImageResource(R.mipmap.icon_all_marathon);
        } else if (data.getProjectType() == 2) {
            holder.iv_type.setImageResource(R.mipmap.icon_half_marathon);
        } else {
            holder.iv_type.setImageDrawable(null);
        }
        // The listener is replaced on every bind, so a recycled row opens the record it now shows.
        // Because data is final, the anonymous listener can capture it.
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ScoreDetailActivity.class);
                intent.putExtra("score_data", data);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_item_left_value;
        TextView tv_item_middle_value;
        TextView tv_item_right_value;
        TextView tv_date;
        ImageView iv_type;
        LinearLayout ll_root;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_item_left_value = itemView.findViewById(R.id.tv_item_left_value);
            tv_item_middle_value = itemView.findViewById(R.id.tv_item_middle_value);
            tv_item_right_value = itemView.findViewById(R.id.tv_item_right_value);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_type = itemView.findViewById(R.id.iv_type);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }
}
