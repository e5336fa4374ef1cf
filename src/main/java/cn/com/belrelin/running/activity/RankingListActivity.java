/*
 * Shows a ranking list of matches from one POST request. onCreate styles the title bar, then
 * initView wires reload and back and sets the layout manager, and initData posts the request and
 * shows a loading dialog. On success the JSON is checked for code "00". setAllData then dispatches
 * on the action to dealRankingListMatchData, which builds a fresh adapter for the returned list.
 * Each row shows name, date, place, image, a badge for the first three rows and a status. Tapping
 * the row or its button opens MatchDetailActivity with that match's id.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RankingListBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RankingListActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.rcv_match_list)
    RecyclerView mRcvMatchList;
    @BindView(R.id.tv_nomore)
    TextView mTvNomore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        // Binding must follow setContentView: the generated binding looks the views up in the
        // window's decor view and fails if a required view is absent.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        setTvTitleTxt("报名排行榜");
        initView();
        initData();

    }

    private void initView() {
        // tv_reload_base comes from BaseActivity; clicking it simply re-posts the same request
        // through initData.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the layout manager is set here; the adapter is attached later, after a non-empty
        // response arrives.
        mRcvMatchList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // This activity is the callback, so the response comes back through onSuccess or onFail,
        // and both dismiss the dialog opened on the next line.
        new NetworkUtil(this, NetworkAction.RankingListMatch, null, 0, this).post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // BaseBean is read only for code and msg; the same JSON is parsed again into
        // RankingListBean once the code is "00". Any other code shows the server's msg as a toast
        // and leaves the list unchanged.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }


    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Failure only dismisses the dialog; no toast is shown and the list keeps its previous
        // content.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // RankingListMatch is the only action this screen posts; any other action is ignored.
        switch (action) {
            case RankingListMatch:
                dealRankingListMatchData(jsonData);
                break;
            default:
                break;
        }
    }

    private void dealRankingListMatchData(String data) {

        // When the returned list is empty no adapter is set, so the RecyclerView keeps whatever it
        // showed before (nothing on the first load).
        final RankingListBean.ResultsBean results = new Gson().fromJson(data, RankingListBean.class).getResults();
        if (results.getList().size() > 0) {
            final List<RankingListBean.ResultsBean.ListBean> dataList = results.getList();
            // A new adapter is built on every successful load; convert runs each time a row is
            // bound, with the row's position in dataList.
            CommonAdapter<RankingListBean.ResultsBean.ListBean> adapter = new CommonAdapter<RankingListBean.ResultsBean.ListBean>(this, R.layout.match_ranking_list, dataList) {
                @Override
                protected void convert(final ViewHolder holder, RankingListBean.ResultsBean.ListBean o, final int position) {
                    holder.setText(R.id.tv_match_name, dataList.get(position).getMatchName());
                    // Only the first ten characters of the date are shown, so the value must be at
                    // least ten characters long.
                    holder.setText(R.id.tv_match_date, dataList.get(position).getMatchDate().substring(0,10));
                    // The country is shown only when place and city are both empty and the country
                    // is not; otherwise place and city are joined by a space, e.g. place "A" and
                    // city "B" give "A B".
                    if (TextUtils.isEmpty(dataList.get(position).getMatchPlace()) && TextUtils.isEmpty(dataList.get(position).getMatchCity()) &&
                            !TextUtils.isEmpty(dataList.get(position).getMatchCountry())) {
                        holder.setText(R.id.tv_position, dataList.get(position).getMatchCountry());
                    } else {
                        holder.setText(R.id.tv_position, dataList.get(position).getMatchPlace() + " " + dataList.get(position).getMatchCity());
                    }

                    ImageView iv = (ImageView) holder.getView(R.id.iv_match_img);
                    MyUtils.loadImg(RankingListActivity.this, iv, dataList.get(position).getMatchImageUrl());

                    // Rows 0, 1 and 2 get the icon_list1 to icon_list3 badges. Every other row
                    // hides the badge explicitly, because a recycled row may still show one from
                    // an earlier position.
                    if (position < 3) {
                        holder.setVisible(R.id.iv_list_label, true);
                        switch (position) {
                            case 0:
                                holder.setImageResource(R.id.iv_list_label, R.mipmap.icon_list1);
                                break;
                            case 1:
                                holder.setImageResource(R.id.iv_list_label, R.mipmap.icon_list2);
                                break;
                            case 2:
                                holder.setImageResource(R.id.iv_list_label, R.mipmap.icon_list3);
                                break;
                        }
                    } else {
                        holder.setVisible(R.id.iv_list_label, false);
                    }

                    // Each status sets both btn_reg and tv_match_status, because a recycled row
                    // keeps the previous row's state. Status 3 re-enables the button that status 6
                    // disables. A status outside 2 to 6 clears the status text.
                    switch (results.getList().get(position).getMatchStatus()) {
                        case 2://未开始
                            holder.setVisible(R.id.btn_reg, false);
                            holder.setVisible(R.id.tv_match_status, true);
                            holder.setText(R.id.tv_match_status, "· 未开始");
                            break;
                        case 3://报名中
                            final Button btn = (Button) holder.getView(R.id.btn_reg);
                            holder.setVisible(R.id.btn_reg, true);
                            holder.setBackgroundRes(R.id.btn_reg, R.drawable.btn_match_reg_enable);
                            holder.setText(R.id.btn_reg, "立即报名");
                            btn.setEnabled(true);
                            holder.setVisible(R.id.tv_match_status, false);
                            break;
                        case 4://即将开赛
                            holder.setVisible(R.id.btn_reg, false);
                            holder.setVisible(R.id.tv_match_status, true);
                            holder.setText(R.id.tv_match_status, "· 即将开赛");
                            break;
                        case 5://赛事进行中
                            holder.setVisible(R.id.btn_reg, false);
                            holder.setVisible(R.id.tv_match_status, true);
                            holder.setText(R.id.tv_match_status, "· 赛事进行中");
                            break;
                        case 6://已结束
                            holder.setVisible(R.id.btn_reg, true);
                            holder.setVisible(R.id.tv_match_status, false);
                            holder.setBackgroundRes(R.id.btn_reg, R.drawable.btn_match_reg_disable);
                            holder.getView(R.id.btn_reg).setEnabled(false);
                            holder.setText(R.id.btn_reg, "已结束");
                            break;
                        default:
                            holder.setText(R.id.tv_match_status, "");
                            break;
                    }

                    // The listener is reattached on each bind and captures that bind's position.
                    // It stays attached even when the button is hidden. For status 6 the button is
                    // disabled, so taps on it do not arrive.
                    holder.setOnClickListener(R.id.btn_reg, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(RankingListActivity.this, MatchDetailActivity.class);
                            intent.putExtra("match_id", dataList.get(position).getMatchId());
                            startActivity(intent);
                        }
                    });
                    // Tapping anywhere on the row root opens the same detail screen as the button.
                    holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(RankingListActivity.this, MatchDetailActivity.class);
                            intent.putExtra("match_id", dataList.get(position).getMatchId());
                            startActivity(intent);
                        }
                    });
                }
            };
            // Setting a new adapter replaces the previous one, so a reload redraws the list from
            // the new data.
            mRcvMatchList.setAdapter(adapter);
        }

    }

}
