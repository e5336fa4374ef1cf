/*
 * Shows the match list for this week or next week, chosen by the "matchType" intent extra (0 or
 * 1), in a RecyclerView. onCreate binds the views, sets the title and posts the matching request.
 * NetworkUtil then calls back onSuccess or onFail; onSuccess checks the response code before
 * setAllData parses the full bean and dealMatchListData builds a new adapter. Each row's look
 * depends on its match status, and rows still taking entries run a TimerTextView countdown to the
 * entry deadline. Tapping a row or its button opens MatchDetailActivity with the match id.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RankingListBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class CurrentOrNextWeekActivity extends BaseActivity implements AsyncHttpCallBack {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.rcv_match_list)
    RecyclerView mRcvMatchList;
    /**
     * Read once from the intent in onCreate and used again by every reload. Any value other than 0
     * or 1 leaves the title unset and sends no request.
     */
    private int matchType = 0;//0本周赛事1下周赛事
    /**
     * Parses both the server's current time and each match's entry end time. Strings not in this
     * exact pattern raise ParseException in the row binder.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_or_next_week);
        // Must come before initView, which uses mRcvMatchList and would otherwise find the field
        // still null.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTitltBackground(this.getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        matchType = getIntent().getIntExtra("matchType", 0);
        initView();
        switch (matchType) {
            case 0:
                setTvTitleTxt("本周赛事");
                break;
            case 1:
                setTvTitleTxt("下周赛事");
                break;
        }
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initData();
    }

    private void initView() {
        // The reload button from BaseActivity repeats the same request, so a failed or stale load
        // can be retried without leaving the screen.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The layout manager is set here, before any adapter arrives from a response.
        mRcvMatchList.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both branches post with no parameters and the flag 0, then show the loading dialog that
     * onSuccess and onFail dismiss.
     */
    private void initData() {
        switch (matchType) {
            case 0:
                new NetworkUtil(this, NetworkAction.QueryCurrentMatchList, null, 0, this).post(); // action行为表明是什么请求接口
                loadingDialog();
                break;
            case 1:
                new NetworkUtil(this, NetworkAction.QueryNextMatchList, null, 0, this).post();
                loadingDialog();
                break;
        }

    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    /**
     * Both actions map the same RankingListBean shape, so the two cases differ only in which
     * request produced the data.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryCurrentMatchList:
                RankingListBean currentOrNextWeekMatchDataBean = new Gson().fromJson(jsonData, RankingListBean.class);
                dealMatchListData(currentOrNextWeekMatchDataBean.getResults());
                break;
            case QueryNextMatchList:
                RankingListBean nextOrNextWeekMatchDataBean = new Gson().fromJson(jsonData, RankingListBean.class);
                dealMatchListData(nextOrNextWeekMatchDataBean.getResults());
                break;

        }
    }

    /**
     * A non-empty list replaces the adapter on every call. An empty list shows a toast and
     * removes the previous adapter.
     */
    private void dealMatchListData(final RankingListBean.ResultsBean results) {
        if (results.getList().size() > 0) {
            final List<RankingListBean.ResultsBean.ListBean> dataList = results.getList();
            CommonAdapter<RankingListBean.ResultsBean.ListBean> commonAdapter = new CommonAdapter<RankingListBean.ResultsBean.ListBean>(CurrentOrNextWeekActivity.this, R.layout.layout_macth_hot_and_search_list, dataList) {
                @Override
                protected void convert(ViewHolder holder, RankingListBean.ResultsBean.ListBean o, final int position) {
                    holder.setText(R.id.tv_match_name, dataList.get(position).getMatchName());
                    holder.setText(R.id.tv_count_right, dataList.get(position).getApplicationNum() + "人");
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_match_img);
                    MyUtils.loadImg(CurrentOrNextWeekActivity.this, imageView, dataList.get(position).getMatchImageUrl());
                    TimerTextView matchDate = holder.getView(R.id.tv_match_date);
                    // Rows are recycled, so a countdown still running from an earlier item is
                    // stopped before this item is bound.
                    if (matchDate.isRun()) {
                        matchDate.stopRun();
                    }
                    // Each status sets button visibility, background, text and enabled state
                    // itself, because a recycled holder still carries the values of the last item
                    // it showed.
                    switch (results.getList().get(position).getMatchStatus()) {
                        case 2://未开始
                            holder.setVisible(R.id.btn_reg, false);
                            holder.setVisible(R.id.tv_match_status, true);
                            holder.setText(R.id.tv_match_status, "· 未开始");
                            // The first ten characters are the yyyy-MM-dd part of a date in the
                            // pattern of sdf.
                            holder.setText(R.id.tv_match_date, dataList.get(position).getMatchDate().substring(0,10));
                            break;
                        case 3://报名中
                            holder.setVisible(R.id.btn_reg, true);
                            holder.setBackgroundRes(R.id.btn_reg, R.drawable.btn_match_reg_enable);
                            holder.setVisible(R.id.tv_match_status, false);
                            holder.setText(R.id.btn_reg, "立即报名");
                            holder.getView(R.id.btn_reg).setEnabled(true);
                            try {
                                //计算距报名截止的剩余时间
                                Map<String, Long> map = DateUtils.daysBetween(sdf.parse(results.getCurrentDate()),
                                        sdf.parse(dataList.get(position).getEnterEndDate()));
                                // setTimes receives the parts in the order day, hour, minute,
                                // second. For example, 1 day 2 hours 3 min 4 s becomes {1, 2, 3,
                                // 4}.
                                long[] times = new long[]{map.get("day"), map.get("hour"), map.get("min"), map.get("second")};

                                Log.e("times", "time" + map.toString());
                                // When all four parts are zero there is nothing to count down, so
                                // the row shows only the match date.
                                if (map.get("day")==0 && map.get("hour")==0 && map. get("min")==0 && map.get("second")==0){
                                    holder.setText(R.id.tv_match_date, dataList.get(position).getMatchDate().substring(0,10));
                                }else {
                                    TimerTextView tvTime = holder.getView(R.id.tv_match_date);
                                    // The tip text is the match date plus an opening bracket and
                                    // label; the countdown runs after it.
                                    tvTime.setTitleTips(dataList.get(position).getMatchDate().substring(0,10)+" （报名截止倒计时：");
                                    // tvTime is the same view stopped above, so this starts a
                                    // countdown from this row's values.
                                    if (tvTime != null && !tvTime.isRun()) {
                                        tvTime.setTimes(times);
                                        tvTime.beginRun();
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 4://即将开赛
                            holder.setVisible(R.id.btn_reg, false);
                            holder.setVisible(R.id.tv_match_status, true);
                            holder.setText(R.id.tv_match_status, "· 即将开赛");
                            holder.setText(R.id.tv_match_date, dataList.get(position).getMatchDate().substring(0,10));
                            break;
                        case 5://进行中
                            holder.setVisible(R.id.btn_reg, false);
                            holder.setVisible(R.id.tv_match_status, true);
                            holder.setText(R.id.tv_match_status, "· 赛事进行中");
                            holder.setText(R.id.tv_match_date, dataList.get(position).getMatchDate().substring(0,10));
                            break;
                        case 6://已结束
                            holder.setVisible(R.id.btn_reg, true);
                            holder.setVisible(R.id.tv_match_status, false);
                            // For status 6 the button is still shown, but only as a label. A
                            // disabled view delivers no clicks, so only the row click opens the
                            // details.
                            holder.setBackgroundRes(R.id.btn_reg, R.drawable.btn_match_reg_disable);
                            holder.setText(R.id.btn_reg, "已结束");
                            holder.getView(R.id.btn_reg).setEnabled(false);
                            holder.setText(R.id.tv_match_date, dataList.get(position).getMatchDate().substring(0,10));
                            break;
                        default:
                            holder.setText(R.id.tv_match_status, "");
                            break;
                    }

                    // This button and the row click below both open MatchDetailActivity with the
                    // same match id.
                    holder.setOnClickListener(R.id.btn_reg, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CurrentOrNextWeekActivity.this, MatchDetailActivity.class);
                            intent.putExtra("match_id", dataList.get(position).getMatchId());
                            startActivity(intent);

                        }
                    });
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(CurrentOrNextWeekActivity.this, MatchDetailActivity.class);
                    intent.putExtra("match_id", dataList.get(position).getMatchId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
            mRcvMatchList.setAdapter(commonAdapter);
        } else {
            mRcvMatchList.setAdapter(null);
            ToastUtil.showToast(this, "暂无赛事");
        }
    }
}
