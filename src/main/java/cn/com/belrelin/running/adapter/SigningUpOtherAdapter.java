/*
 * Renders a flat list of MatchListBean entries with the same row layout and nearly the same status
 * rules as SigningUpAdapter, but with one view type and no title rows. onBindViewHolder hides the
 * optional widgets, then shows the description, status, countdown or action button that the enter
 * status calls for, counting down from mCurrentDate to the match date. Unlike SigningUpAdapter, it
 * handles taps itself by starting activities from mContext: the cashier for payment, the
 * electronic passport detail for a medal, and the sign-up detail for a row.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belrelin.running.activity.CashierActivity;
import cn.com.belrelin.running.activity.ElectronicPassportsDetailActivity;
import cn.com.belrelin.running.activity.SignUpDetailActivity;
import cn.com.belrelin.running.bean.SignUpDataBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class SigningUpOtherAdapter extends
        RecyclerView.Adapter<SigningUpOtherAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Used as given, so callers that change it must notify the adapter.
     */
    private List<SignUpDataBean.ResultsBean.ListBean.MatchListBean> mData;
    /**
     * Parses both mCurrentDate and the match dates; a string in any other layout sends the
     * countdown branch into its ParseException handler.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String mCurrentDate;

    public SigningUpOtherAdapter(Context context, List<SignUpDataBean.ResultsBean.ListBean.MatchListBean> data, String currentDate) {

        this.mContext = context;
        this.mData = data;
        mCurrentDate = currentDate;
    }

    /**
     * Only rows bound afterwards use the new time, so visible countdowns need a rebind to pick it
     * up.
     */
    public void setmCurrentDate(String currentDate) {
        mCurrentDate = currentDate;
    }

    /**
     * getItemViewType is not overridden, so every row uses the entry layout and viewType is
     * ignored.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder vh = null;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        vh = new HolderTwo(mInflater.inflate(R.layout.order_list_item_layout,
                parent, false));

        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SignUpDataBean.ResultsBean.ListBean.MatchListBean infoBean =
                mData.get(position);
        holder.mTvName.setText(infoBean.getMatchName());
        // The first ten characters are the date part; a match date shorter than that throws
        // StringIndexOutOfBoundsException.
        holder.mMatchDate.setText("比赛时间：" + infoBean.getMatchDate().substring(0, 10));
        if (TextUtils.isEmpty(infoBean.getMatchProvinc()) && TextUtils.isEmpty(infoBean.getMatchCity()) &&
                !TextUtils.isEmpty(infoBean.getMatchCountry())) {
            holder.mMatchPosition.setText("比赛城市：" + infoBean.getMatchCountry());
        } else {
            holder.mMatchPosition.setText("比赛城市：" + infoBean.getMatchProvinc() + " " + infoBean.getMatchCity());
        }

        // Resetting all four optional widgets before the status branch means each status shows
        // only its own widgets, so recycled rows keep nothing from earlier entries.
        holder.mMatchDesc.setVisibility(View.GONE);
        holder.mMatchStatus.setVisibility(View.GONE);
        holder.mTime.setVisibility(View.GONE);
        holder.mBtnAction.setVisibility(View.GONE);
        if (infoBean.getEnterStatus() == 1) {
            holder.mMatchDesc.setVisibility(View.VISIBLE);
            holder.mMatchDesc.setText(infoBean.getAutidCustomer());
            holder.mMatchStatus.setVisibility(View.VISIBLE);
            holder.mMatchStatus.setText("· " + infoBean.getEnterSubStatus());

            // Sub-status 41 or 42 gets the grey colors; any other code gets an orange status and a
            // green description, and code 14 also adds the pay button.
            if (infoBean.getEnterSubStatusCode() == 41 ||
                    infoBean.getEnterSubStatusCode() == 42) {
                holder.mMatchDesc.setTextColor(mContext.getResources().getColor(R.color.ff4a4a4a));
                holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ff9b9b9b));
            } else {
                holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
                holder.mMatchDesc.setTextColor(mContext.getResources().getColor(R.color.ff01C0A7));
                if (infoBean.getEnterSubStatusCode() == 14) {
                    holder.mBtnAction.setVisibility(View.VISIBLE);
                    holder.mBtnAction.setText("去付款");
                    holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Payment opens CashierActivity with type 0 plus the match name, total
                            // price and order number as extras.
                            Intent intent = new Intent(mContext, CashierActivity.class);
                            intent.putExtra("type", 0);
                            intent.putExtra("item_name", infoBean.getMatchName());
                            intent.putExtra("total_money", infoBean.getTotalPrice());
                            intent.putExtra("orderNo", infoBean.getOrderNo());
                            mContext.startActivity(intent);
                        }
                    });
                }
            }
        } else if (infoBean.getEnterStatus() == 2) {
            holder.mMatchDesc.setVisibility(View.VISIBLE);
            holder.mMatchDesc.setText(infoBean.getAutidCustomer());
            holder.mMatchDesc.setTextColor(mContext.getResources().getColor(R.color.ff01C0A7));
            holder.mTime.setVisibility(View.VISIBLE);
            holder.mMatchStatus.setVisibility(View.GONE);

            try {
                // The keys day, hour, min and second are unboxed, so the map daysBetween returns
                // must hold all four.
                Map<String, Long> map1 = DateUtils.daysBetween(sdf.parse(mCurrentDate),
                        sdf.parse(infoBean.getMatchDate()));
                long[] times = {map1.get("day"), map1.get("hour"),
                        map1.get("min"), map1.get("second")
                };
                // All zero means no time is left to count, so the match date is shown instead;
                // otherwise the times are set on every bind, and the timer is started only if it
                // is not already running.
                if (map1.get("day") == 0 && map1.get("hour") == 0 &&
                        map1.get("min") == 0 && map1.get("second") == 0) {
                    holder.mTime.setText(infoBean.getMatchDate().substring(0, 10));
                } else {
                    holder.mTime.setTitleTips("倒计时：");
                    holder.mTime.setEndStr("");
                    holder.mTime.setTimes(times);
                    if (holder.mTime != null && !holder.mTime.isRun()) {
                        holder.mTime.beginRun();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (infoBean.getEnterStatus() == 3 && infoBean.getMatchMedal() == 1) {
            holder.mBtnAction.setVisibility(View.VISIBLE);
            holder.mBtnAction.setText("申请完赛章");
            holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the medal page, keyed by match id and match item id.
                    Intent it = new Intent(mContext, ElectronicPassportsDetailActivity.class);
                    it.putExtra("matchId", infoBean.getMatchId());
                    it.putExtra("matchItemId", infoBean.getMatchItemId());
                    mContext.startActivity(it);
                }
            });
        }

        // An isOneSelf of 0 shows the others label; any other value hides it.
        if (infoBean.getIsOneSelf() == 0) {
            holder.mTvOthersLabel.setVisibility(View.VISIBLE);
        } else {
            holder.mTvOthersLabel.setVisibility(View.GONE);
        }

        // The detail page receives userEnterId under the extra name orderNo; when that id is
        // empty, the tap does nothing.
        holder.layoutItemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, SignUpDetailActivity.class);
                if (!TextUtils.isEmpty(infoBean.getUserEnterId())) {
                    it.putExtra("orderNo", infoBean.getUserEnterId());
                    mContext.startActivity(it);
                }

            }
        });
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    public class HolderTwo extends ViewHolder {

        HolderTwo(View viewHolder) {
            super(viewHolder);
            mTvName = viewHolder.findViewById(R.id.tv_name);
            mMatchPosition = viewHolder.findViewById(R.id.tv_match_position);
            mMatchDate = viewHolder.findViewById(R.id.tv_match_date);
            mMatchStatus = viewHolder.findViewById(R.id.tv_order_status);
            mMatchDesc = viewHolder.findViewById(R.id.tv_desc);
            layoutItemview = viewHolder.findViewById(R.id.layout_itemview);
            mBtnAction = viewHolder.findViewById(R.id.btn_action);
            mTime = viewHolder.findViewById(R.id.tv_count_down);
            mTvOthersLabel = viewHolder.findViewById(R.id.tv_others_label);
        }
    }

    /**
     * Holds every widget of the entry layout; HolderTwo fills each field from
     * order_list_item_layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View layoutItemview;
        TextView mTvName;//比赛名称
        TextView mMatchDate;//比赛时间
        TextView mMatchPosition;//比赛场地
        TextView mMatchStatus;//比赛状态

        TextView mMatchDesc;//状态描述

        Button mBtnAction;//操作按钮

        TimerTextView mTime;

        TextView mTvOthersLabel;

        public ViewHolder(View itemView) {

            super(itemView);

        }
    }
}
