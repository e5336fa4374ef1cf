/*
 * Shows a filterable list of matches fetched from the server, with three filter tabs above it for
 * type, area and date. When a filter is applied, its value is stored in a field and
 * postMatchListData sends all current filter fields in one QueryMatchList request. onSuccess
 * parses the reply into mDataTmp, and resetData copies the first pageNo × 10 entries into
 * mDataList, the list the MatchListAdapter was built over, so load-more pages locally without
 * another request. The area list is parsed from an asset on a worker thread and handed back
 * through a Handler message before it is shown. Boolean flags track which filter is open so that
 * opening one closes the others.
 */
package cn.com.belrelin.running.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.CityListAdapter;
import cn.com.belrelin.running.adapter.MatchListAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AreaBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RankingListBean;
import cn.com.belrelin.running.utils.JsonFileReader;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.SlideBar;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchListActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.iv_select_img_type)
    ImageView ivSelectImgType;
    @BindView(R.id.tv_select_name_type)
    TextView tvSelectNameType;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.iv_select_img_area)
    ImageView ivSelectImgArea;
    @BindView(R.id.tv_select_name_area)
    TextView tvSelectNameArea;
    @BindView(R.id.layout_area)
    LinearLayout layoutArea;
    @BindView(R.id.iv_select_img_date)
    ImageView ivSelectImgDate;
    @BindView(R.id.tv_select_name_date)
    TextView tvSelectNameDate;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.rcv_city_list)
    RecyclerView rcvCityList;
    @BindView(R.id.slidebar3)
    SlideBar slidebar3;
    @BindView(R.id.rcv_search_list)
    RecyclerView rcvSearchList;
    @BindView(R.id.layout_child2)
    LinearLayout layoutChild2;
    @BindView(R.id.layout_child)
    RelativeLayout layoutChild;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    /**
     * Type and date popups are built on the first tap of their tab and reused afterwards; a null
     * popup field means that filter has never been opened.
     */
    private PopupWindow mTypePopupWindow;
    private View mTypeView;
    private PopupWindow mAreaPopupWindow;
    private View mAreaView;
    private PopupWindow mDatePopupWindow;
    private View mDateView;
    /**
     * Date preset buttons are kept as fields, unlike the type buttons, because setDateBtnNormal
     * clears their highlight from the time picker callback, outside initDatePopWindow.
     */
    private Button btnOneWeek;
    private Button btnOneMonth;
    private Button btnThreeMonth;
    private Button btnHalfYear;
    private Button btnOneYear;
    private Button btnDateAll;
    @BindView(R.id.rcv_match_list)
    XRecyclerView rcvMatchList;

    private String[] headers = {"类型", "地区", "时间"};
    /**
     * Open-state flags read by onViewClicked to close whichever filter is open before toggling the
     * tapped one. The popup dismiss listeners reset isShowType and isShowDate, while the inline
     * area panel path flips isShowArea by hand.
     */
    private boolean isShowDate = false;
    private boolean isShowType = false;
    private boolean isShowArea = false;
    /**
     * loadAreaData sends message 1 once the area file is parsed. The city list is then shown here
     * on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showAreaList();
                    break;
                default:
                    break;
            }
        }
    };
    private String jsonData = "";
    private List<AreaBean.CityBean> areaDataBeanList;
    /**
     * Scratch map reused while initJsonData builds each row of mData.
     */
    private HashMap<Integer, Object> map;
    /**
     * Map keys for each mData row: IS_TITLE_OR_NOT holds the string "true" for a group heading or
     * "false" for a city, and MESSAGE holds the shown text. Checks compare strings, not booleans,
     * so new rows must store them the same way.
     */
    int IS_TITLE_OR_NOT = 1;
    int MESSAGE = 2;
    /**
     * Flat list backing the city list, with each group heading followed by its cities. For group A
     * with cities x and y and group B with z, the rows are 0 A, 1 x, 2 y, 3 B, 4 z, and indexMap
     * later maps A to 0 and B to 3.
     */
    List<Map<Integer, Object>> mData = new ArrayList<>();
    /**
     * Filter values sent in every request by postMatchListData; an unset filter goes out as an
     * empty string. beginDate and endDate hold "yyyy-MM-dd 00:00:00" text, but only their first
     * seven characters are sent.
     */
    private String internal = "";
    private String province = "";
    private String city = "";
    private String matchType = "";
    private String chooseDate = "";
    private String beginDate = "";
    private String endDate = "";
    /**
     * Read from the launch intent in initData: 0 gives the default list, and any other value takes
     * the internal and match type filters from the intent.
     */
    private int matchLoadType = 0;
    private MatchListAdapter mAdapter;
    /**
     * Group heading text mapped to its row in mData, filled in showAreaList; the slide bar looks
     * letters up here to jump to a group.
     */
    private Map<String, Integer> indexMap = new HashMap<>();
    /**
     * Cities matching the last search. The search adapter and its click listener both read this
     * list by position, so it is cleared and refilled rather than replaced.
     */
    private List<String> searchResult = new ArrayList<>();
    /**
     * Set by moveToPosition when the target row lies below the visible range: the first smooth
     * scroll only brings the row into view, and the scroll listener in showAreaList finishes the
     * move once scrolling goes idle.
     */
    private int scrollToPosition;
    private boolean canScroll;
    /**
     * True once a month is picked in the time picker and false after a preset date button; the
     * date confirm button uses it to choose between a year.month label and a preset label.
     */
    private boolean isShowDetail = false;
    /**
     * mDataTmp holds every match from the last reply; mDataList holds the visible part, the first
     * pageNo × 10 entries, and is the list given to the adapter.
     */
    private List<RankingListBean.ResultsBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Local page counter: pull-to-refresh resets it to 1, and load-more raises it without sending
     * a request.
     */
    private int pageNo = 1;
    /**
     * Date string from the reply, passed to the adapter each time the list is redrawn.
     */
    private String currentDate;
    private List<RankingListBean.ResultsBean.ListBean> mDataTmp = new ArrayList<>();
    /**
     * Chosen range bounds, set by a preset button or the picker and null when no range is chosen;
     * each picker uses the opposite bound as its limit.
     */
    private Calendar startCalendarDate;
    private Calendar endCalendarDate;
    /**
     * Month labels inside the date popup; they are assigned in initDatePopWindow before any date
     * button that writes to them exists.
     */
    private TextView tv_start_date;
    private TextView tv_end_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        setTvTitleTxt("赛事列表");
        // initView must run before initData: initData sends the first request, and
        // postMatchListData calls mAdapter, which initView creates. The area list loads in the
        // background and does not hold up that first request.
        initView();
        initData();
        loadAreaData();
    }

    private void showAreaList() {
        // Runs on the main thread after the worker in loadAreaData has filled mData, so the
        // adapter and indexMap see the complete list.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvCityList.setLayoutManager(linearLayoutManager);
        // Second half of a two-step scroll. When moveToPosition could only bring a far row into
        // view, it sets canScroll; once the list stops, the call is repeated, the row is now
        // visible, and it gets pinned to the top.
        rcvCityList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (canScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    canScroll = false;
                    moveToPosition(linearLayoutManager, rcvCityList, scrollToPosition);
                }
            }
        });
        // Records each heading's row so the slide bar can jump to it; only rows marked "true" are
        // headings.
        for (int i = 0; i < mData.size(); i++) {
            if ("true".equals((mData.get(i).get(IS_TITLE_OR_NOT)))) {
                indexMap.put(mData.get(i).get(MESSAGE).toString(), i);
            }
        }
        CityListAdapter mCityAdapter = new CityListAdapter(this, mData, 2);
        mCityAdapter.setOnItemClickListener(new CityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The panel was open when this row was tapped, so the flip marks it closed.
                isShowArea = !isShowArea;
                String cityStr = mData.get(position).get(MESSAGE).toString();
                // Names longer than three characters are cut to three followed by "...": a
                // five-character name shows its first three characters plus "...". Shorter names
                // show in full.
                if (cityStr.length() > 3) {
                    String showCityStr = cityStr.substring(0, 3);
                    tvSelectNameArea.setText(showCityStr + "...");
                } else {
                    tvSelectNameArea.setText(cityStr);
                }
                tvSelectNameArea.setTextColor(Color.BLACK);
                Log.e("onItemClick", cityStr + ":choose");
                // The choice is stored before postMatchListData, which reads city when it builds
                // the request.
                city = cityStr;
                layoutChild2.setVisibility(View.GONE);
                layoutChild.setVisibility(View.VISIBLE);
                postMatchListData();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rcvCityList.setAdapter(mCityAdapter);
        slidebar3.setOnTouchAssortListener(new SlideBar.OnTouchAssortListener() {
            @Override
            public void onTouchAssortListener(String s) {
                Log.e("ssss", "" + s);
                // The letters I, O, U, V and "#" are ignored; any other letter is looked up in
                // indexMap, and the list scrolls to that heading.
                if (!TextUtils.equals("I", s) & (!TextUtils.equals("O", s)) & (!TextUtils.equals("U", s)) & (!TextUtils.equals("V", s)) & !TextUtils.equals("#", s)) {
                    //滚动RecycleView到指定位置
                    int pos = indexMap.get(s);
                    Log.e("postion", "pos" + pos);
                    moveToPosition(linearLayoutManager, rcvCityList, pos);
                }
            }
        });
    }

    private void doSearchCity(String keyword) {
        // Matching is a plain substring test on city rows only, so headings never appear in the
        // results. An empty keyword, or a keyword with no match, shows a toast and brings back the
        // full list with its slide bar.
        searchResult.clear();
        if (!TextUtils.isEmpty(keyword)) {
            for (int i = 0; i < mData.size(); i++) {
                if ("false".equals((mData.get(i).get(IS_TITLE_OR_NOT)))) {
                    String cityName = (String) mData.get(i).get(MESSAGE);
                    if (cityName.contains(keyword)) {
                        searchResult.add(cityName);
                    }
                }
            }

            if (searchResult.size() > 0) {
                rcvCityList.setVisibility(View.GONE);
                slidebar3.setVisibility(View.GONE);
                rcvSearchList.setVisibility(View.VISIBLE);
                // A new adapter is built for every search with results; convert reads searchResult
                // by position rather than using the item argument.
                CommonAdapter adapter = new CommonAdapter(this, R.layout.city_list_item, searchResult) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        holder.setText(R.id.tv_list_city_name, searchResult.get(position));
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // A picked result is applied like a tap in the full list: city is set, the
                        // tab text is shortened, the panel closes, the keyboard is hidden and a
                        // request is sent.
                        city = searchResult.get(position);
                        tvSelectNameArea.setText(city.length() > 3 ? city.substring(0, 3) + "..." : city);
                        rcvSearchList.setVisibility(View.GONE);
                        layoutChild2.setVisibility(View.GONE);
                        layoutChild.setVisibility(View.VISIBLE);
                        setDropButtonToDefault();
                        isShowArea = !isShowArea;
                        MyUtils.hideKeyboard(MatchListActivity.this, etSearch);
                        postMatchListData();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rcvSearchList.setAdapter(adapter);
            } else {
                ToastUtil.showToast(this, "没有匹配结果！");
                slidebar3.setVisibility(View.VISIBLE);
                rcvCityList.setVisibility(View.VISIBLE);
                rcvSearchList.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(this, "没有匹配结果！");
            slidebar3.setVisibility(View.VISIBLE);
            rcvCityList.setVisibility(View.VISIBLE);
            rcvSearchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Every reply is first parsed as BaseBean to read its code, and only "00" goes on to full
        // parsing. Otherwise the refresh spinner is stopped here and the server message is shown,
        // since setAllData, which would stop it, does not run.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            rcvMatchList.refreshComplete();
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Ends both the loading dialog opened by postMatchListData and the pull-to-refresh
        // spinner. The list keeps what it held, which postMatchListData had already cleared.
        destroyDialog();
        rcvMatchList.refreshComplete();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Only QueryMatchList is handled; a reply for any other action is dropped after the code
        // check.
        switch (action) {
            case QueryMatchList:
                Gson gson = new Gson();
                RankingListBean matchBean = gson.fromJson(jsonData, RankingListBean.class);
                dealMatchListData(matchBean.getResults());
                break;

        }
    }

    private void dealMatchListData(RankingListBean.ResultsBean results) {
        // The whole result list is kept in mDataTmp, and resetData cuts the current page from it,
        // so later load-more calls need no request.
        rcvMatchList.refreshComplete();
        currentDate = results.getCurrentDate();
        List<RankingListBean.ResultsBean.ListBean> dataList = results.getList();
        mDataTmp.clear();
        mDataTmp.addAll(dataList);
        resetData();
    }

    private void resetData() {
        // Copies the first pageNo × 10 entries. With 23 matches, page 1 shows 10, page 2 shows 20
        // and page 3 shows all 23; that equals mDataTmp's size and triggers the all-loaded toast,
        // which with 10 or fewer matches already shows on page 1. An empty reply hides the list
        // and shows the no-matches toast. The list is refilled in place because it is the instance
        // the adapter was constructed with.
        mDataList.clear();
        for (int i = 0; i < mDataTmp.size(); i++) {
            if (i < pageNo * 10) {
                mDataList.add(mDataTmp.get(i));
            }
        }
        if (mDataList.size() > 0) {
            rcvMatchList.setVisibility(View.VISIBLE);
            mAdapter.setDate(currentDate);
            mAdapter.notifyDataSetChanged();
            if (mDataList.size() == mDataTmp.size()) {
                ToastUtil.showToast(this, "已全部加载");
            }
        } else {
            ToastUtil.showToast(this, "暂无赛事");
            rcvMatchList.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Load-more does not call the server. After a one-second delay it ends the footer
        // animation and cuts the page again from mDataTmp, using the pageNo that onLoadMore has
        // already raised.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rcvMatchList.loadMoreComplete();
                resetData();
            }
        }, 1000);
    }


    private void postMatchListData() {
        // The old list is emptied and redrawn before the request, so stale results are not shown
        // while the request is pending.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        Map<String, String> params = new HashMap<>();
        params.put("internal", internal);
        params.put("province", province);
        params.put("city", city);
        params.put("matchType", matchType);
        params.put("chooseDate", chooseDate);
        // Only the year-month prefix of each bound is sent, so "yyyy-MM-dd 00:00:00" becomes
        // "yyyy-MM". A value of seven characters or fewer, including the empty unset value, is
        // sent as an empty string.
        params.put("beginDate", beginDate.length() > 7 ? beginDate.substring(0, 7) : "");
        params.put("endDate", endDate.length() > 7 ? endDate.substring(0, 7) : "");
        new NetworkUtil(this, NetworkAction.QueryMatchList, params, 1, this).post();
        mDataList.clear();
        // The dialog opened here is closed by destroyDialog in onSuccess or onFail.
        loadingDialog();
    }

    private void initData() {
        // The extra key is read exactly as spelled, and callers must use the same spelling.
        // Without the extra, the default 0 gives matchType "1", the value the type popup
        // highlights on btn_type_all.
        matchLoadType = getIntent().getIntExtra("laod_type", 0);
        if (matchLoadType == 0) {
            matchType = "1";
        } else {
            // With a non-zero load type, both string extras must be present, because a switch on a
            // null String throws.
            internal = getIntent().getStringExtra("internal");
            matchType = getIntent().getStringExtra("match_type");
            // The title is set from internal first and then from matchType, so a matchType of "4"
            // or "5" replaces the title chosen from internal.
            switch (internal) {
                case "1":
                    setTvTitleTxt("国内赛事列表");
                    break;
                case "2":
                    setTvTitleTxt("国外赛事列表");
                    break;
            }
            switch (matchType) {
                case "4"://健康跑
                    setTvTitleTxt("健康跑赛事列表");
                    break;
                case "5"://越野
                    setTvTitleTxt("越野赛事列表");
                    break;
            }
        }
        // Sends the first request with the filters chosen above.
        postMatchListData();

    }

    /**
     * The reload link sends the request again with the current filters.
     */
    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postMatchListData();
            }
        });
        // rlTitleLeft is the left area of the base title bar; tapping it closes this screen.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is built over mDataList; every later update changes that list and calls
        // notifyDataSetChanged instead of creating a new adapter.
        mAdapter = new MatchListAdapter(this, mDataList, "");
        rcvMatchList.setLayoutManager(new LinearLayoutManager(this));
        rcvMatchList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1 and fetches a fresh reply with the current
                // filters.
                pageNo = 1;
                postMatchListData();
            }

            @Override
            public void onLoadMore() {
                // Load-more only widens the local page; see loadData.
                pageNo++;
                loadData();
            }
        });
        rcvMatchList.setRefreshProgressStyle(0);
        rcvMatchList.setLoadingMoreProgressStyle(4);
        // The parent is passed only so the footer gets layout params; false keeps the inflater
        // from attaching it, and setFootView places it instead.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvMatchList.getParent(), false);
        rcvMatchList.setFootView(view);
        rcvMatchList.setAdapter(mAdapter);
        rcvMatchList.loadMoreComplete();


        rcvSearchList.setLayoutManager(new LinearLayoutManager(this));
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action runs a search, but returning true consumes every editor
                // action, so other actions have no effect here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearchCity(etSearch.getText().toString());
                }
                return true;
            }
        });

    }

    /**
     * 加载城市列表数据
     */
    private void loadAreaData() {
        // mData is written on this worker thread and first read in showAreaList, which runs only
        // after the message arrives, so the list is complete when the adapter is built over it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }


    private void initJsonData() {
        // Reads area.json through JsonFileReader, then builds mData group by group, one heading
        // row followed by one row per city. An empty city array leaves mData empty.
        jsonData = JsonFileReader.getJson(this, "area.json");
        areaDataBeanList = new Gson().fromJson(jsonData, AreaBean.class).getCity();
        if (areaDataBeanList.size() > 0) {
            for (int i = 0; i < areaDataBeanList.size(); i++) {
                map = new HashMap<>();
                map.put(IS_TITLE_OR_NOT, "true");
                Log.e("TITLE", "CONTENT:" + areaDataBeanList.get(i).getTitle());
                map.put(MESSAGE, areaDataBeanList.get(i).getTitle());
                mData.add(mData.size(), map);

                for (int j = 0; j < areaDataBeanList.get(i).getLists().size(); j++) {
                    map = new HashMap<>();
                    map.put(IS_TITLE_OR_NOT, "false");
                    map.put(MESSAGE, areaDataBeanList.get(i).getLists().get(j));
                    mData.add(mData.size(), map);
                }
            }
        }
    }


    /**
     * Type and date open popups anchored under layoutTitle, while area swaps layoutChild for the
     * inline panel layoutChild2. Each of the three tab branches first closes the other open
     * filters, so only one is open at a time.
     */
    @OnClick({R.id.layout_type, R.id.layout_area, R.id.layout_date, R.id.layout_select_all, R.id.iv_search_del, R.id.iv_search_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_type:
                setDropButtonToDefault(ivSelectImgType, tvSelectNameType);
                if (isShowArea) {
                    layoutChild.setVisibility(View.VISIBLE);
                    layoutChild2.setVisibility(View.GONE);
                    setDropButtonToDefault();
                    isShowArea = false;
                }
                if (isShowDate) {
                    mDatePopupWindow.dismiss();
                }
                // The popup is built on the first tap and reused afterwards; a tap while it is
                // open dismisses it, and the dismiss listener clears isShowType.
                if (!isShowType) {
                    if (mTypePopupWindow != null) {
                        showTypePop();
                    } else {
                        initTypePopWindow();
                    }
                } else {
                    mTypePopupWindow.dismiss();
                }
                break;
            case R.id.layout_area:
                setDropButtonToDefault(ivSelectImgArea, tvSelectNameArea);
                if (isShowType) {
                    mTypePopupWindow.dismiss();
                }
                if (isShowDate) {
                    mDatePopupWindow.dismiss();
                }
                // The area chooser replaces the match list area instead of floating as a popup, so
                // it is toggled by swapping visibility, and its flag is flipped by hand below.
                if (!isShowArea) {
                    layoutChild.setVisibility(View.GONE);
                    layoutChild2.setVisibility(View.VISIBLE);
                } else {
                    layoutChild.setVisibility(View.VISIBLE);
                    layoutChild2.setVisibility(View.GONE);
                    setDropButtonToDefault();
                }
                isShowArea = !isShowArea;
                break;
            case R.id.layout_date:
                setDropButtonToDefault(ivSelectImgDate, tvSelectNameDate);

                if (isShowType) {
                    mTypePopupWindow.dismiss();
                }
                if (isShowArea) {
                    layoutChild.setVisibility(View.VISIBLE);
                    layoutChild2.setVisibility(View.GONE);
                    setDropButtonToDefault();
                    isShowArea = false;
                }
                if (!isShowDate) {
                    if (mDatePopupWindow != null) {
                        showDatePop();
                    } else {
                        initDatePopWindow();
                    }
                } else {
                    mDatePopupWindow.dismiss();
                }
                break;
            case R.id.layout_select_all:
                // Choosing all areas clears city, which is then sent as an empty string, closes
                // the panel and fetches again.
                isShowArea = !isShowArea;
                tvSelectNameArea.setText("全部");
                tvSelectNameArea.setTextColor(Color.BLACK);
                city = "";
                layoutChild2.setVisibility(View.GONE);
                layoutChild.setVisibility(View.VISIBLE);
                postMatchListData();
                break;
        }
    }

    /**
     * Greys every tab label and arrow, then marks only the given tab as selected.
     */
    private void setDropButtonToDefault(ImageView iv, TextView tv) {
        tvSelectNameType.setTextColor(getResources().getColor(R.color.ff8d8d8d));
        tvSelectNameDate.setTextColor(getResources().getColor(R.color.ff8d8d8d));
        tvSelectNameArea.setTextColor(getResources().getColor(R.color.ff8d8d8d));
        ivSelectImgType.setImageResource(R.mipmap.drop_down_unselected_icon);
        ivSelectImgArea.setImageResource(R.mipmap.drop_down_unselected_icon);
        ivSelectImgDate.setImageResource(R.mipmap.drop_down_unselected_icon);
        iv.setImageResource(R.mipmap.drop_down_selected_icon);
        tv.setTextColor(Color.BLACK);
    }

    /**
     * The same reset without selecting any tab, used when a filter closes.
     */
    private void setDropButtonToDefault() {
        tvSelectNameType.setTextColor(getResources().getColor(R.color.ff8d8d8d));
        tvSelectNameDate.setTextColor(getResources().getColor(R.color.ff8d8d8d));
        tvSelectNameArea.setTextColor(getResources().getColor(R.color.ff8d8d8d));
        ivSelectImgType.setImageResource(R.mipmap.drop_down_unselected_icon);
        ivSelectImgArea.setImageResource(R.mipmap.drop_down_unselected_icon);
        ivSelectImgDate.setImageResource(R.mipmap.drop_down_unselected_icon);
    }

    /**
     * Type buttons only change matchType and the tab label; nothing is sent until confirm, which
     * dismisses the popup and requests with the new type. The current matchType is highlighted
     * only when the popup is built; later opens reuse this view and its highlights.
     */
    public void initTypePopWindow() {
        mTypeView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout_type, null);
        mTypePopupWindow = new PopupWindow(mTypeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final Button btnTypeAll = mTypeView.findViewById(R.id.btn_type_all);
        final Button btnTypeMarathon = mTypeView.findViewById(R.id.btn_type_marathon);
        final Button btnTypeHalfMarathon = mTypeView.findViewById(R.id.btn_type_half_marathon);
        final Button btnTypeHealthy = mTypeView.findViewById(R.id.btn_type_healthy);
        final Button btnTypeOvr = mTypeView.findViewById(R.id.btn_type_ovr);
        final Button btnTypeOther = mTypeView.findViewById(R.id.btn_type_other);
        Button btnTypeConfirm = mTypeView.findViewById(R.id.btn_confirm);
        switch (matchType) {
            case "1":
                setBtnSelected(btnTypeAll);
                break;
            case "2":
                setBtnSelected(btnTypeMarathon);
                break;
            case "3":
                setBtnSelected(btnTypeHalfMarathon);
                break;
            case "4":
                setBtnSelected(btnTypeHealthy);
                break;
            case "5":
                setBtnSelected(btnTypeOvr);
                break;
            case "6":
                setBtnSelected(btnTypeOther);
                break;
        }

        //设置监听
        btnTypeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTypePopupWindow.dismiss();
                postMatchListData();
            }
        });

        //设置监听
        btnTypeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeBtnStatus(btnTypeMarathon, btnTypeHalfMarathon, btnTypeHealthy, btnTypeOvr, btnTypeOther, btnTypeAll);
                matchType = "1";

            }
        });
        btnTypeMarathon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeBtnStatus(btnTypeAll, btnTypeHalfMarathon, btnTypeHealthy, btnTypeOvr, btnTypeOther, btnTypeMarathon);
                matchType = "2";
            }
        });
        btnTypeHalfMarathon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeBtnStatus(btnTypeAll, btnTypeMarathon, btnTypeHealthy, btnTypeOvr, btnTypeOther, btnTypeHalfMarathon);
                matchType = "3";
            }
        });
        btnTypeHealthy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeBtnStatus(btnTypeAll, btnTypeMarathon, btnTypeHalfMarathon, btnTypeOvr, btnTypeOther, btnTypeHealthy);
                matchType = "4";
            }
        });
        btnTypeOvr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeBtnStatus(btnTypeAll, btnTypeMarathon, btnTypeHalfMarathon, btnTypeHealthy, btnTypeOther, btnTypeOvr);
                matchType = "5";
            }
        });
        btnTypeOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTypeBtnStatus(btnTypeAll, btnTypeMarathon, btnTypeHalfMarathon, btnTypeHealthy, btnTypeOvr, btnTypeOther);
                matchType = "6";
            }
        });
        // Outside touch together with a background drawable lets a tap outside close the popup,
        // and the dismiss listener then undoes the dimming and the tab highlight.
        mTypePopupWindow.setOutsideTouchable(true);
        final ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mTypePopupWindow.setBackgroundDrawable(dw);
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDropButtonToDefault();
                isShowType = false;
                backgroundAlpha(1);
            }
        });
        showTypePop();
    }

    /**
     * The last argument is the button to select, and the first five are reset; its text becomes
     * the type tab label.
     */
    private void setTypeBtnStatus(Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6) {
        btn1.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn2.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn3.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn4.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn5.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn6.setBackground(getResources().getDrawable(R.drawable.bg_type_selected));
        tvSelectNameType.setText(btn6.getText().toString());

    }

    /**
     * Unlike setTypeBtnStatus, the first argument here is the selected button. Callers set
     * chooseDate before calling, since the range is computed from it: "1" to "5" map to 7, 30, 90,
     * 180 and 365 days, and an empty value clears the range and greys the month labels. Clearing
     * isShowDetail lets the preset override any month picked earlier.
     */
    private void setDateBtnStatus(Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6) {
        btn6.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn5.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn2.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn3.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn4.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btn1.setBackground(getResources().getDrawable(R.drawable.bg_type_selected));
        isShowDetail = false;
        tvSelectNameDate.setText(btn1.getText().toString());
        tvSelectNameDate.setTextColor(Color.BLACK);
        if (!TextUtils.isEmpty(chooseDate)) {
            int totalDay = 0;
            switch (chooseDate) {
                case "1":
                    totalDay = 7;
                    break;
                case "2":
                    totalDay = 30;
                    break;
                case "3":
                    totalDay = 90;
                    break;
                case "4":
                    totalDay = 180;
                    break;
                case "5":
                    totalDay = 365;
                    break;
                default:
                    break;

            }
            // For "2" (30 days), the range runs from today at midnight to 29 days later. Both
            // bounds are kept as calendars for the pickers and as "yyyy-MM-dd 00:00:00" text for
            // the request.
            Map<String, Calendar> dateMap = getDateTRange(totalDay);
            startCalendarDate = dateMap.get("beginDate");
            endCalendarDate = dateMap.get("endDate");
            beginDate = startCalendarDate.get(Calendar.YEAR) + "-" + monthToString(startCalendarDate.get(Calendar.MONTH) + 1) + "-" + monthToString(startCalendarDate.get(Calendar.DAY_OF_MONTH)) + " 00:00:00";
            endDate = endCalendarDate.get(Calendar.YEAR) + "-" + monthToString(endCalendarDate.get(Calendar.MONTH) + 1) + "-" + monthToString(endCalendarDate.get(Calendar.DAY_OF_MONTH)) + " 00:00:00";
            tv_start_date.setText(startCalendarDate.get(Calendar.YEAR) + "年" + (startCalendarDate.get(Calendar.MONTH) + 1) + "月");
            tv_end_date.setText(endCalendarDate.get(Calendar.YEAR) + "年" + (endCalendarDate.get(Calendar.MONTH) + 1) + "月");
            tv_start_date.setTextColor(Color.BLACK);
            tv_end_date.setTextColor(Color.BLACK);
        } else {
            // With no range chosen, both labels show the current month in grey, and clearing the
            // calendars lets either picker use its full range.
            Calendar calendar = Calendar.getInstance();
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH) + 1;
            tv_start_date.setText(curYear + "年" + curMonth + "月");
            tv_end_date.setText(curYear + "年" + curMonth + "月");
            tv_start_date.setTextColor(getResources().getColor(R.color.ffdadada));
            tv_end_date.setTextColor(getResources().getColor(R.color.ffdadada));
            beginDate = "";
            endDate = "";
            startCalendarDate = null;
            endCalendarDate = null;
        }


    }

    /**
     * A picked month replaces any preset, so every preset button loses its highlight.
     */
    private void setDateBtnNormal() {
        btnOneWeek.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btnOneMonth.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btnThreeMonth.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btnHalfYear.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btnOneYear.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
        btnDateAll.setBackground(getResources().getDrawable(R.drawable.bg_type_normal));
    }

    private void setBtnSelected(Button button) {
        button.setBackground(getResources().getDrawable(R.drawable.bg_type_selected));
    }

    /**
     * Dims the list area, shows the popup below the title bar and marks the type filter open.
     */
    private void showTypePop() {
        // 设置背景颜色变暗
        backgroundAlpha(0.5f);
        int[] location = new int[2];
        layoutTitle.getLocationOnScreen(location);
        mTypePopupWindow.showAsDropDown(layoutTitle);
        isShowType = true;
    }

    /**
     * Both month labels start at the current month. Preset buttons fill beginDate and endDate at
     * once, while the two pickers fill one bound each.
     */
    public void initDatePopWindow() {
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        mDateView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout_date, null);
        mDatePopupWindow = new PopupWindow(mDateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btnOneWeek = mDateView.findViewById(R.id.btn_date_one_week);
        btnOneMonth = mDateView.findViewById(R.id.btn_date_one_month);
        btnThreeMonth = mDateView.findViewById(R.id.btn_date_three_month);
        btnHalfYear = mDateView.findViewById(R.id.btn_date_half_year);
        btnOneYear = mDateView.findViewById(R.id.btn_date_one_year);
        btnDateAll = mDateView.findViewById(R.id.btn_date_all);
        RelativeLayout layoutStart = mDateView.findViewById(R.id.layout_start_date);
        RelativeLayout layoutEnd = mDateView.findViewById(R.id.layout_end_date);
        tv_start_date = mDateView.findViewById(R.id.tv_start_date);
        tv_end_date = mDateView.findViewById(R.id.tv_end_date);
        tv_start_date.setText(curYear + "年" + curMonth + "月");
        tv_end_date.setText(curYear + "年" + curMonth + "月");
        Button btnDateConfirm = mDateView.findViewById(R.id.btn_date_confirm);
        btnDateConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm refuses a half-filled range: with only one bound set, it shows a toast
                // and leaves the popup open. With both bounds or neither set, it labels the tab,
                // closes the popup and sends the request.
                if (TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择开始时间");
                } else if (!TextUtils.isEmpty(beginDate) && TextUtils.isEmpty(endDate)) {
                    ToastUtil.showToast(getApplicationContext(), "请选择结束时间");
                } else {
                    // After a month pick, the tab shows the start bound as year.month, with the
                    // month counted from 1; otherwise it shows the preset name from
                    // showSelectNameDate.
                    if (isShowDetail) {
                        String selectName = startCalendarDate.get(Calendar.YEAR) + "." + (startCalendarDate.get(Calendar.MONTH) + 1);
                        tvSelectNameDate.setText(selectName);
                        tvSelectNameDate.setTextColor(Color.BLACK);

                    } else {
                        showSelectNameDate();
                    }
                    mDatePopupWindow.dismiss();
                    postMatchListData();


                }
            }
        });
        //设置监听
        btnOneWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate = "1";
                setDateBtnStatus(btnOneWeek, btnOneMonth, btnThreeMonth, btnHalfYear, btnOneYear, btnDateAll);
            }
        });
        btnOneMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate = "2";
                setDateBtnStatus(btnOneMonth, btnOneWeek, btnThreeMonth, btnHalfYear, btnOneYear, btnDateAll);
            }
        });
        btnThreeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate = "3";
                setDateBtnStatus(btnThreeMonth, btnOneWeek, btnOneMonth, btnHalfYear, btnOneYear, btnDateAll);
            }
        });
        btnHalfYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate = "4";
                setDateBtnStatus(btnHalfYear, btnOneWeek, btnOneMonth, btnThreeMonth, btnOneYear, btnDateAll);
            }
        });
        btnOneYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate = "5";
                setDateBtnStatus(btnOneYear, btnOneWeek, btnOneMonth, btnThreeMonth, btnHalfYear, btnDateAll);
            }
        });
        btnDateAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate = "";
                setDateBtnStatus(btnDateAll, btnOneYear, btnOneWeek, btnOneMonth, btnThreeMonth, btnHalfYear);
            }
        });
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tv_start_date, 1);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tv_end_date, 2);
            }
        });
        mDatePopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mDatePopupWindow.setBackgroundDrawable(dw);
        mDatePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDropButtonToDefault();
                isShowDate = false;
                backgroundAlpha(1);
            }
        });
        showDatePop();
    }

    /**
     * Pads a number to two digits for the request text and is used for both month and day: 3
     * becomes "03", while 12 stays "12".
     */
    private String monthToString(int month) {
        return month < 10 ? "0" + month : month + "";
    }

    /**
     * 时间选择器
     */
    private void showTimePicker(final TextView tv, final int type) {
        // Type 1 picks the start bound and type 2 the end. When the other bound is set, the
        // picker's range stops at it, which keeps the start no later than the end.
        Calendar startDate = Calendar.getInstance();
        Calendar endDateClaendr = Calendar.getInstance();
        if (type == 1) {
            startDate.set(1990, 1, 1);
            if (endCalendarDate == null) {
                endDateClaendr.set(2099, 1, 1);
            } else {
                endDateClaendr.set(endCalendarDate.get(Calendar.YEAR), endCalendarDate.get(Calendar.MONTH), endCalendarDate.get(Calendar.DAY_OF_MONTH));
            }
        } else if (type == 2) {
            if (startCalendarDate == null) {
                startDate.set(1990, 1, 1);
            } else {
                startDate.set(startCalendarDate.get(Calendar.YEAR), startCalendarDate.get(Calendar.MONTH), startCalendarDate.get(Calendar.DAY_OF_MONTH));

            }

            endDateClaendr.set(2099, 1, 1);
        }


        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Marks a manual choice so that confirm uses the year.month label. The stored text
                // includes the picked day, though the picker shows only year and month.
                isShowDetail = true;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String tempDate = calendar.get(Calendar.YEAR) + "-" + monthToString(calendar.get(Calendar.MONTH) + 1) + "-" + monthToString(calendar.get(Calendar.DAY_OF_MONTH)) + " 00:00:00";
                if (type == 1) {
                    startCalendarDate = calendar;
                    beginDate = tempDate;
                } else if (type == 2) {
                    endCalendarDate = calendar;
                    endDate = tempDate;
                }
                setDateBtnNormal();
                tv.setText((calendar.get(Calendar.YEAR)) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");
                tv.setTextColor(Color.BLACK);
            }
        })
                //年月日时分秒的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setBgColor(0x00FFFFFF)//滚轮背景颜色
                .setTextColorOut(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .setRangDate(startDate, endDateClaendr)//起始终止年月日设定

                .isCyclic(false)

                .setBgColor(Color.WHITE)//背景色
                .setDate(Calendar.getInstance())
                .build();


        // Shows the dialog-style picker full width at the bottom of the screen.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        pvTime.getDialog().getWindow().setGravity(Gravity.BOTTOM);
        pvTime.show();
    }

    /**
     * The start is today at midnight. The end is set by writing 24 × (totalDay − 1) into
     * HOUR_OF_DAY, which the lenient Calendar rolls over into days: 7 days gives 144 hours, six
     * days after today. The start is copied into its own Calendar first, because calendar is
     * changed again afterwards.
     */
    private Map<String, Calendar> getDateTRange(int totalDay) {
        Map<String, Calendar> condition = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(calendar.getTime());
        condition.put("beginDate", calendarStart);
        calendar.set(Calendar.HOUR_OF_DAY, 24 * (totalDay - 1));
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(calendar.getTime());
        condition.put("endDate", calendarEnd);
        return condition;
    }

    /**
     * Labels the tab from chooseDate after confirm. Only the empty case sets the colour here,
     * since setDateBtnStatus has already turned the text black for presets.
     */
    private void showSelectNameDate() {
        if (!TextUtils.isEmpty(chooseDate)) {
            switch (chooseDate) {
                case "1":
                    tvSelectNameDate.setText("近一周");
                    break;
                case "2":
                    tvSelectNameDate.setText("近一月");
                    break;
                case "3":
                    tvSelectNameDate.setText("近三月");
                    break;
                case "4":
                    tvSelectNameDate.setText("近半年");
                    break;
                case "5":
                    tvSelectNameDate.setText("近一年");
                    break;
            }
        } else {
            tvSelectNameDate.setText("全部");
            tvSelectNameDate.setTextColor(Color.BLACK);
        }
    }

    /**
     * Marks the date filter open, dims the list area and shows the popup under the title bar.
     */
    private void showDatePop() {
        isShowDate = true;
        //设置背景颜色变暗
        backgroundAlpha(0.5f);
        int[] location = new int[2];
        layoutTitle.getLocationOnScreen(location);
        mDatePopupWindow.showAsDropDown(layoutTitle);
        isShowDate = true;
    }

    /**
     * Popup form of the area chooser, with its own list built over the same mData; tapping a city
     * stores it, closes the popup and sends a request.
     */
    public void initAreaPopWindow() {
        mAreaView = LayoutInflater.from(this).inflate(R.layout.popwindow_layout_area, null);
        mAreaPopupWindow = new PopupWindow(mAreaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final RecyclerView rcvCityList = (RecyclerView) mAreaView.findViewById(R.id.rcv_city_list);
        SlideBar slideBar = (SlideBar) mAreaView.findViewById(R.id.slidebar);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvCityList.setLayoutManager(linearLayoutManager);
        CityListAdapter mCityAdapter = new CityListAdapter(this, mData, 2);
        mCityAdapter.setOnItemClickListener(new CityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String cityStr = mData.get(position).get(MESSAGE).toString();
                Log.e("onItemClick", cityStr + ":choose");
                city = cityStr;
                mAreaPopupWindow.dismiss();
                postMatchListData();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rcvCityList.setAdapter(mCityAdapter);
        slideBar.setOnTouchAssortListener(new SlideBar.OnTouchAssortListener() {
            @Override
            public void onTouchAssortListener(String s) {
                Log.e("ssss", "" + s);
                if (!TextUtils.equals("I", s) & (!TextUtils.equals("O", s)) & (!TextUtils.equals("O", s)) & (!TextUtils.equals("U", s)) & (!TextUtils.equals("V", s)) & !TextUtils.equals("#", s)) {
                    //滚动RecycleView到指定位置
                    int pos = 0;
                    Log.e("postion", "pos" + pos);
                    moveToPosition(linearLayoutManager, rcvCityList, pos);
                }
            }
        });
        mAreaPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mAreaPopupWindow.setBackgroundDrawable(dw);
        // Dismissing resets the tabs, clears isShowArea and undoes the dimming.
        mAreaPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDropButtonToDefault();
                isShowArea = false;
                backgroundAlpha(1);
            }
        });
        showAreaPop();
    }

    /**
     * 将列表滚动到指定的position
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {

        // Three cases, depending on where the target sits. With rows 5 to 12 visible, target 8 is
        // child 3, and scrolling by its top pins it to the top. Target 2 scrolls up until the row
        // lands at the top. Target 20 is only brought into view at the bottom, so the position and
        // canScroll are saved, and the idle listener calls this again to pin it.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            scrollToPosition = position;
            canScroll = true;
        }
    }

    /**
     * Dims the list area, shows the area popup under the title bar and marks the area filter open.
     */
    private void showAreaPop() {
        //设置背景颜色变暗
        backgroundAlpha(0.5f);
        int[] location = new int[2];
        layoutTitle.getLocationOnScreen(location);
        mAreaPopupWindow.showAsDropDown(layoutTitle);
        isShowArea = true;
    }

    /**
     * 设置内容区域的透明度
     *
     * @param alpha
     */
    private void backgroundAlpha(float alpha) {
        // Only layoutChild is faded, not the whole window: 0.5 while a filter popup is open and 1
        // after it is dismissed.
        layoutChild.setAlpha(alpha);
    }

}
