/*
 * Shows an insurance page with two vertical lists, a match list and a hot list, both bound to the
 * same item layout. initData sets up the lists and is run again by the base reload button.
 * requestData fills the hot list with four fixed entries. setRcvMatchData then builds one adapter
 * per list. Network replies go through onSuccess: a code of "00" is passed to setAllData by
 * NetworkAction, and any other code shows the server message in a toast.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class InsuranceActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    @BindView(R.id.ll_rec_home)
    LinearLayout llRecHome;
    @BindView(R.id.ll_rec_more)
    LinearLayout llRecMore;
    @BindView(R.id.ll_rec_unknown)
    LinearLayout llRecUnknown;
    @BindView(R.id.ll_rec_health)
    LinearLayout llRecHealth;
    @BindView(R.id.tv_match_more)
    TextView tvMatchMore;
    @BindView(R.id.rcv_match)
    RecyclerView rcvMatch;
    @BindView(R.id.tv_product_more)
    TextView tvProductMore;
    @BindView(R.id.rcv_hot)
    RecyclerView rcvHot;

    /**
     * Each adapter wraps one of these exact list objects, so a list must be changed in place
     * rather than reassigned. Nothing in this class adds to mMatchList, so the match list starts
     * and stays empty.
     */
    private List<EnsureBean> mMatchList = new ArrayList<>();
    private List<EnsureBean> mHotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so BaseActivity already holds them when its own
        // onCreate runs.
        setShowTitle(false);
        setStatusBarColor(R.color.ff00c1a6);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        // Binding must follow setContentView so the @BindView fields resolve, and it must precede
        // initData, which reads rcvMatch and rcvHot.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initView() {

        // tv_reload_base comes from BaseActivity. A reload repeats the whole initData pass,
        // including new layout managers and new adapters.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

    }

    private void initData() {

        // Nested scrolling is turned off on both lists, so neither RecyclerView dispatches nested
        // scroll events to its parent.
        rcvMatch.setLayoutManager(new LinearLayoutManager(this));
        rcvHot.setLayoutManager(new LinearLayoutManager(this));
        rcvMatch.setNestedScrollingEnabled(false);
        rcvHot.setNestedScrollingEnabled(false);
        // requestData fills mHotList before setRcvMatchData builds the adapters, so the hot list
        // shows its items on first layout without a notify. Each call, including one from the
        // reload button, refills the hot list with its four entries and replaces both adapters.
        requestData();
        setRcvMatchData();
    }

    private void setRcvMatchData() {
        // convert reads the row from mMatchList by position rather than through the o parameter.
        // Both refer to the same element, because the adapter was built on mMatchList. Price is
        // shown exactly as stored, for example "￥80".
        CommonAdapter matchAdapter = new CommonAdapter<EnsureBean>(this, R.layout.insurance_item_layout, mMatchList) {
            @Override
            protected void convert(ViewHolder holder, EnsureBean o, int position) {
                holder.setText(R.id.tv_insurance_name, mMatchList.get(position).getName());
                holder.setText(R.id.tv_insurance_tip, mMatchList.get(position).getDesc());
                holder.setText(R.id.tv_price, mMatchList.get(position).getPrice());
            }
        };
        // An empty click handler means tapping a row does nothing. onItemLongClick returns false,
        // so the long press is not consumed.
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
            protected void convert(ViewHolder holder, EnsureBean o, int position) {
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

    /**
     * The params map carries the base class userId as text. Clearing the list before adding keeps
     * exactly four hot entries, however many times a reload repeats the call.
     */
    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        mHotList.clear();
        mHotList.add(new EnsureBean("健身房专项意外险", "保障健身房各种高发意外损失", "￥80", "已售320份"));
        mHotList.add(new EnsureBean("极限运动意外险", "上山下海无所畏惧", "￥20", "已售580份"));
        mHotList.add(new EnsureBean("马拉松专项运动保险", "跑马人士最爱意外保障", "￥50", "已售199份"));
        mHotList.add(new EnsureBean("短跑健将爱腿保", "针对田径爱好人士独家定制", "￥80", "已售618份"));
    }

    /**
     * A reply is parsed twice: first as BaseBean to read code and msg, then again inside
     * setAllData for the action-specific body.
     */
    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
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

    }

    /**
     * Only HomeMatchRecommand has a case, and it does nothing. Every other action matches no case
     * and is dropped.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case HomeMatchRecommand:
                break;
        }
    }

    /**
     * ButterKnife routes clicks from all six bound views into this one method, which branches on
     * the view id.
     */
    @OnClick({R.id.ll_rec_home, R.id.ll_rec_more, R.id.ll_rec_unknown, R.id.ll_rec_health, R.id.tv_match_more, R.id.tv_product_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rec_home:
                break;
            case R.id.ll_rec_more:
                break;
            case R.id.ll_rec_unknown:
                break;
            case R.id.ll_rec_health:
                break;
            case R.id.tv_match_more:
                break;
            case R.id.tv_product_more:
                break;
        }
    }
}
