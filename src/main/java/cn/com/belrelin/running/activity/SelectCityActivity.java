/*
 * Shows a scrollable city list, grouped under index titles and read from the bundled
 * cityList.json, and lets the user pick one city either from that list or from a name search.
 * loadAreaData parses the file on a worker thread into mData, then posts message 1 to handler, so
 * showAreaList builds the adapter and the title index on the main thread. mData is the shared
 * store for the list, the side-bar jumps and the search. Each row is a map whose IS_TITLE_OR_NOT
 * key holds "true" or "false" and whose MESSAGE key holds a title string or a city bean. Picking a
 * city in either list writes its name and code through SPUtil and finishes the activity.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.CityListH5Adapter;
import cn.com.belrelin.running.bean.CityListBean;
import cn.com.belrelin.running.utils.JsonFileReader;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.SlideBar;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityActivity extends BaseActivity {

    @BindView(R.id.slidebar3)
    SlideBar slidebar3;
    @BindView(R.id.rcv_city_list)
    RecyclerView rcvCityList;
    @BindView(R.id.layout_child2)
    LinearLayout layoutChild2;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcv_search_list)
    RecyclerView rcvSearchList;

    /**
     * Written only together with canScroll, when moveToPosition is asked for a row below the last
     * visible one.
     */
    private int scrollToPosition;//RecycleView要跳转到的指定的位置

    private boolean canScroll;
    /**
     * IS_TITLE_OR_NOT and MESSAGE are used as the two map keys of every mData row, not as flags:
     * key 1 holds "true" or "false" as a string, and key 2 holds the row's content.
     */
    int IS_TITLE_OR_NOT = 1;
    int MESSAGE = 2;
    List<Map<Integer, Object>> mData = new ArrayList<Map<Integer, Object>>();

    private String jsonData = "";// 解析数据
    private List<CityListBean.CityBean> areaDataBeanList;

    /**
     * Maps each title text to its row index in mData and is filled in showAreaList, so a letter
     * touched on the side bar turns into a scroll target.
     */
    private Map<String, Integer> indexMap = new HashMap<>();
    private HashMap<Integer, Object> map;

    private List<CityListBean.CityBean.NameBean> searchResult = new ArrayList<>();
    /**
     * Created on the main thread while the activity is constructed, so the no-argument Handler
     * runs handleMessage on the main looper; message 1 is the worker thread's signal that mData is
     * filled and the views can be built.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showAreaList();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // Binding has to follow setContentView, since the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);

        setTvTitleTxt("选择城市");

        // initView only wires listeners; the city list itself appears later, when the background
        // load started by loadAreaData posts back.
        initView();
        loadAreaData();
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rcvSearchList.setLayoutManager(new LinearLayoutManager(SelectCityActivity.this));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search, but returning true consumes
                // every editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearchCity(etSearch.getText().toString());
                }
                return true;
            }
        });

    }

    /**
     * 显示
     */
    private void showAreaList() {
        //设置布局管理器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvCityList.setLayoutManager(linearLayoutManager);

        // Example: rows [title "A", city, city, title "B", city] give indexMap {"A"=0, "B"=3}, the
        // adapter positions of the two titles.
        for (int i = 0; i < mData.size(); i++) {
            if ("true".equals(mData.get(i).get(IS_TITLE_OR_NOT))) {
                indexMap.put(mData.get(i).get(MESSAGE).toString(), i);
            }
        }

        CityListH5Adapter mCityAdapter = new CityListH5Adapter(this, mData, 2);
        mCityAdapter.setOnItemClickListener(new CityListH5Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's MESSAGE value is cast straight to a city bean, which holds for city
                // rows, whose MESSAGE initJsonData filled with a bean.
                CityListBean.CityBean.NameBean cityStr = (CityListBean.CityBean.NameBean) mData.get(position).get(MESSAGE);
                SPUtil.setSPData(SelectCityActivity.this, SPUtil.SELECT_CITY_H5, cityStr.getName());
                SPUtil.setSPData(SelectCityActivity.this, SPUtil.SELECT_CITY_CODE_H5, cityStr.getCode());
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rcvCityList.setAdapter(mCityAdapter);
        slidebar3.setOnTouchAssortListener(new SlideBar.OnTouchAssortListener() {
            @Override
            public void onTouchAssortListener(String s) {
                // Touching one of these five entries does nothing; any other entry is looked up in
                // indexMap and scrolled to.
                boolean b = TextUtils.equals("I", s) | TextUtils.equals("O", s) | TextUtils.equals("U", s) | TextUtils.equals("V", s) | TextUtils.equals("#", s);
                if (!b) {
                    //获得的position是右侧列表首字母所对应的左侧RecycleView的position
                    int position = indexMap.get(s);
                    //recycleView跳转到指定的位置position
                    moveToPosition(linearLayoutManager, rcvCityList, position);
                }
            }
        });
    }

    /**
     * 搜索城市
     *
     * @param searchStr
     */
    private void doSearchCity(String searchStr) {
        // Results are rebuilt from scratch on every search; the adapter made below reads
        // searchResult directly, so it shows the latest search's hits.
        searchResult.clear();
        if (!TextUtils.isEmpty(searchStr)) {
            for (int i = 0; i < mData.size(); i++) {
                // Only city rows are searched, and a match is any city whose name contains the
                // query as a substring anywhere, not just at the start.
                if ("false".equals(mData.get(i).get(IS_TITLE_OR_NOT))) {
                    CityListBean.CityBean.NameBean cityName = (CityListBean.CityBean.NameBean) mData.get(i).get(MESSAGE);
                    if (cityName.getName().contains(searchStr)) {
                        searchResult.add(cityName);
                    }
                }
            }
            // With hits, the full list and side bar are hidden and the search list is shown in
            // their place, with a fresh adapter made each time.
            if (searchResult.size() > 0) {
                rcvCityList.setVisibility(View.GONE);
                slidebar3.setVisibility(View.GONE);
                rcvSearchList.setVisibility(View.VISIBLE);
                CommonAdapter adapter = new CommonAdapter(SelectCityActivity.this, R.layout.city_list_item, searchResult) {
                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        holder.setText(R.id.tv_list_city_name, searchResult.get(position).getName());
                    }
                };
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        CityListBean.CityBean.NameBean cityStr = searchResult.get(position);
                        SPUtil.setSPData(SelectCityActivity.this, SPUtil.SELECT_CITY_H5, cityStr.getName());
                        SPUtil.setSPData(SelectCityActivity.this, SPUtil.SELECT_CITY_CODE_H5, cityStr.getCode());
                        // The keyboard is still up after a search, so it is hidden before
                        // finishing.
                        MyUtils.hideKeyboard(SelectCityActivity.this, etSearch);
                        finish();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rcvSearchList.setAdapter(adapter);
            } else {
                // No hit restores the full list and hides the search list, the same as an empty
                // query below.
                ToastUtil.showToast(SelectCityActivity.this, "没有匹配结果！");
                slidebar3.setVisibility(View.VISIBLE);
                rcvCityList.setVisibility(View.VISIBLE);
                rcvSearchList.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showToast(SelectCityActivity.this, "没有匹配结果！");
            slidebar3.setVisibility(View.VISIBLE);
            rcvCityList.setVisibility(View.VISIBLE);
            rcvSearchList.setVisibility(View.GONE);
        }

    }

    /**
     * Reading and parsing the JSON runs off the main thread; the empty message 1 hands control
     * back to handler once mData is complete.
     */
    private void loadAreaData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * 初始化数据
     */
    private void initJsonData() {
        // Parses the bundled file into beans, then flattens them into mData in order: one title
        // row for each bean, followed by one row per city in its getLists(). An empty getCity()
        // list leaves mData empty. Runs on the worker thread, before showAreaList reads mData.
        jsonData = JsonFileReader.getJson(SelectCityActivity.this, "cityList.json");
        Gson gson = new Gson();
        CityListBean cityListBean = gson.fromJson(jsonData, CityListBean.class);
        areaDataBeanList = cityListBean.getCity();
        if (areaDataBeanList.size() > 0) {
            for (int i = 0; i < areaDataBeanList.size(); i++) {
                map = new HashMap<>();
                map.put(IS_TITLE_OR_NOT, "true");
                map.put(MESSAGE, areaDataBeanList.get(i).getTitle());
                // Adding at mData.size() appends, so row order matches file order and the indexMap
                // positions match adapter positions.
                mData.add(mData.size(), map);
                //插入省份对应下的地市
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
     * RecycleView滑动到指定的位置
     *
     * @param manager
     * @param mRecyclerView
     * @param position
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {
        //第一个可见位置
        int firstItem = manager.findFirstVisibleItemPosition();
        //最后一个可见位置
        int lastItem = manager.findLastVisibleItemPosition();
        // Example with rows 10 to 20 visible: a target of 5 scrolls up to it; a target of 15 is
        // child 5 on screen, and scrolling by that child's top brings it to the top; a target of
        // 30 takes the last branch.
        if (position <= firstItem) {
            //如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //跳转位置在firstItem 之后，lastItem 之间（屏幕内），smoothScrollBy来滑动到指定位置
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            //如果要跳转的位置在lastItem 之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见区域
            mRecyclerView.smoothScrollToPosition(position);
            // The target is kept with canScroll set; smoothScrollToPosition stops once a lower row
            // becomes visible, which leaves it near the bottom edge rather than at the top.
            scrollToPosition = position;
            canScroll = true;
        }
    }

}
