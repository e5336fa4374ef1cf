/*
 * Shows recommended running matches: counts for the current and next week, a horizontal hot-match
 * list and a vertical ranking list, plus entries that open filtered match lists. On first view
 * creation, init fills default counts and sets up both RecyclerViews. When the network is
 * available it posts four requests; otherwise it replays JSON cached under the same four keys.
 * Each response with code "00" goes through setAllData, which caches the raw JSON and refreshes
 * the matching section, but only while the ButterKnife bindings are live. Row, button and label
 * clicks launch detail or list activities with extras.
 */
package cn.com.belrelin.running.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.CurrentOrNextWeekActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MatchListActivity;
import cn.com.belrelin.running.activity.RankingListActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.CurrentWeekNumData;
import cn.com.belrelin.running.bean.RankingListBean;
import cn.com.belrelin.running.bean.TestDataBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐赛事
 */
public class RecommandMatchFragment extends BaseFragment implements AsyncHttpCallBack {


    /**
     * Non-null only while the views are bound. onSuccess checks it so that no view is touched
     * after onDestroyView has unbound them.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_match_left)
    TextView mTvMatchLeft;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_match_right)
    TextView mTvMatchRight;
    @BindView(R.id.rl_hot_match_title)
    RelativeLayout mRlHotMatchTitle;
    @BindView(R.id.tv_hot_match_more)
    TextView mTvHotMatchMore;
    @BindView(R.id.rcv_hot_match)
    RecyclerView mRcvHotMatch;
    @BindView(R.id.layout_yueye_race)
    LinearLayout mLayoutYueyeRace;
    @BindView(R.id.layout_healthy_race)
    LinearLayout mLayoutHealthyRace;
    @BindView(R.id.layout_abroad)
    LinearLayout mLayoutAbroad;
    @BindView(R.id.rl_registration_list_title)
    RelativeLayout mRlRegistrationListTitle;
    @BindView(R.id.rcv_register_list)
    RecyclerView mRcvRegisterList;
    @BindView(R.id.tv_register_list_more)
    TextView mTvRegisterListMore;
    @BindView(R.id.layout_internal)
    LinearLayout mLayoutInternal;
    /**
     * Root view kept for the fragment's whole life and returned again by later onCreateView calls.
     */
    private View view;

    /**
     * Used only to read the display width when sizing hot-match cards.
     */
    private WindowManager wm;
    /**
     * Default HTML labels with a count of 0. They are shown at start and again whenever a
     * week-count response carries an empty list.
     */
    String content1="本周赛事 <font color=\"#FE6026\">0</font> 场";
    String content2="下周赛事 <font color=\"#FE6026\">0</font> 场";

    private List<TestDataBean> mList = new ArrayList<>();
    private List<TestDataBean> mHotMatchList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so inflating and init() happen only
        // once per fragment instance; binding is redone whenever onDestroyView has unbound it.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_recommand_match, container, false);
            unbinder = ButterKnife.bind(this, view);
            init();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        // A reused view may still be attached to the previous container. Returning it with a
        // parent would make the framework throw when it adds the view again.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Runs once per fragment instance. It needs the bound views and mContext, so it must follow
     * ButterKnife.bind.
     */
    private void init() {
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        initData();
        mRcvRegisterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvRegisterList.setNestedScrollingEnabled(false);

        LinearLayoutManager llm=    new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvHotMatch.setLayoutManager(llm);


        // Offline, each of the four cached responses is replayed through setAllData only if its
        // key holds a non-empty string. A key still at the empty default means nothing was cached,
        // so that section keeps its defaults.
        if (isNetworkOk()) {
            getCurrentMatchData();
        } else {
            if (!SPUtil.getSPData(getActivity(), UrlConstants.CurrentMatchUrl, "").equals("")){
                setAllData(NetworkAction.CurrenWeekMatch,  SPUtil.getSPData(getActivity(), UrlConstants.CurrentMatchUrl, ""));
            }
            if (!SPUtil.getSPData(getActivity(), UrlConstants.nextMatchUrl, "").equals("")){
                setAllData(NetworkAction.NextWeekMatch, SPUtil.getSPData(getActivity(), UrlConstants.nextMatchUrl, ""));
            }
            if (!SPUtil.getSPData(getActivity(),  UrlConstants.MacthRecommand, "").equals("")){
                setAllData(NetworkAction.MacthRecommand, SPUtil.getSPData(getActivity(), UrlConstants.MacthRecommand, ""));
            }
            if (!SPUtil.getSPData(getActivity(), UrlConstants.RankingList, "").equals("")){
                setAllData(NetworkAction.RankingList, SPUtil.getSPData(getActivity(), UrlConstants.RankingList, ""));
            }
        }


    }


