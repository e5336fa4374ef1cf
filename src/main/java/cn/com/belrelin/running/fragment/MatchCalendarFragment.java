/*
 * Shows a horizontal strip of months around the current one and, below it, the matches for the
 * selected month. initView builds the strip through initMonthData, which requests the current
 * month's calendar or, when offline, replays the last stored response. Picking another month posts
 * a request for that year and month; onSuccess passes a "00" response to setAllData, which stores
 * the JSON in SharedPreferences and hands it to dealMatchCalendarData. That method flattens the
 * days into mData as title and match rows and installs a new RecyclerViewAdapter on the detail
 * list. Responses that arrive while the views are unbound are dropped, since onDestroyView clears
 * unbinder.
 */
package cn.com.belrelin.running.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.adapter.RecyclerViewAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.MatchCalendarDataBean;
import cn.com.belrelin.running.bean.MonthDataBean;
import cn.com.belrelin.running.bean.TestDataBean;
import cn.com.belrelin.running.config.AppConfig;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛事日历界面
 */
public class MatchCalendarFragment extends BaseFragment implements AsyncHttpCallBack {

    @BindView(R.id.rcv_month)
    RecyclerView mRcvMonth;
    Unbinder unbinder;
    @BindView(R.id.rcv_detail)
    RecyclerView mRcvDetail;
    private List<MonthDataBean> mMonthList=new ArrayList<>();
    private List<TestDataBean> mDateList=new ArrayList<>();
    private LinearLayoutManager llm;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * Index of the highlighted month; it starts at 6 because initMonthData inserts the current
     * month at index 6.
     */
    private int lastSelectPosition=6;
    /**
     * Cached root view, kept so the month strip is built only once per fragment instance.
     */
    private View view;

