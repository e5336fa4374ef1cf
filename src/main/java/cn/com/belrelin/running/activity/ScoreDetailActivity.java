/*
 * Shows one race result passed in through the "score_data" intent extra, and fills in the rest
 * from the server. onCreate sets up the title bar, then initView wires the buttons and the list,
 * then initData copies the extra's fields into the views and posts a ScoreDetail request. Replies
 * to both requests come back through onSuccess, which checks the common code and hands the JSON to
 * setAllData. setAllData sends ScoreDetail replies to dealScoreData and share info to share. The
 * share button posts a second request keyed by subScoreId, which initData sets from the extra.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ScoreDetailData;
import cn.com.belrelin.running.bean.ScoreMatchDataBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ScoreDetailActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.iv_match_img)
    ImageView ivMatchImg;
    @BindView(R.id.tv_racer_name)
    TextView tvRacerName;
    @BindView(R.id.iv_match_type)
    ImageView ivMatchType;
    @BindView(R.id.iv_racer_sex)
    ImageView ivRacerSex;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.tv_item_name)
    TextView tvItemName;
    @BindView(R.id.tv_match_date)
    TextView tvMatchDate;
    @BindView(R.id.tv_item_top_left)
    TextView tvItemTopLeft;
    @BindView(R.id.tv_item_top_left_desc)
    TextView tvItemTopLeftDesc;
    @BindView(R.id.tv_item_top_middle)
    TextView tvItemTopMiddle;
    @BindView(R.id.tv_item_top_middle_desc)
    TextView tvItemTopMiddleDesc;
    @BindView(R.id.tv_item_top_right)
    TextView tvItemTopRight;
    @BindView(R.id.tv_item_top_right_desc)
    TextView tvItemTopRightDesc;
    @BindView(R.id.tv_item_bottom_left)
    TextView tvItemBottomLeft;
    @BindView(R.id.tv_item_bottom_left_desc)
    TextView tvItemBottomLeftDesc;
    @BindView(R.id.tv_item_bottom_middle)
    TextView tvItemBottomMiddle;
    @BindView(R.id.tv_item_bottom_middle_desc)
    TextView tvItemBottomMiddleDesc;
    @BindView(R.id.tv_item_bottom_right)
    TextView tvItemBottomRight;
    @BindView(R.id.tv_item_bottom_right_desc)
    TextView tvItemBottomRightDesc;
    @BindView(R.id.tv_champion_score)
    TextView tvChampionScore;
    @BindView(R.id.tv_champion_score_man)
    TextView tvChampionScoreMan;
    @BindView(R.id.tv_champion_score_woman)
    TextView tvChampionScoreWoman;
    @BindView(R.id.rcv_group_list)
    RecyclerView rcvGroupList;

    /**
     * The result chosen on the previous screen, read from the intent in initData and not changed
     * afterwards.
     */
    private ScoreMatchDataBean.ResultsBean.ListBean scoreInfo;
    /**
     * Result id sent as subScoreId in the detail request and as businessId in the share request;
     * it stays 0 until initData runs.
     */
    private int subScoreId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setShowTitle is called before super.onCreate. initView and initData run last, after
        // ButterKnife.bind has filled the view fields they use.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.score_detail));
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(true);
        setTitleRightImg(R.drawable.icon_share);
        initView();
        initData();
    }

    private void initData() {
        // The extra must be present; if it is missing, scoreInfo is null and the next line throws
        // NullPointerException.
        scoreInfo = (ScoreMatchDataBean.ResultsBean.ListBean) getIntent().getSerializableExtra("score_data");
        setTvTitleTxt(scoreInfo.getMatchName());
        // Keeps the first ten characters of the match date; a date string shorter than ten
        // characters makes substring throw.
        tvMatchDate.setText(scoreInfo.getMatchDate().substring(0, 10));
        tvItemName.setText(scoreInfo.getItemName());
        tvItemTopLeft.setText(scoreInfo.getFFinishedTime());
        tvItemTopMiddle.setText(scoreInfo.getFGoodScore());
        tvItemBottomMiddle.setText(String.valueOf(scoreInfo.getFRankNum()));
        subScoreId = scoreInfo.getId();
        //设置头像
        MyUtils.loadImg(this, ivMatchImg, scoreInfo.getNickImg());
        //设置种类
        if (scoreInfo.getProjectType() == 1) {
            // Type 1 shows icon_all_marathon and type 2 shows icon_half_marathon; any other type
            // leaves the image the layout set.
            ivMatchType.setImageResource(R.mipmap.icon_all_marathon);
        } else if (scoreInfo.getProjectType() == 2) {
            ivMatchType.setImageResource(R.mipmap.icon_half_marathon);
        }
        //网络请求
        Map<String, String> params = new HashMap<>();
        // The id is sent as a decimal string, so id 57 becomes "57".
        params.put("subScoreId", String.valueOf(subScoreId));
        // This activity is passed as the callback, so the reply arrives in onSuccess or onFail;
        // both close the dialog opened on the next line.
        new NetworkUtil(this, NetworkAction.ScoreDetail, params, 1, this).post();
        loadingDialog();
    }

    private void initView() {
        // Reload runs initData again, which re-reads the extra, refills the views and posts a
        // fresh detail request.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Share first asks the server for the share text. The reply goes through onSuccess to the
        // GetShareInfo branch, which calls share only when results is not null.
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> topMap = new HashMap<>();
                topMap.put("userId", "" + userId);
                topMap.put("businessId", "" + subScoreId);
                topMap.put("type", "2");
                new NetworkUtil(ScoreDetailActivity.this, NetworkAction.GetShareInfo, topMap, 1, ScoreDetailActivity.this).post();
                loadingDialog();
            }
        });
        rcvGroupList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Every reply is first parsed into BaseBean only to read code and msg. On code "00",
        // setAllData parses the same raw JSON again into that action's own bean. Any other code
        // shows msg as a toast and leaves the views as they are.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the loading dialog; the views keep what initData put in
        // them.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case ScoreDetail:
                dealScoreData(jsonData);
                break;
            case GetShareInfo:
                //获取分享信息
                ShareInfoBean.ResultsBean results = new Gson().fromJson(jsonData, ShareInfoBean.class).getResults();
                if (results != null) {
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(),
                            results.getShareIconUrl(), results.getShareMiniPath());
                }
                break;
            default:
                break;
        }
    }

    private void dealScoreData(String jsonData) {
        Gson gson = new Gson();
        // Expects results to be present. Each call builds a new adapter over the sub score list
        // and replaces any earlier one, so a reload does not stack rows.
        ScoreDetailData bean = gson.fromJson(jsonData, ScoreDetailData.class);
        final ScoreDetailData.ResultsBean detailData = bean.getResults();
        tvRacerName.setText(detailData.getName());
        // The ranking is wrapped in a colored font tag, so a ranking of 12 shows as "NO.12" in
        // color inside the sentence.
        tvRange.setText(Html.fromHtml("本场赛事您获得了 <font color=\"#E87722\">" +
                "NO." + detailData.getRankings() + "</font> 名！"));
        tvItemTopRight.setText(String.valueOf(detailData.getAverageSpeed()));
        tvItemBottomLeft.setText(String.valueOf(detailData.getIntegral()));
        tvItemBottomRight.setText(String.valueOf(detailData.getGroupScore()));
        tvChampionScore.setText(detailData.getChampion());
        tvChampionScoreMan.setText(detailData.getChampionMan());
        tvChampionScoreWoman.setText(detailData.getChampionWoMan());
        CommonAdapter mAdapter = new CommonAdapter(this, R.layout.score_detail_group_list_item, detailData.getSubScore()) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                // The row is read again from detailData.getSubScore() by position, rather than
                // taken from the o parameter.
                ScoreDetailData.ResultsBean.SubScoreBean info = detailData.getSubScore().get(position);
                holder.setText(R.id.tv_group_title, info.getScoreName());
                holder.setText(R.id.tv_group_date, String.valueOf(info.getScoreDate()));
            }
        };
        rcvGroupList.setAdapter(mAdapter);
    }
}
