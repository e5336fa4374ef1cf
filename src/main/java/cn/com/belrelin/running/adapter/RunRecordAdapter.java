/*
 * Shows a runner's history as a RecyclerView list: a summary header for rows whose type is 0, and
 * one card per run for every other row. Per-row data comes from the shared list, while the header
 * reads the separate results bean. The header copies the three best-record run ids and the current
 * date into adapter fields, and its click handlers read them later. Tapping the header's date bar
 * opens a start-date picker and then an end-date picker; the chosen range is shown in the header
 * and sent to the registered listener. Long-pressing a run row can ask the delete listener to
 * remove it.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belrelin.running.activity.HistoryTrackActivity;
import cn.com.belrelin.running.bean.HistoryRunRecordBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RunRecordAdapter extends RecyclerView.Adapter {
    /**
     * Header row type; getItemViewType returns each list element's own type, so the header must be
     * a list element whose type is 0.
     */
    private static final int VIEW_TYPE_ZERO = 0;
    /**
     * Every type other than VIEW_TYPE_ZERO is built as a run row, whatever its value.
     */
    private static final int VIEW_TYPE_ONE = 1;
    /**
     * Rows in display order, header included. The caller's list is kept by reference, so its
     * changes show after the usual notify calls.
     */
    private List<HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean> mDataTmp;
    /**
     * Summary data used only when the header row is bound.
     */
    private HistoryRunRecordBean.ResultsBean resultsBean;
    private Context mContext;
    /**
     * Two decimals for per-run and best distances. For example, 5234 metres becomes 5.234 km,
     * shown as "5.23".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * One decimal for the header's total distance. For example, 12345 metres becomes 12.345 km,
     * shown as "12.3".
     */
    DecimalFormat dfOne = new DecimalFormat("0.0");
    private OnDeleteListener onDeleteListener;
    /**
     * Run ids for the best distance, best pace and longest run, copied from the results bean on
     * each header bind. A value of -1 means no run to open, and the click handlers fall back to a
     * toast.
     */
    private long bestDistanceTrackId = -1, bestPaceTrackId = -1, longestTrackId = -1;
    private OnTimeSelectOverListener onTimeSelectOverListener;
    /**
     * Current date from the results bean, saved on header bind for the end-date picker.
     */
    private String selectEndDate = "";
    /**
     * Last range the user picked, in display form. While both are empty, a header bind writes the
     * server's default range into the date bar; once set, rebinding leaves the user's choice on
     * screen.
     */
    private String mBeginDate = "", mEndDate = "";


    /**
     * Nothing is bound here; the list and bean are read only when rows are bound.
     */
    public RunRecordAdapter(Context context, List<HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean> data, HistoryRunRecordBean.ResultsBean resultsBean) {
        this.mContext = context;
        this.mDataTmp = data;
        this.resultsBean = resultsBean;
    }

    /**
     * Called from a row's delete confirmation with that run's id.
     */
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Receives the begin and end strings once the end date is confirmed.
     */
    public void setOnSelectListener(OnTimeSelectOverListener onTimeSelectOverListener) {
        this.onTimeSelectOverListener = onTimeSelectOverListener;
    }

    /**
     * Only replaces the reference; the header shows the new bean after it is bound again.
     */
    public void setResultBean(HistoryRunRecordBean.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the header layout; any other type inflates a run row.
        if (viewType == VIEW_TYPE_ZERO) {
            View itemView = inflater.inflate(R.layout.run_record_list_item_header, parent, false);
            holder = new HeaderHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.run_record_list_item, parent, false);
            holder = new ListHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds from resultsBean, not from its list element, which only marks the slot
        // through its type.
        if (holder.getItemViewType() == VIEW_TYPE_ZERO) {         //开头
            HeaderHolder headerHolder = (HeaderHolder) holder;
            Context context = headerHolder.convertView.getContext();
            headerHolder.SetItemViewData(context, resultsBean);
        } else {
            final HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean info = mDataTmp.get(position);
            ListHolder listHolder = (ListHolder) holder;
            Context context = listHolder.convertView.getContext();
            listHolder.SetItemViewData(context, info, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mDataTmp == null ? 0 : mDataTmp.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDataTmp.get(position).getType();
    }

    /**
     * Holds one run row's views and wires its click, long-press and error-label handlers on each
     * bind.
     */
    class ListHolder extends RecyclerView.ViewHolder {

        View convertView;
        TextView tvItemDate;
        TextView tvItemSpeed;
        TextView tvItemMile;
        TextView tvItemMinute;
        TextView tvItemMinuteUnit;
        ImageView ivErrDataLabel;
        ImageView ivRunIcon;

        ListHolder(View footerView) {
            super(footerView);
            this.convertView = footerView;
            tvItemDate = (TextView) convertView.findViewById(R.id.tv_item_date);
            tvItemSpeed = (TextView) convertView.findViewById(R.id.tv_item_speed);
            tvItemMile = (TextView) convertView.findViewById(R.id.tv_item_mile);
            tvItemMinute = (TextView) convertView.findViewById(R.id.tv_item_minute);
            tvItemMinuteUnit = (TextView) convertView.findViewById(R.id.tv_item_minute_unit);
            ivErrDataLabel = (ImageView) convertView.findViewById(R.id.iv_err_data_label);
            ivRunIcon = (ImageView) convertView.findViewById(R.id.iv_run_icon);
        }

        /**
         * Sets the listeners again on every bind so that they capture the current row's data. A
         * recycled view therefore never acts on an earlier run.
         */
        void SetItemViewData(Context context, final HistoryRunRecordBean.ResultsBean.RecordListBean.ListBean data, int position) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status "2" only explains that the record can't be viewed. Status "4" opens
                    // the track screen with the run id, location and error flag. Any other status
                    // does nothing on tap.
                    if (TextUtils.equals(data.getRunStatus(), "2")) {
                        showExceptionData("本次跑步数据异常，无法查看跑步记录");
                    } else if (TextUtils.equals(data.getRunStatus(), "4")) {
                        Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                        intent.putExtra("runId", data.getRunid());
                        intent.putExtra("location", data.getLocation());
                        intent.putExtra("isErrData", data.getIsErrData());
                        mContext.startActivity(intent);
                    }

                }
            });
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only runs without a campus task id can be deleted. Campus runs get an
                    // information dialog whose buttons do nothing.
                    if (TextUtils.isEmpty(data.getCollegesRunTaskId())) {
                        MyUtils.showCustomDialog(mContext, "提示", "是否删除该条跑步记录？", "否", "是",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The adapter doesn't remove the row itself; the listener
                                        // is expected to delete the run and refresh the list.
                                        onDeleteListener.onDelete(data.getRunid());
                                    }
                                }, true, true, true);
                    } else {
                        MyUtils.showCustomDialog(mContext, "提示", "校园跑步记录无法删除", "否", "我知道了",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, true, false, true);
                    }

                    // Returning true consumes the long press, so releasing does not also deliver
                    // the regular click.
                    return true;
                }
            });
            // Duration is shown as the server string, so the minute unit label is hidden.
            tvItemMinute.setText(data.getDuration());
            tvItemMinuteUnit.setVisibility(View.GONE);
            // For status "2", and for status "4" with isErrData "1", the label is shown. For
            // status "4" otherwise it is hidden. For any other status it is hidden as well.
            if (TextUtils.equals(data.getRunStatus(), "2")) {
                ivErrDataLabel.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(data.getRunStatus(), "4")) {
                if (TextUtils.equals(data.getIsErrData(), "1")) {
                    ivErrDataLabel.setVisibility(View.VISIBLE);
                } else {
                    ivErrDataLabel.setVisibility(View.GONE);
                }
            } else {
                ivErrDataLabel.setVisibility(View.GONE);
            }
            // Missing pace falls back to a zero pace string in the same minute-second style.
            if (!TextUtils.isEmpty(data.getTotalPace())) {
                tvItemSpeed.setText(data.getTotalPace());
            } else {
                tvItemSpeed.setText("0'00'");
            }
            if (!TextUtils.isEmpty(data.getMileage())) {
                // Mileage arrives as metres in a string and is shown in kilometres with two
                // decimals, using df.
                tvItemMile.setText(df.format((double) Double.parseDouble(data.getMileage()) / 1000.0));
            } else {
                tvItemMile.setText("0.00");
            }

            try {
                // Drops the first five characters of the formatted start time. On a ParseException
                // the date view is cleared.
                tvItemDate.setText(MyUtils.formatDataStr(data.getStartTime()).substring(5, MyUtils.formatDataStr(data.getStartTime()).length()));
            } catch (ParseException e) {
                e.printStackTrace();
                tvItemDate.setText("");
            }
            // The icon tells the two kinds of run apart: the app logo for runs without a campus
            // task id, the school-run icon for campus runs.
            if (TextUtils.isEmpty(data.getCollegesRunTaskId())) {
                ivRunIcon.setImageResource(R.drawable.logo_small);
            } else {
                ivRunIcon.setImageResource(R.mipmap.icon_school_run);
            }
            // The label gives a different message per case. Status "2" means the data is unusable.
            // Status "4" with isErrData "1" means an abnormal pace that is left out of the
            // statistics. Any other tap on the label gets the generic message.
            ivErrDataLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String errMsg = "本记录因数据异常无法显示！";
                    if (TextUtils.equals(data.getRunStatus(), "2")) {
                        errMsg = "本次跑步数据异常，无法查看跑步记录";
                    } else if (TextUtils.equals(data.getRunStatus(), "4")) {
                        if (TextUtils.equals(data.getIsErrData(), "1")) {
                            errMsg = "本次跑步记录配速异常，将不会被计入统计数据内";
                        }
                    }
                    showExceptionData(errMsg);
                }
            });

        }
    }


    /**
     * Holds the summary header's views. It also runs the two-step date-range picker, which writes
     * back into the adapter's range fields.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_top_start_date, tv_top_end_date, tv_total_mile, tv_total_mile_unit, tv_cost_capacity, tv_cost_day, tv_distance_far, tv_distance_far_unit, tv_speed_fast, tv_time_long, tv_left, tv_date, tv_cost_time;
        RelativeLayout layout_date;
        LinearLayout layout_best_distance, layout_best_pace, layout_longest_time;

        HeaderHolder(View headerView) {
            super(headerView);
            convertView = headerView;
            tv_top_start_date = (TextView) convertView.findViewById(R.id.tv_top_start_date);
            tv_top_end_date = (TextView) convertView.findViewById(R.id.tv_top_end_date);
            tv_total_mile = (TextView) convertView.findViewById(R.id.tv_total_mile);
            tv_total_mile_unit = (TextView) convertView.findViewById(R.id.tv_total_mile_unit);
            tv_cost_time = (TextView) convertView.findViewById(R.id.tv_cost_time);
            tv_cost_capacity = (TextView) convertView.findViewById(R.id.tv_cost_capacity);
            tv_cost_day = (TextView) convertView.findViewById(R.id.tv_cost_day);
            tv_distance_far = (TextView) convertView.findViewById(R.id.tv_distance_far);
            tv_distance_far_unit = (TextView) convertView.findViewById(R.id.tv_distance_far_unit);
            tv_speed_fast = (TextView) convertView.findViewById(R.id.tv_speed_fast);
            tv_time_long = (TextView) convertView.findViewById(R.id.tv_time_long);
            tv_left = (TextView) convertView.findViewById(R.id.tv_left);

            layout_date = (RelativeLayout) convertView.findViewById(R.id.layout_date);
            tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            layout_best_distance = (LinearLayout) convertView.findViewById(R.id.layout_best_distance);
            layout_best_pace = (LinearLayout) convertView.findViewById(R.id.layout_best_pace);
            layout_longest_time = (LinearLayout) convertView.findViewById(R.id.layout_longest_time);
        }

        /**
         * Fills the totals and best records from the bean, copies the best-run ids and current
         * date into adapter fields, then installs the click handlers. Those handlers read the
         * fields when clicked, so a later bind changes which run they open.
         */
        void SetItemViewData(Context context, final HistoryRunRecordBean.ResultsBean recordData) {
            tv_total_mile.setText(dfOne.format((double) recordData.getTotalMileage() / 1000.0));
            tv_total_mile_unit.setText("km");
            bestDistanceTrackId = recordData.getBestMileageRunId();
            bestPaceTrackId = recordData.getBestPaceRunId();
            longestTrackId = recordData.getBestDurationRunId();
            selectEndDate = recordData.getCurrentDate();
            // The trailing dash joins the top start date to the end date in the view beside it.
            tv_top_start_date.setText(recordData.getTopStartTime() + "-");
            tv_top_end_date.setText(recordData.getTopendTime());
            tv_cost_capacity.setText(recordData.getTotalCalories());
            tv_cost_day.setText(String.valueOf(recordData.getTotalDays()));
            // Best mileage is a string of metres, parsed and shown in kilometres with two
            // decimals.
            tv_distance_far.setText(df.format((double) Double.parseDouble(recordData.getBestMileage()) / 1000.0));
            tv_distance_far_unit.setText("km");
            tv_speed_fast.setText(recordData.getBestPace());
            tv_time_long.setText(recordData.getBestDuration());
            tv_cost_time.setText(recordData.getTotalDuration());

            if (TextUtils.isEmpty(mBeginDate) && TextUtils.isEmpty(mEndDate)) {
                // The default range shows the full begin date, a dash, then the end date without
                // its first five characters.
                tv_date.setText(recordData.getBotttomBeginDate() + "-" + recordData.getBotttomEndDate().substring(5, recordData.getBotttomEndDate().length()));
            }

            //最远距离
            layout_best_distance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the farthest run only if an id was supplied and the shown distance
                    // isn't "0.00". Otherwise a toast says the data can't be fetched.
                    if (bestDistanceTrackId != -1 && !tv_distance_far.getText().toString().equals("0.00")) {
                        Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                        intent.putExtra("runId", bestDistanceTrackId);
                        intent.putExtra("location", recordData.getBestMileageLocation());

                        mContext.startActivity(intent);
                    } else {
                        MyUtils.showToast(mContext, "无法获取数据！");
                    }
                }
            });
            //最佳配速
            layout_best_pace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here "--" is the shown value that means no best pace exists.
                    if (bestPaceTrackId != -1 && !tv_speed_fast.getText().toString().equals("--")) {
                        Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                        intent.putExtra("runId", bestPaceTrackId);
                        intent.putExtra("location", recordData.getBestPaceLocation());
                        mContext.startActivity(intent);
                    } else {
                        MyUtils.showToast(mContext, "无法获取数据！");
                    }
                }
            });
            //最长时间
            layout_longest_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here "00:00:00" is the shown value that means no longest run exists.
                    if (longestTrackId != -1 && !tv_time_long.getText().toString().equals("00:00:00")) {
                        Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                        intent.putExtra("runId", longestTrackId);
                        intent.putExtra("location", recordData.getBestDurationLocation());
                        mContext.startActivity(intent);
                    } else {
                        MyUtils.showToast(mContext, "无法获取数据！");
                    }
                }
            });

            // The first picker chooses the start date. Confirming it opens the end picker, which
            // is limited to start at the selected day.
            layout_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //时间选择器
                    Calendar startDate = Calendar.getInstance();
                    // Calendar months are zero-based, so month 1 here is February of 1990, the
                    // earliest selectable day. The latest is now.
                    startDate.set(1990, 1, 1);
                    Calendar endDateClaendr = Calendar.getInstance();
                    Calendar defaultCalendar = Calendar.getInstance();
                    // The wheels open on yesterday.
                    defaultCalendar.add(Calendar.DATE, -1);
                    TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            Calendar calendar = Calendar.getInstance();//获取日历对象
                            calendar.setTime(date);//设置选中的时间
                            showEndTimePicker(calendar);
                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                            .setCancelText("取消")//取消按钮文字
                            .setSubmitText("确定")//确认按钮文字
                            .setContentTextSize(18)//滚轮文字大小
                            .setTitleSize(16)//标题文字大小
                            .setTitleText("请选择开始时间")//标题文字
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true)//是否循环滚动
                            .setTitleColor(Color.BLACK)//标题文字颜色
                            .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                            .setCancelColor(Color.BLUE)//取消按钮文字颜色
                            .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                            .setBgColor(0x00FFFFFF)//滚轮背景颜色
                            .setTextColorOut(0xFF888888)
                            .setTextColorCenter(0xFF888888)
                            .setLabel("年", "月", "日", "", "", "")
                            .isCenterLabel(true)
                            .isDialog(true)
                            .setRangDate(startDate, endDateClaendr)
                            .isCyclic(false)
                            .setBgColor(-1)
                            .setDate(defaultCalendar)
                            .build();
                    // Full width with bottom gravity, so the picker dialog sits along the bottom
                    // edge of the screen.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                    //设置距离左右边距为0
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    //把params设置进去
                    pvTime.getDialogContainerLayout().setLayoutParams(params);
                    //获取window，设置窗口位置
                    Window dialogWindow = pvTime.getDialog().getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    pvTime.show();
                }
            });
        }


        /**
         * Shows the end-date picker limited to the period from the chosen start to the earlier of
         * today and one day short of twelve months later. Confirming a date updates the header
         * text and the adapter range fields, then notifies the listener.
         */
        private void showEndTimePicker(final Calendar calendarStart) {
            Date tmpDate = calendarStart.getTime();
            Calendar tmpCalendar = Calendar.getInstance();
            tmpCalendar.setTime(tmpDate);
            // Adding twelve months and then subtracting a day caps the range at one year. For
            // example, a start on the 15th gives a latest end on the 14th of the same month a year
            // later.
            tmpCalendar.add(Calendar.MONTH, 12);
            tmpCalendar.add(Calendar.DATE, -1);
            Calendar nowCalendar = Calendar.getInstance();

            Calendar endDateClaendr;
            // If the one-year limit is still in the future, today is the upper bound instead.
            if (nowCalendar.before(tmpCalendar)) {
                endDateClaendr = nowCalendar;
            } else {
                endDateClaendr = tmpCalendar;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Date date = new Date();
            try {
                date = sdf.parse(selectEndDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    Calendar calendar = Calendar.getInstance();//获取日历对象
                    calendar.setTime(date);//设置选中的时间
                    // Query strings are zero-padded, and the end uses 23:59:59 so that runs on the
                    // last day are included. For example, month 3 day 5 becomes "-03-05 23:59:59".
                    String endDate = calendar.get(Calendar.YEAR) + "-" + monthToString(calendar.get(Calendar.MONTH) + 1) + "-" + monthToString(calendar.get(Calendar.DATE)) + " 23:59:59";
                    String beginDate = calendarStart.get(Calendar.YEAR) + "-" + monthToString(calendarStart.get(Calendar.MONTH) + 1) + "-" + monthToString(calendarStart.get(Calendar.DATE)) + " 00:00:00";

                    // Display text pads the day but not the month, so month 3 day 5 reads
                    // "<year>.3.05".
                    String showTextStart = calendarStart.get(Calendar.YEAR) + "." + (calendarStart.get(Calendar.MONTH) + 1) + "." + monthToString(calendarStart.get(Calendar.DATE));
                    String showTextEnd;
                    // The end's year is left out when it matches the start's. For example, the
                    // same year shows "<year>.3.05-4.10".
                    if (calendarStart.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                        showTextEnd = (calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DATE));
                    } else {
                        showTextEnd = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DATE));
                    }


                    tv_date.setText(showTextStart + "-" + showTextEnd);
                    // Saving the display strings stops the next header bind from overwriting this
                    // range with the server default.
                    mBeginDate = showTextStart;
                    mEndDate = showTextEnd;

                    if (onTimeSelectOverListener != null) {
                        onTimeSelectOverListener.onSelect(beginDate, endDate);
                    }
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleSize(16)//标题文字大小
                    .setTitleText("请选择结束时间")//标题文字
                    .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                    .setCancelColor(Color.BLUE)//取消按钮文字颜色
                    .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                    .setBgColor(0x00FFFFFF)//滚轮背景颜色
                    .setTextColorOut(0xFF888888)
                    .setTextColorCenter(0xFF888888)
                    .setLabel("年", "月", "日", "", "", "")
                    .isCenterLabel(true)
                    .isDialog(true)
                    .setRangDate(calendarStart, endDateClaendr)
                    .isCyclic(false)
                    .setBgColor(-1)
                    .setDate(Calendar.getInstance())
                    .build();

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            //设置距离左右边距为0
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            //获取window，设置窗口位置
            Window dialogWindow = pvTime.getDialog().getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            pvTime.show();


        }

        /**
         * Pads values under 10 with a leading zero for the query strings. For example, 7 becomes
         * "07" and 12 stays "12". It is used for days as well as months.
         */
        private String monthToString(int string) {
            return (string < 10) ? "0" + string : "" + string;
        }

    }


    /**
     * Implemented by the host to delete a run by its id after the user confirms.
     */
    public interface OnDeleteListener {
        public void onDelete(long runid);
    }

    /**
     * Receives the chosen range as "yyyy-MM-dd 00:00:00" and "yyyy-MM-dd 23:59:59" strings, ready
     * to use in a query.
     */
    public interface OnTimeSelectOverListener {
        public void onSelect(String beginDate, String endDate);
    }


    /**
     * A one-button notice dialog shared by row taps and the error label. Both click handlers are
     * empty, so all that happens is what showCustomDialog does on its own.
     */
    private void showExceptionData(String errMsg) {
        MyUtils.showCustomDialog(mContext, "提示", errMsg, "", "知道了",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, true, false, true);
    }


}
