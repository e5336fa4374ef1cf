/*
 * Binds message entries into RecyclerView rows that show a formatted time, a title and body text,
 * and turns a tap on a row into navigation to another screen. onCreateViewHolder inflates one item
 * layout per row, and the ViewHolder caches its four views. onBindViewHolder fills those views
 * from the entry at that position and attaches a click listener that switches on the entry's
 * message type string. Most types open a native activity or WebViewActivity, passing the entry's
 * business id as an extra or inside a built page URL. Two types first check a stored login flag
 * and send signed-out users to the password login screen.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belrelin.running.activity.IdentityAuthActivity;
import cn.com.belrelin.running.activity.IntergrationActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MyTrainPlanActivity;
import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.activity.RankingListActivity;
import cn.com.belrelin.running.activity.SchoolChannelActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SignUpDetailActivity;
import cn.com.belrelin.running.activity.TaskDetailActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.bean.MsgListBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;

import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference and package-private, so getItemCount and binding see whatever the caller
     * later puts in this list once the adapter is notified; it must not be null.
     */
    List<MsgListBean.ResultsBean.ListBean> mList;
    /**
     * Used only when building the type 201 member-management URL, where it is appended as the
     * userCode query value.
     */
    private int userId;
    /**
     * Only stores references; the inflater is created later, in onCreateViewHolder.
     */
    public MsgListAdapter(Context context, List<MsgListBean.ResultsBean.ListBean> list ,int userId) {
        this.mContext = context;
        this.mList = list;
        this.userId = userId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rebuilt from mContext on every call; inflating with the parent but attachToRoot false
        // applies the parent's layout params while leaving attachment to RecyclerView.
        mInflater = LayoutInflater.from(mContext);
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.msg_detail_list_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the anonymous click listener captures the entry of this bind; when a
        // recycled holder is rebound, a new listener for the new entry replaces the old one.
        final MsgListBean.ResultsBean.ListBean infoBean = mList.get(position);
        holder.tv_date.setText(DateUtils.getTimeFlag(infoBean.getMessageTime()));
        holder.tv_msg_title.setText(infoBean.getMessageName());
        holder.tv_msg_desc.setText(infoBean.getMessageContent());
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null type makes the tap do nothing, and the switch has no default, so an
                // unlisted type string is ignored as well.
                if (infoBean.getMessageType() != null) {
                    switch (infoBean.getMessageType()) {
                        case "1":
                            // Type 1 treats the business id itself as the page URL and passes an
                            // empty title.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", infoBean.getMessageBusinessId());
                            mContext.startActivity(intent);
                            break;
                        case "2":
                            // Opens MainTabActivity with no mIndex extra, unlike types 3, 5, 11
                            // and 203, which pass 2, 1, 3 and 2 respectively.
                            Intent intent2 = new Intent(mContext, MainTabActivity.class);
                            mContext.startActivity(intent2);
                            break;
                        case "3":
                            Intent intent3 = new Intent(mContext, MainTabActivity.class);
                            intent3.putExtra("mIndex", 2);
                            mContext.startActivity(intent3);
                            break;
                        case "4"://跳到详情
                            Intent intent4 = new Intent(mContext, MatchDetailActivity.class);
                            // Types 4 and 9 need the business id to be a decimal integer in int
                            // range, for example "42" becomes Integer 42; any other text makes
                            // Integer.valueOf throw NumberFormatException inside the click
                            // handler.
                            intent4.putExtra("match_id", Integer.valueOf(infoBean.getMessageBusinessId()));
                            mContext.startActivity(intent4);
                            break;
                        case "5":
                            Intent intent5 = new Intent(mContext, MainTabActivity.class);
                            intent5.putExtra("mIndex", 1);
                            mContext.startActivity(intent5);
                            break;
                        case "6"://我的训练计划
                            Intent intent6 = new Intent(mContext, MyTrainPlanActivity.class);
                            mContext.startActivity(intent6);
                            break;
                        case "7":
                            Intent it = new Intent(mContext, OrderDetailActivity.class);
                            // Types 7 and 8 both pass the business id unchanged as the "orderNo"
                            // string extra, but to different screens.
                            it.putExtra("orderNo", infoBean.getMessageBusinessId());
                            mContext.startActivity(it);
                            break;
                        case "8"://报名查看
                            Intent intent7 = new Intent(mContext, SignUpDetailActivity.class);
                            intent7.putExtra("orderNo", infoBean.getMessageBusinessId());
                            mContext.startActivity(intent7);
                            break;
                        case "9":
                            Intent intent9 = new Intent(mContext, MatchDetailActivity.class);
                            intent9.putExtra("match_id", Integer.valueOf(infoBean.getMessageBusinessId()));
                            mContext.startActivity(intent9);
                            break;
                        case "10"://榜单
                            Intent intent10 = new Intent(mContext, RankingListActivity.class);
                            mContext.startActivity(intent10);
                            break;
                        case "11":
                            Intent intent11 = new Intent(mContext, MainTabActivity.class);
                            intent11.putExtra("mIndex", 3);
                            mContext.startActivity(intent11);
                            break;
                        case "12"://成绩统计
                            Intent intent12 = new Intent(mContext, ScoreStatisticsActivity.class);
                            mContext.startActivity(intent12);
                            break;
                        case "13"://积分
                            Intent intent13 = new Intent(mContext, IntergrationActivity.class);
                            mContext.startActivity(intent13);
                            break;
                        case "201"://跑团成员管理
                            Intent intent201 = new Intent(mContext, WebViewActivity.class);
                            intent201.putExtra("title", "跑团");
                            // The page address is UrlConstants.pageUrl plus a hash route plus
                            // query values concatenated as they are; for example, business id G1
                            // and userId 7 end with "?rungroupCode=G1&userCode=7".
                            intent201.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/runGroup/manageMember/index?rungroupCode="+infoBean.getMessageBusinessId()+"&userCode="+userId);
                            mContext.startActivity(intent201);
                            break;
                        case "202"://跑团详情
                            Intent intent202 = new Intent(mContext, WebViewActivity.class);
                            intent202.putExtra("title", "跑团");
                            intent202.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/runGroup/detail/index?rungroupCode="+infoBean.getMessageBusinessId());
                            mContext.startActivity(intent202);
                            break;
                        case "203":
                            Intent intent203 = new Intent(mContext, MainTabActivity.class);
                            intent203.putExtra("mIndex", 2);
                            mContext.startActivity(intent203);
                            break;
                        case "204"://活动详情
                            Intent intent204 = new Intent(mContext, WebViewActivity.class);
                            intent204.putExtra("title", "活动");
                            intent204.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/activity/detail/index?id="+infoBean.getMessageBusinessId());
                            mContext.startActivity(intent204);
                            break;
                        case "205"://活动报名详情
                            Intent intent205 = new Intent(mContext, WebViewActivity.class);
                            intent205.putExtra("title", "活动");
                            // The creator view is requested by a fixed isCreator=true query value,
                            // whatever the message says.
                            intent205.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/activity/signUpMember/index?activityCode="+infoBean.getMessageBusinessId()+"&isCreator=true");
                            mContext.startActivity(intent205);
                            break;
                        case "206"://活动列表
                            Intent intent206 = new Intent(mContext, WebViewActivity.class);
                            intent206.putExtra("title", "活动");
                            // Types 206 to 209 open fixed routes and ignore the business id.
                            intent206.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/runGroup/runningActivities/index");
                            mContext.startActivity(intent206);
                            break;
                        case "207"://我的跑团
                            Intent intent207 = new Intent(mContext, WebViewActivity.class);
                            intent207.putExtra("title", "跑团");
                            intent207.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/user/myRunGroup/index");
                            mContext.startActivity(intent207);
                            break;
                        case "208"://跑团榜单
                            Intent intent208 = new Intent(mContext, WebViewActivity.class);
                            intent208.putExtra("title", "跑团积分榜");
                            intent208.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/runGroup/rankOfRun/index");
                            mContext.startActivity(intent208);
                            break;
                        case "209"://活动榜单
                            Intent intent209 = new Intent(mContext, WebViewActivity.class);
                            intent209.putExtra("title", "跑团活动榜");
                            // Type 209 uses the same route as type 208; only the title extra
                            // differs.
                            intent209.putExtra("url", UrlConstants.pageUrl+"index.html#/pages/runGroup/rankOfRun/index");
                            mContext.startActivity(intent209);
                            break;
                        case "210"://跑团任务详情
                            // Reads the login flag from SPUtil with false supplied as the default
                            // argument; only a true value opens the task detail, which receives
                            // the business id as the "id" string extra.
                            if (SPUtil.getSPData(mContext, SPUtil.IS_LOGIN, false)) {
                                Intent intent210 = new Intent(mContext, TaskDetailActivity.class);
                                intent210.putExtra("id", infoBean.getMessageBusinessId());
                                mContext.startActivity(intent210);
                            } else {
                                toLogin();
                            }
                            break;
                        case "211"://学校渠道
                            if (SPUtil.getSPData(mContext, SPUtil.IS_LOGIN, false)) {
                                // With the user type read back, 1 and 2 open the school channel;
                                // any other value, including the 0 supplied as the default, opens
                                // identity authentication with flag 0.
                                int types = SPUtil.getSPData(mContext, SPUtil.USER_TYPE, 0);
                                if (types == 1 || types == 2) {
                                    Intent intent210 = new Intent(mContext, SchoolChannelActivity.class);
                                    mContext.startActivity(intent210);
                                } else {
                                    Intent intentAuth = new Intent(mContext, IdentityAuthActivity.class);
                                    intentAuth.putExtra("flag", 0);
                                    mContext.startActivity(intentAuth);
                                }
                            }else {
                                toLogin();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Shared by types 210 and 211 when the login flag is false; it starts LoginPasswordActivity
     * with no extras, so the tapped message's target is not handed on.
     */
    private void toLogin(){
        Intent intent = new Intent(mContext, LoginPasswordActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Returns the live size of mList, so a null list throws here.
        return mList.size();
    }

    /**
     * Looks up each view once per inflated row so binding does not search the layout again; any id
     * missing from msg_detail_list_item leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;//日期
        TextView tv_msg_title;
        TextView tv_msg_desc;
        LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
            tv_msg_desc = itemView.findViewById(R.id.tv_msg_desc);
            ll_root = itemView.findViewById(R.id.ll_root);
        }
    }

}