    private void initData() {
        // Html.fromHtml turns the font tag into coloured text around the count.
        mTvMatchLeft.setText(Html.fromHtml(content1));
        mTvMatchRight.setText(Html.fromHtml(content2));
    }

    /**
     * Posts four independent requests, each with this fragment as callback. Every reply arrives
     * separately in onSuccess or onFail tagged with its NetworkAction, so the sections can update
     * in any order.
     */
    private void getCurrentMatchData() {
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.CurrenWeekMatch, null, 0, getActivity());
        networkUtil.post();

        NetworkUtil networkUtil1 = new NetworkUtil(this, NetworkAction.NextWeekMatch, null, 0, getActivity());
        networkUtil1.post();

        NetworkUtil networkUtil2 = new NetworkUtil(this, NetworkAction.MacthRecommand, null, 0, getActivity());
        networkUtil2.post();

        NetworkUtil networkUtil3=new NetworkUtil(this,NetworkAction.RankingList,null,0,getActivity());
        networkUtil3.post();
        // The dialog is opened after all four posts. Both onSuccess and onFail call destroyDialog
        // for every reply.
        loadingDialog();
    }


    /**
     * 热门排名列表数据适配
     */
    private void setRankingListAdapter(final List<RankingListBean.ResultsBean.ListBean> rankList) {

        // A fresh adapter over rankList is built on every ranking response and replaces the
        // previous one. convert and both click handlers read rankList directly by position.
        CommonAdapter<RankingListBean.ResultsBean.ListBean> rankingListAdapter = new CommonAdapter<RankingListBean.ResultsBean.ListBean>(getActivity(), R.layout.registeration_item_layout, rankList) {

            @Override
            protected void convert(ViewHolder holder, RankingListBean.ResultsBean.ListBean o, final int position) {


                holder.setText(R.id.tv_match_name, rankList.get(position).getMatchName());

                // Keeps only the first ten characters of the match date. The server string must
                // therefore have at least ten characters, or substring throws
                // StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_match_date, rankList.get(position).getMatchDate().substring(0, 10));

                // An isInternal of "1" shows place and city joined by a space. Any other value,
                // including null, shows the country instead.
                if (TextUtils.equals(rankList.get(position).getIsInternal(), "1")) {
                    holder.setText(R.id.tv_position, rankList.get(position).getMatchPlace() + " " + rankList.get(position).getMatchCity());
                } else {
                    holder.setText(R.id.tv_position, rankList.get(position).getMatchCountry());
                }

                ImageView iv = holder.getView(R.id.iv_img);
                MyUtils.loadImg(mContext, iv, rankList.get(position).getMatchImageUrl());
                // Positions 0, 1 and 2 get the first, second and third label icons. From position
                // 3 on the label is hidden, which also clears an icon left on a recycled holder.
                if (position < 3) {
                    holder.setVisible(R.id.iv_label, true);
                    switch (position) {
                        case 0:
                            holder.setImageResource(R.id.iv_label, R.mipmap.icon_list1);
                            break;
                        case 1:
                            holder.setImageResource(R.id.iv_label, R.mipmap.icon_list2);
                            break;
                        case 2:
                            holder.setImageResource(R.id.iv_label, R.mipmap.icon_list3);
                            break;
                    }
                } else {
                    holder.setVisible(R.id.iv_label, false);
                }
                //2:报名即将开始 3:立即报名 4:即将开赛 5:已开赛 6:已结束
                switch (rankList.get(position).getMatchStatus()) {
                    case 2:
                        holder.getView(R.id.btn_registeration).setEnabled(false);
                        holder.setText(R.id.btn_registeration, "报名即将开始");
                        holder.setBackgroundRes(R.id.btn_registeration, R.drawable.match_btn_bg_blue);
                        break;
                    case 3:
                        Button btn = (Button) holder.getView(R.id.btn_registeration);
                        holder.setVisible(R.id.btn_registeration, true);
                        holder.setBackgroundRes(R.id.btn_registeration, R.drawable.match_btn_bg_orange);
                        holder.setText(R.id.btn_registeration, "立即报名");
                        btn.setEnabled(true);
                        break;
                    case 4:
                        holder.setText(R.id.btn_registeration, "即将开赛");
                        holder.getView(R.id.btn_registeration).setEnabled(false);
                        holder.setBackgroundRes(R.id.btn_registeration, R.drawable.match_btn_bg_yellow);
                        break;
                    case 5:
                        holder.setText(R.id.btn_registeration, "已开赛");
                        holder.getView(R.id.btn_registeration).setEnabled(false);
                        holder.setBackgroundRes(R.id.btn_registeration, R.drawable.match_btn_bg_pink);
                        break;
                    case 6:
                        holder.setText(R.id.btn_registeration, "已结束");
                        holder.getView(R.id.btn_registeration).setEnabled(false);
                        holder.setBackgroundRes(R.id.btn_registeration, R.drawable.match_btn_bg_gray);
                        break;

                }

                // The listener is set again on every bind, so it always uses this binding's
                // position. Like the row click, it opens MatchDetailActivity with the match id.
                holder.setOnClickListener(R.id.btn_registeration, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (rankList.get(position) != null) {
                            Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                            intent.putExtra("match_id", rankList.get(position).getMatchId());
                            startActivity(intent);
                        }
                    }
                });


            }
        };


        rankingListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                intent.putExtra("match_id", rankList.get(position).getMatchId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRcvRegisterList.setAdapter(rankingListAdapter);

    }


    /**
     * 热门赛事横向列表数据适配
     */
    private void setMacthRecommandListAdapter(final List<RankingListBean.ResultsBean.ListBean> matchList) {

        CommonAdapter<RankingListBean.ResultsBean.ListBean> adapter = new CommonAdapter<RankingListBean.ResultsBean.ListBean>(getActivity(), R.layout.hotmatch_item_layout, matchList) {
            @Override
            protected void convert(ViewHolder holder, RankingListBean.ResultsBean.ListBean o, int position) {
                // Each card is as wide as the screen width divided by 1.8, truncated to int. On a
                // 1080-pixel-wide display that is 600 pixels, so about 1.8 cards are visible at
                // once.
                ViewGroup.LayoutParams layoutParams=holder.getView(R.id.layout_root).getLayoutParams();
                layoutParams.width= (int) (wm.getDefaultDisplay().getWidth()/1.8);
                holder.getView(R.id.layout_root).setLayoutParams(layoutParams);
                holder.setText(R.id.tv_hotmatch_name, matchList.get(position).getMatchName());

                ImageView iv = holder.getView(R.id.iv_hotmatch_img);
                MyUtils.loadImg(mContext, iv, matchList.get(position).getMatchImageUrl());
            }
        };

        // Tapping a card opens MatchDetailActivity with that match's id under "match_id".
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                intent.putExtra("match_id", matchList.get(position).getMatchId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRcvHotMatch.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field. Resetting unbinder to null makes onSuccess skip later
        // updates and lets the next onCreateView bind the kept view again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Dispatches on the clicked view's id. The week labels open CurrentOrNextWeekActivity with
     * matchType 0 for the left label and 1 for the right. The other entries open MatchListActivity
     * with "laod_type" 0 for the hot list, or 1 plus "internal" and "match_type" filters. Each
     * filtered entry fills exactly one of the two filters and passes an empty string for the
     * other.
     */
    @OnClick({R.id.tv_match_left, R.id.tv_match_right, R.id.tv_hot_match_more, R.id.layout_yueye_race,
            R.id.layout_healthy_race, R.id.layout_abroad, R.id.layout_internal, R.id.tv_register_list_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_match_left:
                Intent intent = new Intent(getActivity(), CurrentOrNextWeekActivity.class);
                intent.putExtra("matchType", 0);
                startActivity(intent);
                break;
            case R.id.tv_match_right:
                Intent intent2 = new Intent(getActivity(), CurrentOrNextWeekActivity.class);
                intent2.putExtra("matchType", 1);
                startActivity(intent2);
                break;
            case R.id.tv_hot_match_more:
                Intent hotIntent=new Intent(getActivity(), MatchListActivity.class);
                hotIntent.putExtra("laod_type",0);
                startActivity(hotIntent);
                break;
            case R.id.layout_yueye_race:
                Intent ovr=new Intent(getActivity(),MatchListActivity.class);
                ovr.putExtra("laod_type",1);
                ovr.putExtra("internal","");
                ovr.putExtra("match_type","5");
                startActivity(ovr);
                break;
            case R.id.layout_healthy_race:
                Intent healthy =new Intent(getActivity(),MatchListActivity.class);
                healthy.putExtra("laod_type",1);
                healthy.putExtra("internal","");
                healthy.putExtra("match_type","4");
                startActivity(healthy);
                break;
            case R.id.layout_abroad:
                Intent abroad=new Intent(getActivity(),MatchListActivity.class);
                abroad.putExtra("laod_type",1);
                abroad.putExtra("internal","2");
                abroad.putExtra("match_type","");
                startActivity(abroad);
                break;
            case R.id.layout_internal:
                Intent internal=new Intent(getActivity(),MatchListActivity.class);
                internal.putExtra("laod_type",1);
                internal.putExtra("internal","1");
                internal.putExtra("match_type","");
                startActivity(internal);
                break;
            // The ranking list's more link opens RankingListActivity with no extras.
            case R.id.tv_register_list_more:
                startActivity(new Intent(getActivity(),RankingListActivity.class));
                break;
        }
    }



    /**
     * Only the common BaseBean envelope is parsed first. Code "00" means success; any other code
     * shows the server's message as a toast. A successful reply that arrives after onDestroyView
     * is neither shown nor cached, because setAllData is skipped.
     */
    @Override
    public void onSuccess(final NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            if (unbinder != null) {
                setAllData(action,jsonData);
            }
        } else {
            ToastUtil.showToast(getContext(), bean.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failure only closes the dialog. The section keeps whatever it already shows, whether
        // cached data or the defaults.
        destroyDialog();
    }

    /**
     * Shared by live replies and offline replays. Each case first writes jsonData under the
     * action's cache key, then parses the payload into the bean type for that action. Because of
     * this, a replay writes the same string back.
     */
    private void setAllData(NetworkAction action,String jsonData){
        switch (action){
            case CurrenWeekMatch:
                SPUtil.setSPData(getActivity(), UrlConstants.CurrentMatchUrl, jsonData);
                CurrentWeekNumData currentWeekNumData = new Gson().fromJson(jsonData, CurrentWeekNumData.class);
                CurrentWeekNumData.ResultsBean dataResults = currentWeekNumData.getResults();
                // The count shown is the num of the first list entry. For example, num 7 renders 7
                // in the highlighted colour, while an empty list restores the zero default.
                if(dataResults.getList().size()>0){
                    mTvMatchLeft.setText(Html.fromHtml("本周赛事 <font color=\"#FE6026\">" + dataResults.getList().get(0).getNum() + "</font> 场"));
                }else {
                    mTvMatchLeft.setText(Html.fromHtml(content1));
                }
                break;
            case NextWeekMatch:
                SPUtil.setSPData(getActivity(), UrlConstants.nextMatchUrl, jsonData);
                CurrentWeekNumData currentWeekNumData2 = new Gson().fromJson(jsonData, CurrentWeekNumData.class);
                CurrentWeekNumData.ResultsBean nextResults = currentWeekNumData2.getResults();
                if(nextResults.getList().size()>0){
                    mTvMatchRight.setText(Html.fromHtml("下周赛事 <font color=\"#FE6026\">" + nextResults.getList().get(0).getNum() + "</font> 场"));
                }else {
                    mTvMatchRight.setText(Html.fromHtml(content2));
                }
                break;
            case MacthRecommand:
                SPUtil.setSPData(getActivity(), UrlConstants.MacthRecommand, jsonData);
                RankingListBean bean = new Gson().fromJson(jsonData, RankingListBean.class);
                RankingListBean.ResultsBean resultsBean = bean.getResults();
                resultsBean.getCurrentDate();
                List<RankingListBean.ResultsBean.ListBean> matchList = resultsBean.getList();
                // A new adapter is built only for a non-empty list, so an empty reply leaves the
                // previously shown hot matches in place.
                if (matchList.size() > 0) {
                    setMacthRecommandListAdapter(matchList);
                }
                break;
            case RankingList:
                SPUtil.setSPData(getActivity(),  UrlConstants.RankingList, jsonData);
                RankingListBean listBean=new Gson().fromJson(jsonData,RankingListBean.class);
                RankingListBean.ResultsBean rankingResultsBean=listBean.getResults();
                List<RankingListBean.ResultsBean.ListBean> rankList= rankingResultsBean.getList();
                // As with hot matches, an empty ranking reply keeps the previous adapter.
                if (rankList.size()>0) {
                    setRankingListAdapter(rankList);
                }
                break;
        }
    }


}
