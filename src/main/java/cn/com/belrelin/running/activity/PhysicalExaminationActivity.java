/*
 * Shows two lists of items with a name, description and price: a vertical list backed by
 * mMatchList and a two-column grid backed by mHotList. onCreate sets title and status-bar options,
 * inflates the layout and binds the views. init then sets up both RecyclerViews, fills mHotList
 * through initData and attaches adapters that read the shared lists by position. The reload view
 * refills the grid, and network callbacks check a response code before handing the JSON on or
 * showing its message in a toast.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.EnsureBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhysicalExaminationActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.tab_examination)
    TabLayout tabExamination;
    @BindView(R.id.rcv_match)
    RecyclerView rcvMatch;
    @BindView(R.id.tab_examination_type)
    TabLayout tabExaminationType;
    @BindView(R.id.rcv_hot)
    RecyclerView rcvHot;

    /**
     * Both lists are read directly by the adapters' convert methods, so any change to them must be
     * followed by a notify call on the matching adapter.
     */
    private List<EnsureBean> mMatchList = new ArrayList<>();
    private List<EnsureBean> mHotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate so that BaseActivity's setup already sees them.
        setShowTitle(false);
        setStatusBarColor(R.color.ff00c1a6);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_examination);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and init must come after binding since it uses rcvMatch and rcvHot.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // tv_reload_base comes from BaseActivity; a click rebuilds mHotList and redraws the grid,
        // whose adapter already exists because init attaches it before any click can happen.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
                rcvHot.getAdapter().notifyDataSetChanged();
            }
        });
        rcvMatch.setLayoutManager(new LinearLayoutManager(this));
        rcvHot.setLayoutManager(new GridLayoutManager(this, 2));
        // With nested scrolling off, these lists do not take part in nested scrolling with an
        // enclosing scrolling parent.
        rcvMatch.setNestedScrollingEnabled(false);
        rcvHot.setNestedScrollingEnabled(false);
        // initData runs before the adapters are created, so the grid has its four entries when it
        // is first laid out.
        initData();
        setRcvMatchData();
    }

    private void setRcvMatchData() {
        CommonAdapter matchAdapter = new CommonAdapter<EnsureBean>(this, R.layout.insurance_item_layout, mMatchList) {
            @Override
            protected void convert(ViewHolder holder, EnsureBean item, int position) {
                // Values are read from the field by position rather than from item, so the
                // adapter's count and mMatchList must stay in step.
                holder.setText(R.id.tv_insurance_name, mMatchList.get(position).getName());
                holder.setText(R.id.tv_insurance_tip, mMatchList.get(position).getDesc());
                holder.setText(R.id.tv_price, mMatchList.get(position).getPrice());
            }
        };
        matchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcvMatch.setAdapter(matchAdapter);
        CommonAdapter hotAdapter = new CommonAdapter<EnsureBean>(this, R.layout.insurance_item_layout, mHotList) {
            @Override
            protected void convert(ViewHolder holder, EnsureBean item, int position) {
                holder.setText(R.id.tv_insurance_name, mHotList.get(position).getName());
                holder.setText(R.id.tv_insurance_tip, mHotList.get(position).getDesc());
                holder.setText(R.id.tv_price, mHotList.get(position).getPrice());
            }
        };
        hotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcvHot.setAdapter(hotAdapter);
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // Clearing first keeps repeated reloads at exactly four entries instead of adding
        // duplicates.
        mHotList.clear();
        mHotList.add(new EnsureBean("健身房专项意外险", "保障健身房各种高发意外损失", "￥80", "已售320份"));
        mHotList.add(new EnsureBean("极限运动意外险", "上山下海无所畏惧", "￥20", "已售580份"));
        mHotList.add(new EnsureBean("马拉松专项运动保险", "跑马人士最爱意外保障", "￥50", "已售199份"));
        mHotList.add(new EnsureBean("短跑健将爱腿保", "针对田径爱好人士独家定制", "￥80", "已售618份"));
    }

    /**
     * Only receives responses whose code was "00", passed on from onSuccess with the full JSON for
     * action-specific parsing.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        Gson gson = new Gson();
        // The response is parsed into BaseBean only to read code and msg; for example
        // {"code":"00"} goes on to setAllData, while {"code":"01","msg":"x"} shows a toast reading
        // x.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // TextUtils.equals returns false for a null code, so a response without a code takes the
        // toast branch.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(PhysicalExaminationActivity.this, bean.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {

    }
}
