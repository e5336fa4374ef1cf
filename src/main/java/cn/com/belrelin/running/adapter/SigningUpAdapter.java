/*
 * Renders a sign-up list that mixes section titles and match entries in one RecyclerView, fed by a
 * list of integer-keyed maps. getItemViewType reads each row's IS_TITLE_OR_NOT key to choose the
 * title layout (HolderOne) or the entry layout (HolderTwo). onBindViewHolder reads the MESSAGE key
 * as either the title text or a MatchListBean. Entry rows show, hide and recolor their widgets
 * according to the bean's enter status, and a countdown runs from mCurrentDate to the match date.
 * Taps are not handled here; they are passed to the registered OnItemClickListener and
 * OnButtonClickListener when one is set.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.com.belrelin.running.bean.SignUpDataBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class SigningUpAdapter extends
        RecyclerView.Adapter<SigningUpAdapter.ViewHolder> {

    private final static int VIEW_TYPE_TITLE = 0; // 标题
    private final static int VIEW_TYPE_ITEM = 1; // 条目
    private LayoutInflater mInflater;

    /**
     * Each row map keeps the title flag under key IS_TITLE_OR_NOT and the payload under key
     * MESSAGE; the list is stored as given, so callers that change it must notify the adapter
     * themselves.
     */
    List<Map<Integer, Object>> mData;

    private Context mContext;
    /**
     * A row is a title only when this key maps to the String "true"; any other value, Boolean.TRUE
     * included, makes it an entry row, because String.equals matches only strings.
     */
    int IS_TITLE_OR_NOT = 1;
    int MESSAGE = 2;

    int ColumnNum;
    /**
     * Both mCurrentDate and every match date must parse with this pattern, otherwise the countdown
     * branch of onBindViewHolder ends up in its ParseException handler.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Starting point of every countdown; it is read only while binding.
     */
    private String mCurrentDate;

    public SigningUpAdapter(Context context,
                            List<Map<Integer, Object>> data, int ColumnNum, String currentDate) {

        this.mContext = context;
        this.ColumnNum = ColumnNum;
        this.mData = data;
        mCurrentDate = currentDate;
    }

    /**
     * A new value reaches only rows bound after this call, so visible rows need a notify before
     * their countdowns are recomputed from it.
     */
    public void setmCurrentDate(String currentDate) {
        mCurrentDate = currentDate;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
    }

    /**
     * View types come only from getItemViewType, which yields 0 or 1, so the switch covers every
     * type it produces; HolderOne binds only mTitle and HolderTwo binds every other field.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder vh = null;
        mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                vh = new HolderOne(mInflater.inflate(
                        R.layout.order_title_item, parent, false));
                break;

            case VIEW_TYPE_ITEM:
                vh = new HolderTwo(mInflater.inflate(R.layout.order_list_item_layout,
                        parent, false));
                break;
        }

        return vh;
    }

    /**
     * Title rows only get their text. Entry rows first hide the description, status, countdown and
     * action button, then show only what the enter status calls for, so a recycled view never
     * keeps widgets from its previous row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if ("true".equals(mData.get(position).get(IS_TITLE_OR_NOT))) {
            holder.mTitle.setText(mData.get(position).get(MESSAGE).toString());

        } else {
            final SignUpDataBean.ResultsBean.ListBean.MatchListBean infoBean =
                    (SignUpDataBean.ResultsBean.ListBean.MatchListBean)
                            mData.get(position).get(MESSAGE);
            holder.mTvName.setText(infoBean.getMatchName());
            // The first ten characters are the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss match
            // date; a shorter string throws StringIndexOutOfBoundsException.
            holder.mMatchDate.setText("比赛时间：" + infoBean.getMatchDate().substring(0, 10));
            // The country is shown alone only when province and city are both empty and the
            // country is not; every other case prints province and city, even if one of them is
            // empty.
            if (TextUtils.isEmpty(infoBean.getMatchProvinc()) && TextUtils.isEmpty(infoBean.getMatchCity()) &&
                    !TextUtils.isEmpty(infoBean.getMatchCountry())) {
                holder.mMatchPosition.setText("比赛城市：" + infoBean.getMatchCountry());
            } else {
                holder.mMatchPosition.setText("比赛城市：" + infoBean.getMatchProvinc() + " " + infoBean.getMatchCity());
            }

            holder.mMatchDesc.setVisibility(View.GONE);
            holder.mMatchStatus.setVisibility(View.GONE);
            holder.mTime.setVisibility(View.GONE);
            holder.mBtnAction.setVisibility(View.GONE);
            // Enter status 1 shows the description plus a status line with a leading dot;
            // sub-status 41 or 42 uses the grey pair of colors, and any other code uses an orange
            // status and a green description.
            if (infoBean.getEnterStatus() == 1) {
                holder.mMatchDesc.setVisibility(View.VISIBLE);
                holder.mMatchDesc.setText(infoBean.getAutidCustomer());
                holder.mMatchStatus.setVisibility(View.VISIBLE);
                holder.mMatchStatus.setText("· " + infoBean.getEnterSubStatus());

                if (infoBean.getEnterSubStatusCode() == 41 ||
                        infoBean.getEnterSubStatusCode() == 42) {
                    holder.mMatchDesc.setTextColor(mContext.getResources().getColor(R.color.ff4a4a4a));
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ff9b9b9b));
                } else {
                    holder.mMatchStatus.setTextColor(mContext.getResources().getColor(R.color.ffe87722));
                    // Only sub-status 14 reveals the pay button.
                    if (infoBean.getEnterSubStatusCode() == 14) {
                        holder.mBtnAction.setVisibility(View.VISIBLE);
                        holder.mBtnAction.setText("去付款");
                        // The pay action sends type 1 with the match name, price, order number and
                        // match ids; nothing happens if no OnButtonClickListener is set.
                        holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnButtonClickListener != null) {
                                    mOnButtonClickListener.onClick(1,
                                            infoBean.getMatchName(), infoBean.getTotalPrice(), infoBean.getOrderNo(), infoBean.getMatchId(), infoBean.getMatchItemId());
                                }
                            }
                        });
                    }
                    holder.mMatchDesc.setTextColor(mContext.getResources().getColor(R.color.ff01C0A7));
                }
            } else if (infoBean.getEnterStatus() == 2) {
                holder.mMatchDesc.setVisibility(View.VISIBLE);
                holder.mMatchDesc.setText(infoBean.getAutidCustomer());
                holder.mMatchDesc.setTextColor(mContext.getResources().getColor(R.color.ff01C0A7));
                holder.mTime.setVisibility(View.VISIBLE);
                holder.mMatchStatus.setVisibility(View.GONE);

                try {
                    // Each of the keys day, hour, min and second is unboxed from the map
                    // daysBetween returns, so the map must hold all four.
                    Map<String, Long> map1 = DateUtils.daysBetween(sdf.parse(mCurrentDate),
                            sdf.parse(infoBean.getMatchDate()));
                    long[] times = {map1.get("day"), map1.get("hour"),
                            map1.get("min"), map1.get("second")
                    };
                    Log.e("times", "time" + map1.toString());
                    // When all four parts are zero there is nothing to count down, so the plain
                    // match date is shown instead of starting the timer.
                    if (map1.get("day") == 0 && map1.get("hour") == 0 &&
                            map1.get("min") == 0 && map1.get("second") == 0) {
                        holder.mTime.setText(infoBean.getMatchDate().substring(0, 10));
                    } else {
                        holder.mTime.setTitleTips("倒计时：");
                        holder.mTime.setEndStr("");
                        // The times are always updated. A timer that is already running is not
                        // started a second time.
                        holder.mTime.setTimes(times);
                        if (holder.mTime != null && !holder.mTime.isRun()) {
                            holder.mTime.beginRun();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (infoBean.getEnterStatus() == 3) {
                holder.mBtnAction.setVisibility(View.VISIBLE);
                holder.mBtnAction.setText("申请完赛章");
                holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnButtonClickListener != null) {
                            //申请完赛章
                            mOnButtonClickListener.onClick(2,
                                    "", (double) 0, "0", infoBean.getMatchId(), infoBean.getMatchItemId());
                        }
                    }
                });
            }

            // An isOneSelf of 0 shows the others label; any other value hides it.
            if (infoBean.getIsOneSelf() == 0) {
                holder.mTvOthersLabel.setVisibility(View.VISIBLE);
            } else {
                holder.mTvOthersLabel.setVisibility(View.GONE);
            }

            // The listener keeps the position from bind time and checks its view type again when
            // tapped, so only entry rows reach onItemClick.
            holder.layoutItemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItemViewType(position) == VIEW_TYPE_ITEM) {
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

        return "true".equals(mData.get(position).get(IS_TITLE_OR_NOT)) ? VIEW_TYPE_TITLE
                : VIEW_TYPE_ITEM;
    }

    /**
     * Both branches do a full bind, so a notify that carries a payload redraws the whole row,
     * including handing fresh times to the countdown, just like a plain notify.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position,
                                 List<Object> payloads) {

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

    /**
     * Only mTitle is set here, so this holder must be bound only through the title branch.
     */
    public class HolderOne extends ViewHolder {

        HolderOne(View viewHolder) {
            super(viewHolder);
            mTitle = viewHolder.findViewById(R.id.tv_title);
        }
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
     * Shared holder type with fields for both layouts, so onBindViewHolder can take one parameter
     * type for title and entry rows; fields the inflated layout does not use stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View layoutItemview;
        TextView mTvName;//比赛名称
        TextView mMatchDate;//比赛时间
        TextView mMatchPosition;//比赛场地
        TextView mMatchStatus;//比赛状态

        TextView mMatchDesc;//状态描述

        Button mBtnAction;//操作按钮

        /**
         * Countdown widget; it is driven through setTimes, isRun and beginRun.
         */
        TimerTextView mTime;

        TextView mTvOthersLabel;

        TextView mTitle;

        public ViewHolder(View itemView) {

            super(itemView);

        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    private OnButtonClickListener mOnButtonClickListener;

    /**
     * type is 1 for the pay button and 2 for the medal button; for type 2, matchName, totalPrice
     * and orderNo carry placeholder values.
     */
    public interface OnButtonClickListener {
        void onClick(int type, String matchName, double totalPrice, String orderNo, int matchId, int matchItemId);
    }

}
