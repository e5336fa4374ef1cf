/*
 * Lets the user search matches by name and shows the reply as a list of match cards. A search
 * starts from the keyboard's search action or the search button. Both go through dealSearch, which
 * hides the keyboard and, if the text is not empty, posts the keyword through queryMatch.
 * onSuccess checks the reply's base code, then setAllData sends the QueryMatchByKeyword reply to
 * dealQueryMatchData. That method switches between the no-result panel and the result panel by the
 * reply's result field, then rebuilds the list adapter. Each card's button and date text depend on
 * the match status, and a card whose registration is open may run a countdown to the registration
 * end time.
 */
package cn.com.belrelin.running.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RankingListBean;
import cn.com.belrelin.running.bean.TestDataBean;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity passes itself as the AsyncHttpCallBack to NetworkUtil, so onSuccess and onFail here
 * receive the replies to every request it posts.
 */
public class SearchMatchActivity extends BaseActivity implements AsyncHttpCallBack {


    /**
     * Fields marked BindView are filled by SearchMatchActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they can only be used after that call.
     */
    @BindView(R.id.layout_back)
    LinearLayout mLayoutBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.iv_noresult)
    ImageView mIvNoresult;
    @BindView(R.id.tv_noresult)
    TextView mTvNoresult;
    @BindView(R.id.layout_noresult)
    LinearLayout mLayoutNoresult;
    @BindView(R.id.layout_head)
    RelativeLayout mLayoutHead;
    @BindView(R.id.layout_arc)
    LinearLayout mLayoutArc;
    @BindView(R.id.rcv_search_result)
    RecyclerView mRcvSearchResult;
    @BindView(R.id.iv_search_del)
    ImageView mIvSearchDel;

    private List<TestDataBean> mList = new ArrayList<>();


    /**
     * Parses both the reply's currentDate and each item's enterEndDate, so both strings must use
     * this pattern or parse throws ParseException.
     */
    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the flag already holds when BaseActivity's onCreate runs.
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        //显示内容布局
        setContentView(R.layout.activity_search_match);
        // Must follow setContentView, because the binding looks up every view under the window's
        // decor view and fails when a required id is missing.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        initView();


    }

    private void initView() {

        mRcvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not hand its scroll to an enclosing scrolling
        // parent.
        mRcvSearchResult.setNestedScrollingEnabled(false);


        //搜索框监听
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The clear icon shows only while the box holds text. For example, typing one
                // character shows it, and deleting that character hides it again.
                if (!TextUtils.isEmpty(mEtSearch.getText().toString())){
                    mIvSearchDel.setVisibility(View.VISIBLE);
                }else {
                    mIvSearchDel.setVisibility(View.GONE);
                }
            }
        });

        //软键盘搜索监听
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query.
                if(actionId==EditorInfo.IME_ACTION_SEARCH ){

                    dealSearch();

                }
                // Returns true for every action id, so the editor action counts as handled even
                // when it is not a search.
                return true;
            }
        });

    }

    /**
     * A new adapter is built on every reply. An empty list removes the current adapter, so
     * earlier rows do not stay on screen.
     */
    private void setResultAdapter(RankingListBean.ResultsBean results) {
        // getList() must not be null here. A non-empty list gets a new adapter bound to that list.
        if (results.getList().size()>0){

            final List<RankingListBean.ResultsBean.ListBean> dataList = results.getList();

            CommonAdapter mAdapter = new CommonAdapter<RankingListBean.ResultsBean.ListBean>(this, 
                    R.layout.new_macth_list_layout,dataList) {
                @Override
                protected void convert(ViewHolder holder, final RankingListBean.ResultsBean.ListBean item, final int position) {

                    // Every field is read from dataList by position, not from the item parameter.
                    // Both come from the same list.
                    holder.setText(R.id.tv_match_name,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchName()); 

                    // Shows the application count followed by the "人" suffix.
                    holder.setText(R.id.tv_count_right, ((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getApplicationNum()+"人");
                    ImageView imageView = (ImageView) holder.getView(R.id.iv_match_img);
                    MyUtils.loadImg(mContext,imageView,
                            ((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchImageUrl());

                    TimerTextView matchDate = holder.getView(R.id.tv_match_date);
                    // A recycled holder may still be running a countdown from the card it showed
                    // before. Stopping it here means only a status 3 card with time left starts it
                    // again.
                    if (matchDate.isRun()) {
                        matchDate.stopRun();
                    }
                    // Only status codes 2 to 6 are handled. Any other code leaves the button, its
                    // colour and the date text as they were last bound for this recycled holder.
                    switch (results.getList().get(position).getMatchStatus()){
                        case 2: //即将报名
                            holder.getView(R.id.btn_action).setEnabled(false);
                            holder.setText(R.id.btn_action,"报名即将开始");
                            holder.setBackgroundRes(R.id.btn_action,R.drawable.match_btn_bg_blue);
                            // substring(0,10) keeps the "yyyy-MM-dd" part of the match date. A
                            // string shorter than ten characters throws
                            // StringIndexOutOfBoundsException.
                            holder.setText(R.id.tv_match_date,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10));
                            holder.setVisible(R.id.tv_count_left,false);
                            holder.setVisible(R.id.tv_count_right,false);

                            break;
                        case 3: // 立即报名
                            holder.setText(R.id.btn_action,"立即报名");
                            holder.getView(R.id.btn_action).setEnabled(true);
                            holder.setBackgroundRes(R.id.btn_action,R.drawable.match_btn_bg_orange);

                            // The plain date is set first, so it stays on screen if parsing below
                            // fails.
                            holder.setText(R.id.tv_match_date,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10));
                            holder.setVisible(R.id.tv_count_left,true);
                            holder.setVisible(R.id.tv_count_right,true);

                            // 设置报名结束时间
                            // 获取当前的日期与报名结束时间想减
                            try {

                                // Takes the time left from the server's current time to this
                                // item's registration end. The result map is read by the keys day,
                                // hour, min and second.
                                Map<String,Long> map = DateUtils.daysBetween(sdf.parse(results.getCurrentDate()),sdf.parse(((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getEnterEndDate()));

                                // The array keeps the order day, hour, min, second, which is the
                                // order it is handed to setTimes.
                                long[] time = new long[]{map.get("day"),map.get("hour"),map.get("min"),map.get("second")};
                                Log.e("times","time"+map.toString());
                                // 判断相减的结果 如果为 0 显示 年 月 日 如果不是 0 显示时分秒
                                if (map.get("day") ==0&&map.get("hour") ==0&&map.get("min") ==0&&map.get("second") ==0){
                                    holder.setText(R.id.tv_match_date,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10));
                                }else {
                                    TimerTextView textView = (TimerTextView) holder.getView(R.id.tv_match_date);
                                    // The title is the match date followed by the countdown label,
                                    // for example "yyyy-MM-dd （报名截止倒计时：", with the running time
                                    // shown after it.
                                    String titlt =  ((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10)
                                            +" （报名截止倒计时：";
                                    // 如果相减的结果不为 0 则显示报名截止倒计时
                                    
                                    textView.setTitleTips(titlt);
                                    // The timer was stopped above, so it starts with this item's
                                    // times.
                                    textView.setTimes(time);
                                    // beginRun is called only if the timer is not already running,
                                    // so the same timer is never started twice.
                                    if (textView !=null&&!textView.isRun()){
                                        textView.beginRun();
                                    }
                                }

                            } catch (ParseException e) {
                                // A parse failure is only printed. The card keeps the plain date
                                // set above and shows no countdown.
                                e.printStackTrace();
                            }




                            break;
                        case 4: // 即将开赛

                            holder.setText(R.id.btn_action,"即将开赛");
                            holder.getView(R.id.btn_action).setEnabled(false);
                            holder.setBackgroundRes(R.id.btn_action,R.drawable.match_btn_bg_yellow);

                            holder.setText(R.id.tv_match_date,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10));
                            holder.setVisible(R.id.tv_count_left,false);
                            holder.setVisible(R.id.tv_count_right,false);


                            break;
                        case 5://已开赛

                            holder.setText(R.id.btn_action,"已开赛");
                            holder.getView(R.id.btn_action).setEnabled(false);
                            holder.setBackgroundRes(R.id.btn_action,R.drawable.match_btn_bg_pink);

                            holder.setText(R.id.tv_match_date,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10));
                            holder.setVisible(R.id.tv_count_left,false);
                            holder.setVisible(R.id.tv_count_right,false);


                            break;
                        case 6://已结束

                            holder.setText(R.id.btn_action,"已结束");
                            holder.getView(R.id.btn_action).setEnabled(false);
                            holder.setBackgroundRes(R.id.btn_action,R.drawable.match_btn_bg_gray);

                            holder.setText(R.id.tv_match_date,((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchDate().substring(0,10));
                            holder.setVisible(R.id.tv_count_left,false);
                            holder.setVisible(R.id.tv_count_right,false);

                            break;
                    }
                    // The button opens MatchDetailActivity with this card's match id under
                    // "match_id", just as a tap on the whole row does.
                    holder.setOnClickListener(R.id.btn_action, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchMatchActivity.this,MatchDetailActivity.class);
                            intent.putExtra("match_id",((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchId());
                            startActivity(intent);
                        }
                    }); 
                }
            };

            mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(SearchMatchActivity.this,MatchDetailActivity.class);
                    intent.putExtra("match_id",((RankingListBean.ResultsBean.ListBean)dataList.get(position)).getMatchId());
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long clicks unhandled.
                    return false;
                }
            });

            mRcvSearchResult.setAdapter(mAdapter);

        }else {
            mRcvSearchResult.setAdapter(null);
        }


    }

    /**
     * ButterKnife routes clicks on these three views here through debouncing listeners.
     */
    @OnClick({R.id.layout_back, R.id.layout_search, R.id.iv_search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_search:
                dealSearch();
                break;
            case R.id.iv_search_del: // 清空内容

                // Clearing the text triggers afterTextChanged, which hides this clear icon again.
                mEtSearch.setText("");
                break;
        }
    }

    private void dealSearch() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the empty check, so it closes even when no query is sent.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
        if (!TextUtils.isEmpty(mEtSearch.getText().toString())){

            queryMatch();
        }else {

            // An empty keyword sends no request and only shows a toast.
            ToastUtil.showToast(this,"关键字不能为空！");
        }
    }

    private void queryMatch() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("matchName", mEtSearch.getText().toString());
        // Posts the keyword under "matchName". The loading dialog opened after it is closed by
        // destroyDialog in onSuccess or onFail.
        new NetworkUtil(this, NetworkAction.QueryMatchByKeyword, params, 1, this).post();
        loadingDialog();
    }


    @Override
    public void onSuccess(NetworkAction action, String obj) {
        // The dialog is closed first on every reply, whatever its code.
        destroyDialog();
        Gson gson =new Gson();
        BaseBean baseBean = gson.fromJson(obj,BaseBean.class);
        // The body is parsed twice, first as BaseBean to read the code and then as the typed bean.
        // Only code "00" goes on; any other code shows the server's msg and leaves the list
        // unchanged.
        if (TextUtils.equals(baseBean.getCode(),"00")){
            setAllData(action,obj);
        }else {
            ToastUtil.showToast(this,baseBean.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String obj) {
        // A failure only closes the dialog, so the panels and the list keep their last state.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String obj) {

        // Only QueryMatchByKeyword is handled. Replies for any other action are ignored.
        switch (action){
            case QueryMatchByKeyword:

                dealQueryMatchData(obj);


                break;
        }
    }

    private void dealQueryMatchData(String obj) {
        Gson gson = new Gson();
        RankingListBean queryMatchDataBean = gson.fromJson(obj,RankingListBean.class);
        RankingListBean.ResultsBean results = queryMatchDataBean.getResults();
        // 先根据result进行显示搜索结果和推荐赛事
        switch (results.getResult()){
            // "queryMatch" means matches were found, so the no-result panel is hidden and the
            // result area is shown.
            case "queryMatch":
                mLayoutNoresult.setVisibility(View.GONE);
                mLayoutArc.setVisibility(View.VISIBLE);

                break;
            case "hotMatch":
                // For "hotMatch" the no-result panel is shown and the result area is hidden, but
                // the list below is still filled from this reply. Any other value leaves both
                // panels as they were.
                mLayoutNoresult.setVisibility(View.VISIBLE);
                mLayoutArc.setVisibility(View.GONE);
                break;
        }

        // 在根据不同的类型进行赛事列表的更改
        setResultAdapter(results);
    }

}
