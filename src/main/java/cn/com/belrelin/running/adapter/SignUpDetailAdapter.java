/*
 * Lists the players of a sign-up in a RecyclerView, one row per player bean, with a single view
 * type. Each row shows name, sex, certificate code and mobile, and the substatus string decides
 * whether the row shows a status icon or an edit button. Substatus "3" shows the edit button,
 * which starts AddOrEditRacerInfoActivity with type 0 and the player id. Substatuses 1, 2 and 4 to
 * 9 each show their own icon, and every other value hides both views.
 */
package cn.com.belrelin.running.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.belrelin.running.activity.AddOrEditRacerInfoActivity;
import cn.com.belrelin.running.bean.SignUpDetailDetailBean;
import cn.com.readygo.R;

import java.util.ArrayList;

public class SignUpDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This may be null, and getItemCount then reports an empty list.
     */
    private ArrayList<SignUpDetailDetailBean.ResultsBean.DetailBean.PlayerBean> mDataList;

    public SignUpDetailAdapter(Context context,
                               ArrayList<SignUpDetailDetailBean.ResultsBean.DetailBean.PlayerBean> mDataList) {
        mContext = context;
        this.mDataList = mDataList;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate with the parent's context, and attachToRoot is false because RecyclerView
        // attaches rows itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = new ItemViewHolderOne(inflater.inflate(R.layout
                .view_signup_detail_list, parent, false));
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SignUpDetailDetailBean.ResultsBean.DetailBean.PlayerBean info = mDataList.get(position);
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolderOne.
        ItemViewHolderOne itemViewHolder = (ItemViewHolderOne) holder;
        Context context = itemViewHolder.convertView.getContext(); // 把context缓存
        itemViewHolder.SetItemViewData(context, info);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private class ItemViewHolderOne extends RecyclerView.ViewHolder {
        View convertView;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_id_card;
        TextView tv_mobile;
        ImageView iv_check_result;
        ImageView tv_edit;


        ItemViewHolderOne(View convertView) {
            super(convertView);
            this.convertView = convertView;
            this.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            this.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            this.tv_id_card = (TextView) convertView.findViewById(R.id.tv_id_card);
            this.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            this.iv_check_result = (ImageView) convertView.findViewById(R.id.iv_check_result);
            this.tv_edit = (ImageView) convertView.findViewById(R.id.tv_edit);
        }

        void SetItemViewData(Context context, final SignUpDetailDetailBean
                .ResultsBean.DetailBean.PlayerBean info) {
            this.tv_name.setText(info.getPlayerName());
            // Only 1 maps to 男, and any other value, including 0, shows 女.
            this.tv_sex.setText(((info.getSex() == 1) ? "男" : "女"));
            this.tv_id_card.setText(info.getCertCode());
            this.tv_mobile.setText(info.getMobile());

            // 审核结果 1审核通过 2不通过 3待提交 4待审核 5待获取审核码 6未获取，待审核 7已获取，待审核 8待审核通过 9待审核不通过
            if (info.getSubstatus().equals("3")) {
                // Each branch sets both the icon's and the edit view's visibility, so a recycled
                // row never keeps the previous row's state. Substatus must not be null, since
                // equals is called on it, and the comparison is exact text, so "03" would fall to
                // the last branch.
                this.iv_check_result.setVisibility(View.GONE);
                this.tv_edit.setVisibility(View.VISIBLE);
                // The click listener is only set for status 3. Other branches make the edit view
                // GONE, so a listener left from an earlier bind cannot be clicked.
                this.tv_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AddOrEditRacerInfoActivity.class); // 编辑跳转页面
                        intent.putExtra("type", 0);
                        // The player id goes through String.valueOf as a String extra, so the
                        // receiving screen has to read it with getStringExtra.
                        intent.putExtra("playerId", String.valueOf(info.getPlayerId()));
                        mContext.startActivity(intent);
                    }
                });
            } else if (info.getSubstatus().equals("1")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 审核通过
                this.iv_check_result.setImageResource(R.drawable.iv_apply_success);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("2")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 审核未通过
                this.iv_check_result.setImageResource(R.drawable.iv_apply_fail);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("4")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 待审核
                this.iv_check_result.setImageResource(R.drawable.iv_wait_get_1);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("5")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 等待获取审核码
                this.iv_check_result.setImageResource(R.drawable.iv_get_check_2);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("6")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 未获取待审核
                this.iv_check_result.setImageResource(R.drawable.iv_not_get_1);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("7")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 已获取待审核
                this.iv_check_result.setImageResource(R.drawable.iv_has_wait_3);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("8")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 待审核通过
                this.iv_check_result.setImageResource(R.drawable.iv_wait_success);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("9")) {
                this.iv_check_result.setVisibility(View.VISIBLE); // 待审核不通过
                this.iv_check_result.setImageResource(R.drawable.iv_wait_fail);
                this.tv_edit.setVisibility(View.GONE);
            } else if (info.getSubstatus().equals("10")) {
                // Status 10 and any value not listed hide both views, which leaves the row with
                // only its text.
                this.iv_check_result.setVisibility(View.GONE);
                this.tv_edit.setVisibility(View.GONE);
            } else {
                this.iv_check_result.setVisibility(View.GONE);
                this.tv_edit.setVisibility(View.GONE);
            }

        }

    }
}
