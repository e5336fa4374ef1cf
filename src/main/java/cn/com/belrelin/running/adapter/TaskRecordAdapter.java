/*
 * Shows a user's task run records in a RecyclerView, one row per bean in the list given to the
 * constructor. onCreateViewHolder inflates the row layout into a ListHolder that looks up its
 * views once. onBindViewHolder passes the bean at the position to SetItemViewData, which fills in
 * duration, pace, distance in km, date, pass label, icon and an abnormal-data marker. Tapping a
 * row opens HistoryTrackActivity for that run, and tapping the marker shows a notice through
 * showExceptionData. The list is kept by reference, not copied, so the caller's later changes show
 * once it notifies the adapter.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.activity.HistoryTrackActivity;
import cn.com.belrelin.running.bean.TaskScoreRecordBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的任务记录
 */
public class TaskRecordAdapter extends RecyclerView.Adapter {

    /**
     * Formats distance to two decimals, e.g. 5230 / 1000 = 5.23 gives "5.23"; used only for the
     * mileage column.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to read
     * it.
     */
    private List<TaskScoreRecordBean.ResultsBean.RecordBean.ListBean> mDataTmp;

    /**
     * Used to start the track activity and to build the dialog, while rows read their own context
     * from the item view.
     */
    private Context mContext;

    private OnDeleteListener onDeleteListener;

