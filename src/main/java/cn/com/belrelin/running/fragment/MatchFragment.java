/*
 * Hosts the match section: a header, a search bar and two tabs, 推荐 and 赛历, whose pages are
 * RecommandMatchFragment and MatchCalendarFragment in a ViewPager. init builds the custom tab
 * views and the pager only once, since onCreateView caches the root view. Selecting a tab sets its
 * text to size 22 (15 when unselected), switches the pager page and logs an analytics event.
 * Swiping the pager moves the tab indicator to match. The right-hand search area opens
 * MySignUpActivity when the stored login flag is set and LoginPasswordActivity otherwise.
 */
package cn.com.belrelin.running.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MySignUpActivity;
import cn.com.belrelin.running.activity.SearchMatchActivity;
import cn.com.belrelin.running.adapter.MyViewPagerAdapter;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.view.NoScrollViewPager;
import cn.com.readygo.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事主页面
 */

public class MatchFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_mymatch)
    TextView mTvMymatch;
    @BindView(R.id.ll_search_right)
    LinearLayout mLlSearchRight;
    @BindView(R.id.tab_layout_match)
    TabLayout mTabLayoutMatch;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    private LinearLayout llSearch;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tvMyMatch;
    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Tab titles in order; each index matches the fragment added at the same index of fragments in
     * init.
     */
    private String titles[] = {"推荐", "赛历"};
    private List<Fragment> fragments = new ArrayList<>();
    Unbinder unbinder;

    private View view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_match, container, false);
            unbinder = ButterKnife.bind(this, view);
            init(view);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    private void init(View view) {
        setHeadView(layoutHead);
        // Looks up the tab layout, pager and search bar again by id into separate fields; these
        // are the same views ButterKnife bound from the same root.
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout_match);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchMatchActivity.class));
            }
        });
        tvMyMatch = (TextView) view.findViewById(R.id.tv_mymatch);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titles) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.view_tab_layout);
            ViewHolder viewHolder = new ViewHolder(tab.getCustomView());
            viewHolder.txtText.setText(title);
            // 初始化第1个tab
            if (title.equals("推荐")) {
                viewHolder.txtText.setSelected(true);//推荐第一个选项被选中
                viewHolder.txtText.setTextSize(22);
            }
            tabLayout.addTab(tab);
        }

        tabLayout.setOnTabSelectedListener(this);
        // 创建ViewPager适配器
        fragments.add(new RecommandMatchFragment());
        fragments.add(new MatchCalendarFragment());

        // The child fragment manager scopes both pages to this fragment.
        viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(),titles, fragments);

        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator in line with the page whenever the pager changes page.
                tabLayout.setScrollPosition(position, 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A new holder is wrapped around the tab's custom view on each call and keeps no state of
        // its own.
        ViewHolder holder = new ViewHolder(tab.getCustomView());
        holder.txtText.setSelected(true);
        holder.txtText.setTextSize(22);
        viewPager.setCurrentItem(tab.getPosition());
        // Positions 0 and 1 log different analytics event ids; any other position logs nothing.
        if (tab.getPosition()==0){
            MobclickAgent.onEvent(getActivity(),"Event_Match_Recommand");
        }else if (tab.getPosition()==1){
            MobclickAgent.onEvent(getActivity(),"Page_Match_Calendar");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewHolder holder = new ViewHolder(tab.getCustomView());
        holder.txtText.setSelected(false);
        holder.txtText.setTextSize(15);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting only the first tab logs its event again.
        if (tab.getPosition()==0){
            MobclickAgent.onEvent(getActivity(),"Event_Match_Recommand");
        }
    }

    class ViewHolder {
        TextView txtText;

        ViewHolder(View tabView) {
            txtText = (TextView) tabView.findViewById(R.id.tab_text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unbinding waits for onDestroy because onCreateView binds only when it inflates a new
        // view; unbinding in onDestroyView would leave the bound fields null when the cached view
        // is shown again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.ll_search_right)
    public void onViewClicked() {
        // Reads the login flag from SharedPreferences with a default of false, so a missing flag
        // leads to the login screen.
        if (SPUtil.getSPData(getActivity(),SPUtil.IS_LOGIN,false)){
            startActivity(new Intent(getActivity(), MySignUpActivity.class));
        }else {
            Intent intent=new Intent(getActivity(),LoginPasswordActivity.class);
            startActivity(intent);
        }
    }
}
