/*
 * Feeds an ExpandableListView with a training plan laid out as numbered weeks (groups) and their
 * daily plan entries (children). parentList and childList are parallel: childList.get(i) holds the
 * day entries of parentList.get(i), so every group index must exist in both. getGroupView shows
 * the week number and its date range. getChildView derives each child's date by expanding the
 * week's start and end dates into a day list with getBetweenDates, fills the distances and one
 * line per run segment, and picks which status views to show from the entry's completion status
 * string. Tapping the start button on today's unstarted entry reports to the OnPopListener given
 * to the constructor.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.bean.QueryPlanDetailBean;
import cn.com.readygo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The outer index matches parentList positions and each inner list is ordered by day within
     * that week.
     */
    private List<List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo>> childList;
    private List<QueryPlanDetailBean.ResultsBean.TranProgressInfo> parentList;
    private LayoutInflater inflater;
    /**
     * May be null; the start button checks for it before calling.
     */
    private OnPopListener onPopListener;

    public MyExpandableListAdapter(Context context, List<List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo>> childList,
                                   List<QueryPlanDetailBean.ResultsBean.TranProgressInfo> parentList, OnPopListener onPopListener) {
        this.context = context;
        this.childList = childList;
        this.parentList = parentList;
        // Created once and used only for the per-segment text rows; the group and child rows use
        // View.inflate instead.
        inflater = LayoutInflater.from(context);
        this.onPopListener = onPopListener;
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws IndexOutOfBoundsException if childList is shorter than parentList.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds returns false, so the list does not treat them
        // as identities across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        // Standard recycling: a fresh row is inflated once and its holder is kept in the view tag
        // for later reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exlv_parent, null);
            holder = new ParentViewHolder();
            holder.tv = (TextView) convertView.findViewById(R.id.tv_parent);
            holder.iv_arrow = (ImageView) convertView.findViewById(R.id.iv_parent);
            convertView.setTag(holder);

        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        String cycleNum = parentList.get(groupPosition).getCycleNum();
        String cycleStartDate = parentList.get(groupPosition).getCycleStartDate();
        String cycleEndDate = parentList.get(groupPosition).getCycleEndDate();
        // Builds the week label from the week number and both dates in year/month/day form; a date
        // that fails to parse leaves that part empty, and a month field 03 prints as 3.
        holder.tv.setText("第" + cycleNum + "周"+" ("+getFormatDate(cycleStartDate, true) + " - "+getFormatDate(cycleEndDate, true)+")");
        // Both branches set colour and arrow icon because a recycled header may arrive in the
        // other state.
        if (isExpanded) {
            holder.tv.setTextColor(context.getResources().getColor(R.color.ff4a4a4a));
            holder.iv_arrow.setImageResource(R.mipmap.icon_down_gray);
        } else {
            holder.tv.setTextColor(context.getResources().getColor(R.color.ff9b9b9b));
            holder.iv_arrow.setImageResource(R.mipmap.icon_arrow_right2);
        }
        return convertView;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exlv_children, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            childViewHolder.tv_actual_dis = (TextView) convertView.findViewById(R.id.tv_actual_dis);
            childViewHolder.tv_plan_dis = (TextView) convertView.findViewById(R.id.tv_plan_dis);
            childViewHolder.btn_status = (ImageView) convertView.findViewById(R.id.btn_status);
            childViewHolder.iv_compl_status = (ImageView) convertView.findViewById(R.id.iv_compl_status);
            childViewHolder.ll_root = (LinearLayout) convertView.findViewById(R.id.ll_root);
            childViewHolder.tv_lines = (TextView) convertView.findViewById(R.id.tv_lines);
            childViewHolder.ll_middle = (LinearLayout) convertView.findViewById(R.id.ll_middle);
            childViewHolder.tv_rest = (TextView) convertView.findViewById(R.id.tv_rest);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The first child hides the timeline connector, and the others show it; both branches are
        // needed for recycled rows.
        if (childPosition == 0) {
            childViewHolder.tv_lines.setVisibility(View.GONE);
        } else {
            childViewHolder.tv_lines.setVisibility(View.VISIBLE);
        }
        String cycleStartDate = parentList.get(groupPosition).getCycleStartDate();
        String cycleEndDate = parentList.get(groupPosition).getCycleEndDate();

        // Current-time defaults remain when either date fails to parse, because the catch block is
        // empty.
        Date startDate = new Date();
        Date endDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            startDate = sdf.parse(cycleStartDate);
            endDate = sdf.parse(cycleEndDate);
        } catch (ParseException e) {
        }
        // Child index is the day offset from the week start: child 0 shows the start day and child
        // 2 shows two days later.
        List<Date> dates = getBetweenDates(startDate, endDate);
        // When there are more children than days, the extra rows show the start date; for example,
        // a seven-day week with eight children shows the start date on child 7.
        if (childPosition < dates.size()) {
            Date curDate = dates.get(childPosition);
            String tv_time = sdf.format(curDate);
            childViewHolder.tv_time.setText(getFormatDate(tv_time, false));
        } else {
            Date curDate = new Date();
            try {
                curDate = sdf.parse(cycleStartDate);
            } catch (ParseException e) {
            }
            String tv_time = sdf.format(curDate);
            childViewHolder.tv_time.setText(getFormatDate(tv_time, false));
        }
        String actualDistance = childList.get(groupPosition).get(childPosition).getActualDistance();
        childViewHolder.tv_actual_dis.setText(actualDistance);//实际跑步距离
        String planDistance = childList.get(groupPosition).get(childPosition).getPlanDistance();
        childViewHolder.tv_plan_dis.setText(planDistance);//计划的距离
        //具体跑步
        List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo.RunInfo> runInfos = childList.get(groupPosition).get(childPosition).getRunInfoLst();
        // Clears segment rows left over from the entry this recycled view last showed.
        childViewHolder.ll_root.removeAllViews();
        if (runInfos!=null&&runInfos.size()>0){
            childViewHolder.ll_root.setVisibility(View.VISIBLE);
            for (int i = 0; i < runInfos.size(); i++) {
                // Inflated without a root, and cast directly, so item_text's root element must be
                // a TextView.
                TextView view = (TextView) inflater.inflate(R.layout.item_text, null);
                // TextUtils.isEmpty treats null and "" alike; for example, actions A, times 10 and
                // repeatTime 3 give "A10分钟,重复3次", while an empty repeatTime drops the repeat part.
                if (!TextUtils.isEmpty(runInfos.get(i).getRepeatTime())){
                    view.setText(runInfos.get(i).getActions() + runInfos.get(i).getTimes() + "分钟," + "重复" + runInfos.get(i).getRepeatTime() + "次");
                }else {
                    view.setText(runInfos.get(i).getActions() + runInfos.get(i).getTimes() + "分钟");
                }
                childViewHolder.ll_root.addView(view);
            }
        }else {
            childViewHolder.ll_root.setVisibility(View.GONE);
        }

        String compStatus = childList.get(groupPosition).get(childPosition).getCompleteStatus();
        String runDate = childList.get(groupPosition).get(childPosition).getRunDate();
        String systemDate = childList.get(groupPosition).get(childPosition).getNowDate();
        // Resets all status views before the switch so a recycled row does not keep the previous
        // entry's state; a null status leaves exactly these defaults.
        childViewHolder.iv_compl_status.setVisibility(View.GONE);
        childViewHolder.btn_status.setVisibility(View.GONE);
        childViewHolder.tv_rest.setVisibility(View.GONE);
        childViewHolder.ll_middle.setVisibility(View.VISIBLE);
        if (compStatus != null){
            switch (compStatus){
                case "5"://休息
                    childViewHolder.tv_rest.setVisibility(View.VISIBLE);
                    childViewHolder.ll_middle.setVisibility(View.GONE);
                    childViewHolder.iv_compl_status.setVisibility(View.GONE);
                    childViewHolder.btn_status.setVisibility(View.GONE);
                    break;
                // Statuses 4, 3 and 2 share one layout and differ only in the face drawable shown.
                case "4":
                    childViewHolder.tv_rest.setVisibility(View.GONE);
                    childViewHolder.ll_middle.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setImageResource(R.drawable.laugh);
                    childViewHolder.btn_status.setVisibility(View.GONE);
                    break;
                case "3"://完成
                    childViewHolder.tv_rest.setVisibility(View.GONE);
                    childViewHolder.ll_middle.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setImageResource(R.drawable.smile);
                    childViewHolder.btn_status.setVisibility(View.GONE);
                    break;
                case "2"://未完成
                    childViewHolder.tv_rest.setVisibility(View.GONE);
                    childViewHolder.ll_middle.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setImageResource(R.drawable.sad);
                    childViewHolder.btn_status.setVisibility(View.GONE);
                    break;
                case "1":
                    // 当天的计划显示开始按钮
                    if (runDate.equals(systemDate)){
                        childViewHolder.tv_rest.setVisibility(View.GONE);
                        childViewHolder.ll_middle.setVisibility(View.VISIBLE);
                        childViewHolder.btn_status.setVisibility(View.VISIBLE);
                        childViewHolder.btn_status.setImageResource(R.drawable.go);
                        // A new listener is set on each bind; onClick carries no position, so the
                        // receiver is not told which entry was tapped.
                        childViewHolder.btn_status.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onPopListener!=null){
                                    onPopListener.onClick();
                                }
                            }
                        });
                        childViewHolder.iv_compl_status.setVisibility(View.GONE);
                    }else {
                        // A status 1 entry on any other day shows neither the button nor a face.
                        childViewHolder.tv_rest.setVisibility(View.GONE);
                        childViewHolder.ll_middle.setVisibility(View.VISIBLE);
                        childViewHolder.btn_status.setVisibility(View.GONE);
                        childViewHolder.btn_status.setImageResource(R.drawable.unstart);
                        childViewHolder.iv_compl_status.setVisibility(View.GONE);
                    }
                    break;
                // An unrecognised status string gets the same views as a null status.
                default:
                    childViewHolder.tv_rest.setVisibility(View.GONE);
                    childViewHolder.ll_middle.setVisibility(View.VISIBLE);
                    childViewHolder.iv_compl_status.setVisibility(View.GONE);
                    childViewHolder.btn_status.setVisibility(View.GONE);
                    break;
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child click events.
        return true;
    }

    public class ParentViewHolder {
        TextView tv;
        ImageView iv_arrow;
    }

    public class ChildViewHolder {
        TextView tv_time;
        TextView tv_actual_dis;
        TextView tv_plan_dis;
        ImageView btn_status;
        ImageView iv_compl_status;
        LinearLayout ll_root;
        TextView tv_lines;//时间轴线
        LinearLayout ll_middle;//中间
        TextView tv_rest;//休息
    }

    /**
     * 获取从开始日期到结束日期（含首尾）的每一天
     */
    private List<Date> getBetweenDates(Date start, Date end) {

        // Start and end are added as given, and only the days strictly between them are generated.
        // Equal start and end give a single entry, and an end before the start gives
        // [start, end].
        List<Date> result = new ArrayList<Date>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);

        tempStart.add(Calendar.DAY_OF_YEAR, 1);
        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(end);

        result.add(start);
        // Worked case: start day D and end D+3 add D first, the loop adds D+1 and D+2 and stops
        // because D+3 is not before D+3, then the end is appended, giving four entries.
        while (tempStart.before(tempEnd)) {

            result.add(tempStart.getTime());

            tempStart.add(Calendar.DAY_OF_YEAR, 1);
        }
        // Date.equals compares millisecond values, so only identical instants count as one day.
        if (!end.equals(start)) {
            result.add(end);
        }
        return result;
    }

    /**
     * Parses the leading yyyy-MM-dd part, and Calendar months are zero-based, hence the +1; values
     * are not zero-padded, and a ParseException yields "".
     */
    private String getFormatDate(String dateString, boolean hasYear) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        String returnDate = "";
        try {
            date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (hasYear) {
                returnDate = year + "/" + month + "/" + day;
            } else {
                returnDate = month + "/" + day;
            }
        } catch (ParseException e) {
        }
        return returnDate;
    }

    /**
     * Callback raised by the start button, with no arguments.
     */
    public interface OnPopListener {
        void onClick();
    }
}