    public TaskRecordAdapter(Context mContext, List<TaskScoreRecordBean.ResultsBean.RecordBean.ListBean> mData) {
        this.mContext = mContext;
        this.mDataTmp = mData;
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout params from the row XML.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_record_list_item, parent, false);
        return new ListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TaskScoreRecordBean.ResultsBean.RecordBean.ListBean info = mDataTmp.get(position);
        // The cast holds because onCreateViewHolder makes only ListHolder, whatever the view type.
        ListHolder listHolder = (ListHolder) holder;
        Context context = listHolder.convertView.getContext();
        listHolder.SetItemViewData(context, info, position);
    }

    @Override
    public int getItemCount() {
        return mDataTmp == null ? 0 : mDataTmp.size();
    }

    /**
     * The dialog has the fixed title and the "知道了" button; both click handlers are empty, so
     * pressing a button does only what MyUtils.showCustomDialog itself does.
     */
    private void showExceptionData(String notificationText) {
        MyUtils.showCustomDialog(mContext,
                "提示",
                notificationText,
                "",
                "知道了",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                },
                true,
                false,
                true);
    }

    /**
     * Caches every row view once per inflated row so each rebind skips the findViewById lookups.
     */
    class ListHolder extends RecyclerView.ViewHolder {

        View convertView;
        TextView tvItemDate;
        TextView tvItemSpeed;
        TextView tvItemMile;
        TextView tvItemMinute;
        TextView tvItemMinuteUnit;
        CircleImageView iv_user_head_img;
        ImageView iv_valid;
        TextView tv_pass;
        TextView tv_not_pass;

        ListHolder(View itemView) {
            super(itemView);

            convertView = itemView;
            tvItemDate = (TextView) convertView.findViewById(R.id.tv_item_date);
            tvItemSpeed = (TextView) convertView.findViewById(R.id.tv_item_speed);
            tvItemMile = (TextView) convertView.findViewById(R.id.tv_item_mile);
            tvItemMinute = (TextView) convertView.findViewById(R.id.tv_item_minute);
            tvItemMinuteUnit = (TextView) convertView.findViewById(R.id.tv_item_minute_unit);
            iv_user_head_img = (CircleImageView) convertView.findViewById(R.id.iv_user_head_img);
            iv_valid = (ImageView) convertView.findViewById(R.id.iv_valid);
            tv_pass = (TextView) convertView.findViewById(R.id.tv_pass);
            tv_not_pass = (TextView) convertView.findViewById(R.id.tv_not_pass);
        }

        /**
         * Rows are recycled, so every visibility, text and listener is set on each call, both in
         * the if and the else branch; otherwise a value from an earlier record would stay on the
         * reused row.
         */
        void SetItemViewData(Context context, final TaskScoreRecordBean.ResultsBean.RecordBean.ListBean data, final int position) {

            //是否配速异常 1异常 2正常
            String isErrorData = "";
            // Reads isErrData from the first object of the stagePace JSON array; bad JSON or an
            // empty array throws JSONException, which leaves the value as the empty string.
            try {
                JSONArray stagePace = new JSONArray(data.getStagePace());
                JSONObject jsonObject = stagePace.getJSONObject(0);
                isErrorData = jsonObject.optString("isErrData");
            } catch (JSONException e) {
            }

            // The row and marker listeners use the bean's own isErrData field; it is final so the
            // anonymous listeners can capture it.
            final String finalIsErrorData = data.getIsErrData();
            // A new listener is set on each bind so a reused row opens the record now shown,
            // sending runId, location and the error flag to HistoryTrackActivity.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                    intent.putExtra("runId", data.getRunid());
                    intent.putExtra("location", data.getLocation());
                    intent.putExtra("isErrData", finalIsErrorData);
                    mContext.startActivity(intent);
                }
            });
            String timeMinute = data.getDuration();
            tvItemMinute.setText(timeMinute);
            tvItemMinuteUnit.setVisibility(View.GONE);

            //runStatus “2”为跑步数据异常
            //isErrData“1”为配速异常
            if (TextUtils.equals(data.getRunStatus(), "2")) {//跑步数据异常
                // Marker rule: runStatus "2" shows it whatever the flag; runStatus "4" shows it
                // only when isErrData is "1"; e.g. status "4" with flag "2" hides it, as does any
                // other status.
                iv_valid.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(data.getRunStatus(), "4")) {
                if (TextUtils.equals(finalIsErrorData, "1")) {//配速异常
                    iv_valid.setVisibility(View.VISIBLE);
                } else {
                    iv_valid.setVisibility(View.GONE);
                }
            } else {
                iv_valid.setVisibility(View.GONE);
            }

            // Null or empty pace falls back to the zero placeholder.
            if (!TextUtils.isEmpty(data.getTotalPace())) {
                tvItemSpeed.setText(data.getTotalPace());
            } else {
                tvItemSpeed.setText("0'00'");
            }

            // Any value other than "1" shows the not-passed label.
            if (data.getIsPass().equals("1")) {
                tv_pass.setVisibility(View.VISIBLE);
                tv_not_pass.setVisibility(View.GONE);
            } else {
                tv_pass.setVisibility(View.GONE);
                tv_not_pass.setVisibility(View.VISIBLE);
            }

            // Mileage is in metres; e.g. "1234" gives 1.234 and shows "1.23".
            if (!TextUtils.isEmpty(data.getMileage())) {
                //里程除以 1000 得到 公里
                tvItemMile.setText(df.format((Double.parseDouble(data.getMileage()) / 1000)));
            } else {
                tvItemMile.setText("0.00");
            }

            //跑步日期
            try {
                // Drops the first five characters of the formatted start time; if that string
                // begins with a four-digit year and one separator, the year is removed. A
                // ParseException leaves the date blank.
                tvItemDate.setText(MyUtils.formatDataStr(data.getStartTime()).substring(5, MyUtils.formatDataStr(data.getStartTime()).length()));
            } catch (ParseException e) {
                e.printStackTrace();
                tvItemDate.setText("");
            }

            // An empty college task id means a normal run and shows the app logo; any id shows the
            // school-run icon.
            if (TextUtils.isEmpty(data.getCollegesRunTaskId())) {//非校园跑
                iv_user_head_img.setImageResource(R.drawable.logo_small);
            } else {
                iv_user_head_img.setImageResource(R.mipmap.icon_school_run);
            }

            // Picks the message with the same branching as the marker's visibility; the default
            // text stays when neither status case matches.
            iv_valid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String notificationText = "本记录因数据异常无法显示！";
                    if (TextUtils.equals(data.getRunStatus(), "2")) {//跑步数据异常
                        notificationText = "本次跑步数据异常，无法查看跑步记录";
                    } else if (TextUtils.equals(data.getRunStatus(), "4")) {
                        if (TextUtils.equals(finalIsErrorData, "1")) {//配速异常
                            notificationText = "本次跑步记录配速异常，将不会被计入统计数据内";
                        }
                    }
                    showExceptionData(notificationText);
                }
            });
        }
    }

    /**
     * Callback that takes the id of a run record as a string.
     */
    public interface OnDeleteListener {
        void onDelete(String runRecordId);
    }

}
