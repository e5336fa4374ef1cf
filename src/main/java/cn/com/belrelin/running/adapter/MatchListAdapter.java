/*
 * Lists matches in a RecyclerView, each row showing a name, an applicant count, an image, a date
 * or countdown, and an action button. The row's look is chosen by the item's match status.
 * Statuses 2 and 3 compute a countdown from currentDate to a deadline with DateUtils.daysBetween
 * and start the TimerTextView, while statuses 4 to 6 stop any running timer and show the match
 * date. currentDate comes from the caller through the constructor or setDate and is read at each
 * bind. Both the button and the whole row open MatchDetailActivity with the item's match id.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.bean.RankingListBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.ItemViewHolder> {
    private Context mContext;
    private List<RankingListBean.ResultsBean.ListBean> dataList;
    /**
     * Parses both currentDate and the item dates. Each of these strings must match this pattern,
     * or the bind catches a ParseException and leaves the date view as it was.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Serves as "now" for every countdown. The adapter never advances it, so countdowns start from
     * whatever value was last set.
     */
    private String currentDate;


    public MatchListAdapter(Context context, List<RankingListBean.ResultsBean.ListBean> data, String currentDate) {
        mContext = context;
        dataList = data;
        this.currentDate = currentDate;
    }

    /**
     * Only stores the value. Rows already on screen keep their countdowns until they are bound
     * again, for instance after a notify call.
     */
    public void setDate(String currentDate) {
        this.currentDate = currentDate;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_macth_list_layout, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        RankingListBean.ResultsBean.ListBean info = dataList.get(position);
        Context context = holder.convertView.getContext();
        holder.SetItemViewData(context, info, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return dataList == null ? 0 : dataList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_match_name, tv_count_left, tv_count_right;
        /**
         * Shows either a plain date or a countdown. Its run state carries over when the holder is
         * recycled for another item.
         */
        TimerTextView tv_match_date;
        Button btn_action;
        ImageView iv_match_img;

        ItemViewHolder(View convertView) {
            super(convertView);
            this.convertView = convertView;
            tv_match_name = (TextView) convertView.findViewById(R.id.tv_match_name);
            tv_count_right = (TextView) convertView.findViewById(R.id.tv_count_right);
            iv_match_img = (ImageView) convertView.findViewById(R.id.iv_match_img);
            btn_action = (Button) convertView.findViewById(R.id.btn_action);
            tv_count_left = (TextView) convertView.findViewById(R.id.tv_count_left);
            tv_match_date = (TimerTextView) convertView.findViewById(R.id.tv_match_date);
        }

        /**
         * data is the same element as dataList.get(position), since onBindViewHolder passes that
         * element in. A status outside 2 to 6 matches no case, so the button and date keep
         * whatever the recycled view last showed.
         */
        void SetItemViewData(Context context, final RankingListBean.ResultsBean.ListBean data, final int position) {
            tv_match_name.setText(dataList.get(position).getMatchName());
            // The count is shown with a fixed suffix. This view is hidden for statuses 2 and 6 and
            // shown for 3 to 5.
            tv_count_right.setText(dataList.get(position).getApplicationNum() + "人");
            MyUtils.loadImg(mContext, iv_match_img, dataList.get(position).getMatchImageUrl());
            switch (data.getMatchStatus()) {
                case 2://报名未开始
                    btn_action.setEnabled(false);
                    btn_action.setText("报名即将开始");
                    btn_action.setBackgroundResource(R.drawable.match_btn_bg_blue);
                    tv_count_left.setVisibility(View.GONE);
                    tv_count_right.setVisibility(View.GONE);
                    // A recycled view may still be running the countdown of its previous item, so
                    // that countdown is stopped before this row's is set up.
                    if (tv_match_date != null) {
                        if (tv_match_date.isRun()) {
                            tv_match_date.stopRun();
                        }
                    }
                    //判断报名开始时间和现在时间相比较  倒计时显示
                    try {
                        // Status 2 counts down to the enrolment start, startDate.
                        Map<String, Long> map = DateUtils.daysBetween(sdf.parse(currentDate), sdf.parse(dataList.get(position).getStartDate()));
                        // The four parts go to the timer in day, hour, minute, second order; for
                        // example, 1 day 2 h 3 min 4 s becomes {1, 2, 3, 4}.
                        long times[] = {map.get("day"), map.get("hour"), map.get("min"), map.get("second")};
                        // When all four parts are zero, the row shows the match date instead of
                        // starting a countdown.
                        if (map.get("day") == 0 && map.get("hour") == 0 && map.get("min") == 0 && map.get("second") == 0) {
                            //显示赛事开始时间
                            tv_match_date.setText(dataList.get(position).getMatchDate().substring(0, 10));
                        } else {
                            // substring(0, 10) keeps the first ten characters, which is the
                            // yyyy-MM-dd part when the match date follows the sdf pattern. A
                            // shorter string throws StringIndexOutOfBoundsException. The title
                            // tips text is set before the timer starts.
                            tv_match_date.setTitleTips(dataList.get(position).getMatchDate().substring(0, 10) + " （报名开始倒计时：");
                            if (tv_match_date != null) {
                                if (!tv_match_date.isRun()) {
                                    tv_match_date.setTimes(times);
                                    tv_match_date.beginRun();
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://报名中
                    btn_action.setEnabled(true);
                    btn_action.setText("立即报名");
                    btn_action.setBackgroundResource(R.drawable.match_btn_bg_orange);
                    tv_count_left.setVisibility(View.VISIBLE);
                    tv_count_right.setVisibility(View.VISIBLE);
                    if (tv_match_date != null) {
                        if (tv_match_date.isRun()) {
                            tv_match_date.stopRun();
                        }
                    }
                    //判断报名截止时间和现在时间相比较  倒计时显示
                    try {
                        // Status 3 counts down to the enrolment end date, enterEndDate, rather
                        // than to the start date used for status 2.
                        Map<String, Long> map = DateUtils.daysBetween(sdf.parse(currentDate), sdf.parse(dataList.get(position).getEnterEndDate()));
                        long times[] = {map.get("day"), map.get("hour"), map.get("min"), map.get("second")};
                        Log.e("times","time"+map.toString());
                        if (map.get("day") == 0 && map.get("hour") == 0 && map.get("min") == 0 && map.get("second") == 0) {
                            //显示赛事开始时间
                            tv_match_date.setText(dataList.get(position).getMatchDate().substring(0, 10));
                        } else {
                            tv_match_date.setTitleTips(dataList.get(position).getMatchDate().substring(0, 10) + " （报名截止倒计时：");
                            if (tv_match_date != null) {
                                if (!tv_match_date.isRun()) {
                                    tv_match_date.setTimes(times);
                                    tv_match_date.beginRun();
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://即将开赛
                    btn_action.setEnabled(false);
                    btn_action.setText("即将开赛");
                    if (tv_match_date != null) {
                        if (tv_match_date.isRun()) {
                            tv_match_date.stopRun();
                        }
                    }
                    // Statuses 4 to 6 show only the match date, with no countdown.
                    tv_match_date.setText(dataList.get(position).getMatchDate().substring(0, 10));
                    btn_action.setBackgroundResource(R.drawable.match_btn_bg_yellow);
                    tv_count_left.setVisibility(View.VISIBLE);
                    tv_count_right.setVisibility(View.VISIBLE);
                    break;
                case 5://已开赛
                    btn_action.setEnabled(false);
                    btn_action.setText("已开赛");
                    btn_action.setBackgroundResource(R.drawable.match_btn_bg_pink);
                    if (tv_match_date != null) {
                        if (tv_match_date.isRun()) {
                            tv_match_date.stopRun();
                        }
                    }
                    tv_match_date.setText(dataList.get(position).getMatchDate().substring(0, 10));
                    tv_count_left.setVisibility(View.VISIBLE);
                    tv_count_right.setVisibility(View.VISIBLE);
                    break;
                case 6://报名已结束
                    btn_action.setEnabled(false);
                    btn_action.setText("报名已结束");
                    btn_action.setBackgroundResource(R.drawable.match_btn_bg_gray);
                    if (tv_match_date != null) {
                        if (tv_match_date.isRun()) {
                            tv_match_date.stopRun();
                        }
                    }
                    tv_match_date.setText(dataList.get(position).getMatchDate().substring(0, 10));
                    // Status 6, like status 2, hides the applicant count.
                    tv_count_left.setVisibility(View.GONE);
                    tv_count_right.setVisibility(View.GONE);
                    break;
            }

            // The button delivers clicks only while enabled, which here is status 3. The row
            // listener below opens the same detail screen for every status.
            btn_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    intent.putExtra("match_id", data.getMatchId());
                    mContext.startActivity(intent);
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MatchDetailActivity.class);
                    intent.putExtra("match_id", data.getMatchId());
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
