/*
 * Binds a RecyclerView of PK records in which list entries whose view type is 0 become a header
 * row and all other entries become match rows. The header takes its data from the two result beans
 * given to the constructor or to setData, not from its list entry, while each match row reads its
 * own list entry. getItemViewType and onCreateViewHolder map view type 0 to the head layout and 1
 * to the row layout, and onBindViewHolder casts the holder by the same entry test, so these three
 * must stay in step. Tapping either side of a match row opens PkListActivity for that participant,
 * passing their code as the "id" extra, unless that code equals the id whose list is already
 * shown.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.activity.PkListActivity;
import cn.com.belrelin.running.bean.PkListBean;
import cn.com.belrelin.running.bean.PkListHeadBean;
import cn.com.belrelin.running.bean.PkListMiddleBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.readygo.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<PkListBean.ResultsBean.ListBean> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Header data; both beans must be non-null by the time a header entry is bound, because
     * onBindViewHolder reads them without checks.
     */
    private  PkListMiddleBean.ResultsBean middleBean;
    private  PkListHeadBean.ResultsBean headBean;
    /**
     * userId and id are compared as strings to pick the header label; id is also the participant
     * code whose taps are ignored in match rows.
     */
    private int userId;
    private String id;

    public PkListAdapter(Context context, List<PkListBean.ResultsBean.ListBean> list, PkListMiddleBean.ResultsBean middleBean, PkListHeadBean.ResultsBean headBean, int userId, String id) {
        this.mContext = context;
        this.mList = list;
        this.middleBean = middleBean;
        this.headBean = headBean;
        this.userId = userId;
        this.id = id;
    }

    /**
     * Replaces the header beans without notifying the adapter, so the caller has to trigger a
     * rebind (for example notifyDataSetChanged) before the header shows the new values.
     */
    public void setData(PkListMiddleBean.ResultsBean middleBean, PkListHeadBean.ResultsBean headBean) {
        this.middleBean = middleBean;
        this.headBean = headBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The inflater is rebuilt from mContext on each call and kept in mInflater.
        mInflater = LayoutInflater.from(mContext);
        // Cases 0 and 1 match VIEW_TYPE_TITLE and VIEW_TYPE_ITEM; any other view type would leave
        // the holder null.
        switch (viewType) {
            case 0:
                viewHolder = new ViewHolderHead(mInflater.inflate(R.layout.msg_pk_list_item_head, parent, false));
                break;
            case 1:
                viewHolder = new ViewHolder(mInflater.inflate(R.layout.msg_pk_list_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same viewType test as getItemViewType, so the cast below matches the holder type created
        // for this position.
        if (mList.get(position).getViewType() == 0) {
            ViewHolderHead viewHolderHead = (ViewHolderHead) holder;
            MyUtils.loadImg(mContext, viewHolderHead.iv_user_head_img, headBean.getNickImg());
            viewHolderHead.tv_user_name.setText(headBean.getNickName());
            viewHolderHead.tv_user_id.setText("ID：" + headBean.getUserId());
            // Only levels longer than two characters are split: the first character goes to
            // tv_class and everything from index 2 to tv_class_num, so "X.12" shows "X" and "12";
            // shorter or empty levels leave both views with the text they already had.
            if (!TextUtils.isEmpty(headBean.getLevel()) && headBean.getLevel().length() > 2) {
                viewHolderHead.tv_class.setText(headBean.getLevel().substring(0, 1));
                viewHolderHead.tv_class_num.setText(headBean.getLevel().substring(2));
            }
            // A null integral is shown as "+0" instead.
            viewHolderHead.tv_user_score.setText(middleBean.getIntegral() == null ? "+0" : middleBean.getIntegral());
            viewHolderHead.tv_win.setText(middleBean.getWinSum());
            viewHolderHead.tv_lose.setText(middleBean.getFairSum());
            viewHolderHead.tv_balance.setText(middleBean.getDrawSum());
            viewHolderHead.tv_pk_num.setText("PK " + middleBean.getChangerNum() + "次");
            viewHolderHead.tv_has_pk_num.setText("被PK " + middleBean.getChangedNum() + "次");
            // id is the user whose list is shown and userId is the viewer, so equal values label
            // the header as the viewer's own record and different values as the other user's.
            if (!id.equals(String.valueOf(userId))) {
                viewHolderHead.tv_who_result.setText("他的战绩");
            } else {
                viewHolderHead.tv_who_result.setText("我的战绩");
            }
        } else {
            // Final so the two click listeners below capture the entry bound at this position.
            final PkListBean.ResultsBean.ListBean infoBean = mList.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            // Three states from getResult, which must be non-null: "1" shows only the left win
            // badge with the default line images, "2" shows only the right badge with the left
            // line greyed, and any other value shows only the left "ping" badge.
            if (infoBean.getResult().equals("1")) {
                viewHolder.iv_top_left_win.setVisibility(View.VISIBLE);
                viewHolder.iv_top_left_ping.setVisibility(View.GONE);
                viewHolder.iv_top_right.setVisibility(View.GONE);
                viewHolder.iv_left.setImageResource(R.drawable.ad_pklist_left_line);
                viewHolder.iv_right.setImageResource(R.drawable.ad_pklist_right_line);
            } else if (infoBean.getResult().equals("2")) {
                viewHolder.iv_top_left_win.setVisibility(View.GONE);
                viewHolder.iv_top_left_ping.setVisibility(View.GONE);
                viewHolder.iv_top_right.setVisibility(View.VISIBLE);
                viewHolder.iv_left.setImageResource(R.drawable.ad_pklist_left_line_grey);
                viewHolder.iv_right.setImageResource(R.drawable.ad_pklist_right_line_color);
            } else {
                viewHolder.iv_top_left_win.setVisibility(View.GONE);
                viewHolder.iv_top_left_ping.setVisibility(View.VISIBLE);
                viewHolder.iv_top_right.setVisibility(View.GONE);
                viewHolder.iv_left.setImageResource(R.drawable.ad_pklist_left_line_grey);
                viewHolder.iv_right.setImageResource(R.drawable.ad_pklist_right_line);
            }
            MyUtils.loadImg(mContext, viewHolder.iv_user_head_img, infoBean.getChallengerImg()); //发起人
            MyUtils.loadImg(mContext, viewHolder.iv_user_head_img_two, infoBean.getChallengedImg());  //被挑战人
            viewHolder.tv_user_name.setText(infoBean.getChallengerName());
            viewHolder.tv_user_name_two.setText(infoBean.getChallengedName());
            // Drops every "000" from the PK type before appending "km", so "5000" becomes "5km"
            // and "10000" becomes "10km".
            viewHolder.tv_distance.setText(infoBean.getPkType().replace("000", "") + "km");
            // Keeps the first ten characters of the PK time, such as a yyyy-MM-dd prefix; a
            // shorter string throws StringIndexOutOfBoundsException.
            viewHolder.tv_time.setText(infoBean.getPkTime().substring(0, 10));
            // Listeners are set again on every bind, so a recycled row always opens the entry it
            // currently shows.
            viewHolder.ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the participant whose list is already open does nothing, which
                    // avoids stacking a second copy of the same list.
                    if (!infoBean.getChallengerCode().equals(id)) {
                        Intent it = new Intent(mContext, PkListActivity.class);
                        it.putExtra("id", infoBean.getChallengerCode());
                        mContext.startActivity(it);
                    }

                }
            });
            viewHolder.ll_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!infoBean.getChallengedCode().equals(id)) {
                        Intent it = new Intent(mContext, PkListActivity.class);
                        it.putExtra("id", infoBean.getChallengedCode());
                        mContext.startActivity(it);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Only viewType 0 maps to the title layout; every other value is treated as a match row.
        return mList.get(position).getViewType() == 0 ? VIEW_TYPE_TITLE : VIEW_TYPE_ITEM;
    }

    /**
     * Looks up the match row views once when the holder is created, so binding does no view
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView iv_user_head_img, iv_user_head_img_two;
        TextView tv_user_name, tv_distance, tv_time, tv_user_name_two, iv_top_left_win, iv_top_left_ping, iv_top_right;
        ImageView iv_left,iv_right;
        LinearLayout ll_left,ll_right;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_user_head_img = (CircleImageView) itemView.findViewById(R.id.iv_user_head_img);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            iv_left = (ImageView) itemView.findViewById(R.id.iv_left);
            iv_right = (ImageView) itemView.findViewById(R.id.iv_right);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_user_head_img_two = (CircleImageView) itemView.findViewById(R.id.iv_user_head_img_two);
            tv_user_name_two = (TextView) itemView.findViewById(R.id.tv_user_name_two);
            iv_top_left_win = (TextView)itemView.findViewById(R.id.iv_top_left_win);
            iv_top_left_ping = (TextView) itemView.findViewById(R.id.iv_top_left_ping);
            iv_top_right = (TextView)itemView.findViewById(R.id.iv_top_right);
            ll_left = (LinearLayout)itemView.findViewById(R.id.ll_left);
            ll_right = (LinearLayout)itemView.findViewById(R.id.ll_right);
        }
    }

    /**
     * Looks up the header row views once when the holder is created.
     */
    public class ViewHolderHead extends RecyclerView.ViewHolder {

        CircleImageView iv_user_head_img;
        TextView tv_user_name, tv_user_id, tv_class, tv_class_num, tv_user_score, tv_win, tv_lose, tv_balance, tv_pk_num, tv_has_pk_num,tv_who_result;

        public ViewHolderHead(View itemView) {
            super(itemView);
            iv_user_head_img = (CircleImageView) itemView.findViewById(R.id.iv_user_head_img);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_id = (TextView) itemView.findViewById(R.id.tv_user_id);
            tv_class = (TextView) itemView.findViewById(R.id.tv_class);
            tv_class_num = (TextView) itemView.findViewById(R.id.tv_class_num);
            tv_user_score = (TextView) itemView.findViewById(R.id.tv_user_score);
            tv_win = (TextView) itemView.findViewById(R.id.tv_win);
            tv_lose = (TextView) itemView.findViewById(R.id.tv_lose);
            tv_balance = (TextView) itemView.findViewById(R.id.tv_balance);
            tv_pk_num = (TextView) itemView.findViewById(R.id.tv_pk_num);
            tv_has_pk_num = (TextView) itemView.findViewById(R.id.tv_has_pk_num);
            tv_who_result = (TextView) itemView.findViewById(R.id.tv_who_result);
        }
    }

}