    /**
     * The flag is stored as the string "true" for a day title row and "false" for a match row.
     */
    int IS_TITLE_OR_NOT=1;//判断RecyclerView的每个item是否是标题
    /**
     * The payload is the day value for a title row and a MapListBean for a match row.
     */
    int MESSAGE=2;//用于传递输入到的数据
    List<Map<Integer,Object>> mData=new ArrayList<>();//用于存放数据的集合
    /**
     * Scratch reference only; dealMatchCalendarData assigns a fresh HashMap before each row, so no
     * two rows share a map.
     */
    Map<Integer,Object> map=new HashMap<>();//用于构造数据集合的工具

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The root view is cached across onCreateView calls, so initView runs only once
        // and the month strip keeps its state when the page is rebuilt.
        if(view==null) {
            view = inflater.inflate(R.layout.fragment_match_calendar, container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void initView() {

        // Horizontal manager for the month strip, kept in a field because scrollRcvToMiddle reads
        // its visible range from it.
        llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mRcvMonth.setLayoutManager(llm);
        // The months must be in mMonthList before the adapter is created over that list.
        initMonthData();
        final CommonAdapter adapter = new CommonAdapter<MonthDataBean>(getContext(), R.layout.month_list_item, mMonthList) {
            @Override
            protected void convert(final ViewHolder holder, MonthDataBean s, final int position) {

                // Only the selected position shows the month and year labels on the selected
                // background; every other item shows just its month name.
                if (position == lastSelectPosition) {
                    holder.setVisible(R.id.tv_unselect_month, false);
                    holder.setVisible(R.id.tv_select_month, true);
                    holder.setVisible(R.id.tv_select_year, true);
                    holder.setBackgroundRes(R.id.layout_item, R.drawable.month_select);
                    //开始高亮
                    if (mMonthList.get(position).getMonth()==Calendar.getInstance().get(Calendar.MONTH)+1){
                        holder.setText(R.id.tv_select_month,"本月");
                    }else {
                        holder.setText(R.id.tv_select_month,mMonthList.get(position).getMonthStr());
                    }
                    holder.setText(R.id.tv_select_year,""+mMonthList.get(position).getYear());

                } else {
                    holder.setVisible(R.id.tv_unselect_month, true);
                    holder.setVisible(R.id.tv_select_month, false);
                    holder.setVisible(R.id.tv_select_year, false);
                    holder.setBackgroundRes(R.id.layout_item, R.drawable.month_unselect);
                    holder.setText(R.id.tv_unselect_month,mMonthList.get(position).getMonthStr());
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A click on the month that is already selected does nothing, so no duplicate
                // request is sent.
                if (lastSelectPosition!=position){
                    scrollRcvToMiddle(position);
                    lastSelectPosition=position;
                    // A full refresh redraws both the previously selected item and the new one.
                    adapter.notifyDataSetChanged();
                    //请求数据
                    Map<String,String> params=new HashMap<>();
                    params.put("chooseYear",""+mMonthList.get(position).getYear());
                    params.put("chooseMonth",""+mMonthList.get(position).getMonth());
                    // Same request as initMonthData but for the clicked year and month; the answer
                    // goes to onSuccess or onFail, and both of them call destroyDialog.
                    new NetworkUtil(MatchCalendarFragment.this, NetworkAction.QueryMatchCalendar, params,1,getActivity()).post();
                    loadingDialog();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mRcvMonth.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On the first scroll callback only, shifts the strip once by half its width plus
                // one child's width; for example, width 1080 with 5 children gives 540 + 216 = 756
                // px forward. After that isFirstLoad stays false.
                if (isFirstLoad){
                    mRcvMonth.smoothScrollBy(mRcvMonth.getWidth()/2+mRcvMonth.getWidth()/mRcvMonth.getChildCount(),0);
                    isFirstLoad=false;
                }
            }
        });
        mRcvMonth.setAdapter(adapter);
    }

    /**
     * Scrolls the strip so the clicked item moves toward the centre. The clicked position must be
     * on screen, because position-first indexes the attached children. The shift is half the gap
     * between the clicked child's left edge and the left edge of child last-position, plus
     * width/(childCount*8); for example, leftOffset 800, rightOffset 200, width 1080 and 5
     * children give 300 + 27 = 327 px.
     */
    private void scrollRcvToMiddle(int position) {
        int first=llm.findFirstVisibleItemPosition();
        int last=llm.findLastVisibleItemPosition();
        // These Log calls only trace the values and have no effect on the scroll.
        Log.e("position",""+position+"/"+last+"/"+first);
        int leftOffset=mRcvMonth.getChildAt(position-first).getLeft();
        int rightOffset=mRcvMonth.getChildAt(last-position).getLeft();
        Log.e("rcv_width",""+mRcvMonth.getWidth()/mRcvMonth.getChildCount());
        Log.e("offset","value:"+(leftOffset-rightOffset-mRcvMonth.getWidth()/mRcvMonth.getChildCount())/2);
        mRcvMonth.smoothScrollBy((leftOffset-rightOffset)/2+mRcvMonth.getWidth()/(mRcvMonth.getChildCount()*8),0);
    }

    /**
     * Fills mMonthList with MaxMonth months before the current one, puts the current month at
     * index 6, then adds MaxMonth months after it, and finally loads the current month's matches.
     * Calendar.add rolls the year over: if the current month is March, i=0 subtracts six months
     * and yields month 9 of the previous year.
     */
    private void initMonthData() {
        Map<String,String> params=new HashMap<>();
        params.put("chooseYear",String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        Calendar currentCalendar=Calendar.getInstance();
        for (int i=0;i<AppConfig.MaxMonth;i++){
            Calendar lastCalendar=Calendar.getInstance();
            lastCalendar.add(Calendar.MONTH,(6-i)*-1);
            mMonthList.add(i,new MonthDataBean(String.valueOf(lastCalendar.get(Calendar.MONTH)+1)+"月",lastCalendar.get(Calendar.MONTH)+1,lastCalendar.get(Calendar.YEAR)));
        }
        // Inserting at index 6 needs at least six entries already in the list, that is, a MaxMonth
        // of at least 6.
        mMonthList.add(6,new MonthDataBean(String.valueOf(currentCalendar.get(Calendar.MONTH)+1)+"月",currentCalendar.get(Calendar.MONTH)+1,currentCalendar.get(Calendar.YEAR)));
        for (int i=0;i<AppConfig.MaxMonth;i++){
            Calendar nextCalendar=Calendar.getInstance();
            nextCalendar.add(Calendar.MONTH,(i+1)*1);
            mMonthList.add(i+7,new MonthDataBean(String.valueOf(nextCalendar.get(Calendar.MONTH)+1)+"月",nextCalendar.get(Calendar.MONTH)+1,nextCalendar.get(Calendar.YEAR)));
        }
        params.put("chooseMonth",String.valueOf(currentCalendar.get(Calendar.MONTH)+1));
        // When offline, falls back to the JSON cached by setAllData if one was stored; with no
        // cache the detail list stays as it was inflated.
        if (isNetworkOk()){
            new NetworkUtil(this, NetworkAction.QueryMatchCalendar, params,1,getActivity()).post();
        }else {
            if (!SPUtil.getSPData(getActivity(), UrlConstants.QueryMatchCalendar,"").equals("")){
                setAllData(NetworkAction.QueryMatchCalendar, SPUtil.getSPData(getActivity(), UrlConstants.QueryMatchCalendar, ""));
            }
        }
    }

    /**
     * 处理日历返回的数据
     */
    private void dealMatchCalendarData(String data) {
        // Rebuilds mData from scratch so that switching months does not append to the previous
        // month's rows.
        mData.clear();
        List<MatchCalendarDataBean.ResultsBean.ListBean> dateList=new Gson().fromJson(data,MatchCalendarDataBean.class).getResults().getList();
        // Each day adds one title row followed by one row per match; for example, two days with 2
        // and 1 matches give 5 rows: title, match, match, title, match.
        if (dateList.size()>0){
            mRcvDetail.setVisibility(View.VISIBLE);
            for (int i=0;i<dateList.size();i++){
                map=new HashMap<>();
                map.put(IS_TITLE_OR_NOT,"true");
                map.put(MESSAGE,dateList.get(i).getDay());
                mData.add(mData.size(),map);
                for (int y=0;y<dateList.get(i).getMapList().size();y++){
                    map=new HashMap<>();
                    map.put(IS_TITLE_OR_NOT,"false");
                    map.put(MESSAGE,dateList.get(i).getMapList().get(y));
                    mData.add(mData.size(),map);
                }
            }
            setCalendarDateAdapter();
        }else {
            // A month with no days hides the detail list instead of showing it empty.
            mRcvDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Creates a new adapter over mData on each response instead of refreshing the old one.
     */
    private void setCalendarDateAdapter() {
        mRecyclerViewAdapter=new RecyclerViewAdapter(getContext(),mData,MESSAGE);
        mRecyclerViewAdapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Casts the row payload to a match bean, so the clicked row must be a match row; a
                // title row holds the day value instead.
                MatchCalendarDataBean.ResultsBean.ListBean.MapListBean dataBean= (MatchCalendarDataBean.ResultsBean.ListBean.MapListBean) (mData.get(position).get(MESSAGE));
                Intent intent=new Intent(getActivity(), MatchDetailActivity.class);
                intent.putExtra("match_name",dataBean.getMatchName());
                intent.putExtra("match_id",dataBean.getMatchId());
                // Passes only the first ten characters of the match date, so the date string must
                // be at least ten characters long.
                intent.putExtra("match_date",dataBean.getMatchDate().substring(0,10));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        mRcvDetail.setAdapter(mRecyclerViewAdapter);
    }

    /**
     * Spacing for list items: view type 0 gets half the space above and none below, any other type
     * gets the full space above and below, and every item gets the full space left and right; for
     * example, space 20 gives type 0 a top of 10 and a bottom of 0.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration{
        private int space;
        public SpaceItemDecoration(int space){
            this.space=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if(parent.getChildViewHolder(view).getItemViewType()==0){
                outRect.bottom=0;
                outRect.top=space/2;
            }else {
                outRect.bottom=space;
                outRect.top=space;
            }
            outRect.right=space;
            outRect.left=space;

        }
    }

    @Override
    public void onDestroyView() {
        // Clearing unbinder tells onSuccess that the views are gone and makes onCreateView rebind
        // the cached view.
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson=new Gson();
        BaseBean bean=gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success; any other code shows the response's msg as a toast.
        if (TextUtils.equals(bean.getCode(), "00")){
            // Skips data handling while the views are unbound, since dealMatchCalendarData touches
            // mRcvDetail.
            if (unbinder!=null){
                setAllData(action, jsonData);
            }
        }else {
            ToastUtil.showToast(getActivity(),bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failure only closes the loading dialog; the detail list keeps whatever it was showing.
        destroyDialog();
    }

    /**
     * Set to false by the month strip's first scroll callback.
     */
    private boolean isFirstLoad=true;
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action){
            case QueryMatchCalendar:
                // Stores the raw response so that initMonthData can show it when the network is
                // unavailable.
                SPUtil.setSPData(getActivity(),UrlConstants.QueryMatchCalendar,jsonData);
                dealMatchCalendarData(jsonData);
                break;
            default:
                break;
        }
    }
}
