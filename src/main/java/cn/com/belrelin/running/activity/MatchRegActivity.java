/*
 * Shows the registration screen for one race option: race details come from the launching intent,
 * insurance plans come from a fixed in-code list, and the user's racers are loaded from the
 * server. Control runs onCreate, initView, initData, initPlayer, then the network reply reaches
 * onSuccess, setAllData and dealRacerData, which picks the default racers, refreshes ids through
 * getIds and rebuilds the racer and insured-name lists. racersList, ids and the two choose-icon
 * lists are shared by every step: ids always mirrors racersList, and the plan and name icons are
 * kept in step so that choosing a plan selects every name and choosing a name forces a plan.
 * SelectRacerActivity can replace the racers, and the Next button sends ids, the chosen plan index
 * and the selected-name count to MatchRegConfirmActivity.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import cn.com.belrelin.running.bean.RacerBean;
import cn.com.belrelin.running.bean.TestDataBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.CustomAlertDialog;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchRegActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_match_name_des)
    TextView mTvMatchNameDes;
    @BindView(R.id.tv_match_name_price)
    TextView mTvMatchNamePrice;
    @BindView(R.id.tv_head_date_tips)
    TextView mTvHeadDateTips;
    @BindView(R.id.tv_head_date_contain)
    TextView mTvHeadDateContain;
    @BindView(R.id.tv_head_fee_tips)
    TextView mTvHeadFeeTips;
    @BindView(R.id.tv_head_fee_contain)
    TextView mTvHeadFeeContain;
    @BindView(R.id.tv_head_group_tips)
    TextView mTvHeadGroupTips;
    @BindView(R.id.tv_head_group_name)
    TextView mTvHeadGroupName;
    @BindView(R.id.layout_payinfo_top)
    RelativeLayout mLayoutPayinfoTop;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_ensure_type)
    TextView mTvEnsureType;
    @BindView(R.id.rcv_ensure_type_list)
    RecyclerView mRcvEnsureTypeList;
    @BindView(R.id.layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_ensure_reger)
    TextView mTvEnsureReger;
    @BindView(R.id.rcv_reger_list)
    RecyclerView mRcvRegerList;
    @BindView(R.id.tv_shield_tips)
    TextView mTvShieldTips;
    @BindView(R.id.layout_racer_produce)
    RelativeLayout mLayoutRacerProduce;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.tv_racer_tips)
    TextView mTvRacerTips;
    @BindView(R.id.btn_add_racer)
    Button mBtnAddRacer;
    @BindView(R.id.rcv_racer)
    RecyclerView mRcvRacer;
    @BindView(R.id.layout3)
    RelativeLayout mLayout3;
    @BindView(R.id.cb_protocal)
    CheckBox mCbProtocal;
    @BindView(R.id.tv_protocal_tips)
    TextView mTvProtocalTips;
    @BindView(R.id.tv_total_money_tips)
    TextView mTvTotalMoneyTips;
    @BindView(R.id.tv_total_money_value)
    TextView mTvTotalMoneyValue;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.layout_ensure_content)
    RelativeLayout layoutEnsureContent;
    @BindView(R.id.iv_match_total_img)
    ImageView mIvMatchTotalImg;
    @BindView(R.id.layout_head_left)
    LinearLayout mLayoutHeadLeft;
    @BindView(R.id.layout_head_right)
    LinearLayout mLayoutHeadRight;
    @BindView(R.id.layout_head_middle)
    LinearLayout mLayoutHeadMiddle;
    @BindView(R.id.tv_match_name2_detail)
    TextView mTvMatchName2Detail;
    @BindView(R.id.tv_match_name2)
    TextView mTvMatchName2;
    @BindView(R.id.tv_match_name)
    TextView mTvMatchName;


    /**
     * Agreement line shown through Html.fromHtml in initData, with the clause underlined and
     * coloured so it reads as a link; tapping it opens the agreement page via dealProtocal.
     */
    String contont = "我已阅读并接受" + "<u>" + "<font color=\"#009A84\">" + "参赛协议、保险条款及免除责任" + "</font>" + "</u>";
    /**
     * Insurance plan rows bound by setRcvEnsureTypeListAdapter; refilled by every initData call,
     * so a reload never duplicates rows.
     */
    private List<TestDataBean> mList2 = new ArrayList<>();
    private List<TestDataBean> mList3 = new ArrayList<>();

    private String matchName = "";
    private int raceId = 0;
    private int optionId = 0;
    private double optionItemPrice = 0d;
    private String matchDate = "";
    private String itemName = "";
    /**
     * Racers to be registered; setPlayerListAdpater hands this list object to the racer adapter,
     * and the delete button removes from it directly.
     */
    private ArrayList<RacerBean.ResultsBean> racersList = new ArrayList<>();
    /**
     * Player ids in racersList order, rebuilt only by getIds; it is sent to SelectRacerActivity
     * and the confirm screen and multiplies the price for the total.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private int matchType = 0;
    /**
     * Read from the intent with default 2; in dealRacerData, 2 picks racers without looking at
     * proof images, and any other value admits only racers whose proveImg is 1.
     */
    private int isProvideMedicalCert = 2;//产证标识

    /**
     * Each bound row's choose icon is kept here by convert. Its tag holds the Boolean selected
     * state, and the click handlers index these lists by adapter position.
     */
    private ArrayList<ImageView> selectListOne = new ArrayList<>();
    /**
     * Same scheme as selectListOne, for the insured-name rows; cleared each time
     * setRcvRegerListAdapter installs a new adapter, so name choices start over.
     */
    private ArrayList<ImageView> selectListTwo = new ArrayList<>();
    /**
     * Request code passed with the SelectRacerActivity launch; onActivityResult checks only the
     * result code, not this value.
     */
    private static final int SELECT_RACER_REQUEST = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title flag is set before super.onCreate, and the remaining title settings after
        // setContentView and the ButterKnife binding.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_reg);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.match_reg_str));
        setShowLeft(true);
        setShowRight(false);
        setShowRightImg(false);
        setTitleLeftImg(R.drawable.icon_back_white);

        // initView only wires listeners and layout managers; initData then fills the views and
        // starts the racer request.
        initView();
        initData();
    }

    private void initPlayer() {
        // The user id comes from the inherited userId field and is sent as a string.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        // Posts the racer query with this activity as callback; the reply returns through
        // onSuccess or onFail, and both dismiss the dialog opened on the next line.
        new NetworkUtil(MatchRegActivity.this, NetworkAction.QueryRacerDataByUserId, params, 1, MatchRegActivity.this).post();
        loadingDialog();
    }

    private void setRaceInfo() {
        mTvMatchName.setText(matchName);
        // Formats matchDate as year.month.day, for example a race day in March would show as
        // something like 2020.03.15.
        mTvHeadDateContain.setText(DateUtils.getDateByFormat("yyyy.MM.dd", matchDate));
        // Price with a yuan sign and two decimals through double2currencyTwo, so 88 shows as
        // ￥88.00.
        mTvHeadFeeContain.setText("￥" + DataCheckUtils.double2currencyTwo(optionItemPrice));
        mTvHeadGroupName.setText(itemName);
    }

    private void initView() {
        // The reload button re-runs initData, which re-reads the intent, resets the plan list and
        // repeats the racer request.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        mTvMatchName2Detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each of the three lists scrolls vertically in a plain linear layout.
        mRcvEnsureTypeList.setLayoutManager(new LinearLayoutManager(this));
        mRcvRacer.setLayoutManager(new LinearLayoutManager(this));
        mRcvRegerList.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        mTvProtocalTips.setText(Html.fromHtml(contont));

        // getStringExtra yields null when the extra is absent; the numeric extras fall back to
        // their defaults, with 2 for the medical certificate flag.
        matchName = getIntent().getStringExtra("matchName");
        raceId = getIntent().getIntExtra("raceId", 0);
        optionId = getIntent().getIntExtra("optionId", 0);
        optionItemPrice = getIntent().getDoubleExtra("optionItemPrice", 0d);
        itemName = getIntent().getStringExtra("itemName");
        matchDate = getIntent().getStringExtra("matchDate");
        matchType = getIntent().getIntExtra("matchType", 0);
        isProvideMedicalCert = getIntent().getIntExtra("isProvideMedicalCert", 2);

        setRaceInfo();

        // Clearing first keeps the fixed plan rows from piling up when the reload button calls
        // initData again.
        mList2.clear();
        mList3.clear();
        mList2.add(new TestDataBean("普通版1", "最高赔付20万", "0.00", "", "", ""));
        mList2.add(new TestDataBean("普通版2", "最高赔付30万", "0.00", "", "", ""));
        mList2.add(new TestDataBean("普通版3", "最高赔付40万", "0.00", "", "", ""));

        mList3.add(new TestDataBean("普通版1", "最高赔付20万", "0.00", "", "", ""));
        mList3.add(new TestDataBean("普通版2", "最高赔付30万", "0.00", "", "", ""));

        setRcvEnsureTypeListAdapter();
        // Started last, after the plan list is on screen, so the racer reply can build the name
        // list beside it.
        initPlayer();
    }

    private void setRcvEnsureTypeListAdapter() {
        // Old icon references are dropped before the new adapter binds; convert then refills the
        // list through keepChoice.
        selectListOne.clear();
        mRcvEnsureTypeList.setAdapter(new CommonAdapter<TestDataBean>(MatchRegActivity.this, R.layout.ensure_list_item, mList2) {
            @Override
            protected void convert(ViewHolder holder, TestDataBean o, final int position) {
                holder.setText(R.id.tv_ensure_name_value, mList2.get(position).getData1());
                holder.setText(R.id.tv_ensure_desc_value, mList2.get(position).getData2());
                holder.setText(R.id.tv_unit_price, "￥" + mList2.get(position).getData3());
                final ImageView iv = holder.getView(R.id.iv_chooose);
                keepChoice(selectListOne, iv, position);
                holder.setOnClickListener(R.id.iv_chooose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //只能选择一个，所以其他的全部结束
                        for (int i = 0; i < selectListOne.size(); i++) {
                            if (i != position) {
                                selectListOne.get(i).setImageResource(R.mipmap.icon_ball_normal);
                                selectListOne.get(i).setTag(false);
                            }
                        }

                        // Clicking the chosen plan again turns it off, so no plan at all is a
                        // reachable state.
                        if ((boolean) selectListOne.get(position).getTag()) {
                            selectListOne.get(position).setImageResource(R.mipmap.icon_ball_normal);
                            selectListOne.get(position).setTag(false);
                        } else {
                            selectListOne.get(position).setImageResource(R.mipmap.icon_ball_selected);
                            selectListOne.get(position).setTag(true);
                        }
                        //处理必选
                        int count = 0;
                        for (int i = 0; i < selectListOne.size(); i++) {
                            if ((boolean) selectListOne.get(i).getTag()) {
                                count++;
                            }
                        }

                        // No plan means nobody is insured, so every name icon is cleared; any plan
                        // selects all names.
                        if (count == 0) {
                            for (int i = 0; i < selectListTwo.size(); i++) {
                                selectListTwo.get(i).setImageResource(R.mipmap.icon_ball_normal);
                                selectListTwo.get(i).setTag(false);
                            }
                        } else {
                            for (int i = 0; i < selectListTwo.size(); i++) {
                                selectListTwo.get(i).setImageResource(R.mipmap.icon_ball_selected);
                                selectListTwo.get(i).setTag(true);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Puts a bound row's choose icon into selectList at its position. The tag is set on every bind
     * so the Boolean casts in the click handlers never see a null tag, keeping any earlier choice
     * for this position.
     */
    private void keepChoice(ArrayList<ImageView> selectList, ImageView iv, int position) {
        // The earlier choice is read from the icon already stored at this position. For an empty
        // list and position 2, selected is false, the loop appends this icon three times to fill
        // indices 0 to 2, and the set puts it at 2; indices 0 and 1 are overwritten when those
        // rows bind.
        boolean selected = position < selectList.size() && (boolean) selectList.get(position).getTag();
        iv.setTag(selected);
        iv.setImageResource(selected ? R.mipmap.icon_ball_selected : R.mipmap.icon_ball_normal);
        while (selectList.size() <= position) {
            selectList.add(iv);
        }
        selectList.set(position, iv);
    }

    /**
     * Rebuilds the insured-name list from nameList and refreshes the totals; called after racers
     * load, after a racer is deleted and after a new selection returns.
     */
    private void setRcvRegerListAdapter(final ArrayList<String> nameList) {
        selectListTwo.clear();
        mRcvRegerList.setAdapter(new CommonAdapter<String>(MatchRegActivity.this, R.layout.reger_list_item, nameList) {
            @Override
            protected void convert(ViewHolder holder, String o, final int position) {
                holder.setText(R.id.tv_reger_name, nameList.get(position));
                final ImageView iv = holder.getView(R.id.iv_chooose);
                keepChoice(selectListTwo, iv, position);
                holder.setOnClickListener(R.id.iv_chooose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//可以多选
                        if ((boolean) selectListTwo.get(position).getTag()) {
                            selectListTwo.get(position).setImageResource(R.mipmap.icon_ball_normal);
                            selectListTwo.get(position).setTag(false);
                        } else {
                            selectListTwo.get(position).setImageResource(R.mipmap.icon_ball_selected);
                            selectListTwo.get(position).setTag(true);
                        }

                        // Counts selected names after the toggle; zero clears every plan, and a
                        // first name with no plan chosen turns on plan 0.
                        int count = 0;
                        for (int i = 0; i < selectListTwo.size(); i++) {
                            if ((boolean) selectListTwo.get(i).getTag()) {
                                count++;
                            }
                        }

                        if (count == 0) {
                            for (int i = 0; i < selectListOne.size(); i++) {
                                selectListOne.get(i).setImageResource(R.mipmap.icon_ball_normal);
                                selectListOne.get(i).setTag(false);
                            }
                        } else {
                            int num = 0;
                            for (int i = 0; i < selectListOne.size(); i++) {
                                if ((boolean) selectListOne.get(i).getTag()) {
                                    num++;
                                }
                            }
                            if (num == 0) {
                                selectListOne.get(0).setImageResource(R.mipmap.icon_ball_selected);
                                selectListOne.get(0).setTag(true);
                            }
                        }
                    }
                });
            }
        });

        // Total is the option price times the number of racers, with a zero insurance term; for
        // price 100 and three ids it shows 300.00.
        mTvTotalMoneyValue.setText(DataCheckUtils.double2currencyTwo(optionItemPrice * ids.size() + 0 * ids.size()));
        // The insurance price shown in the header is zero whatever the racer count.
        mTvMatchNamePrice.setText(DataCheckUtils.double2currencyTwo(0 * ids.size()));
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The loading dialog from initPlayer is dismissed before parsing, whatever the outcome.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success; any other code shows the server's msg as a toast and
        // leaves the lists unchanged.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(MatchRegActivity.this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog; the lists keep what they had, and the reload
        // button can retry.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Only the racer query is handled; replies for any other action are ignored.
        switch (action) {
            case QueryRacerDataByUserId://获取参赛者列表
                Gson gson = new Gson();
                RacerBean bean = gson.fromJson(jsonData, RacerBean.class);
                // results may be null; dealRacerData checks for that.
                List<RacerBean.ResultsBean> data = bean.getResults();
                dealRacerData(data);
                break;
        }
    }

    private void dealRacerData(List<RacerBean.ResultsBean> results) {
        // A null or empty result leaves racersList, ids and the lists as they were.
        if (results != null && results.size() > 0) {
            racersList.clear();

            if (isProvideMedicalCert == 2) {//非强制提供病例报告
                for (int i = 0; i < results.size(); i++) {
                    // Without the certificate rule every racer flagged as self is added; if there
                    // is none, the first returned racer is used, so this branch always yields at
                    // least one.
                    if (results.get(i).getIsSelf() == 1) {
                        racersList.add(results.get(i));
                    }
                }
                if (racersList.size() == 0) {
                    racersList.add(results.get(0));
                }
            } else {//强制病例报告
                //优先取自己的且上传过病例图片的
                for (int i = 0; i < results.size(); i++) {
                    // With the certificate rule, self racers with an uploaded proof image come
                    // first; otherwise the first racer with a proof image is taken, and when none
                    // has one racersList stays empty.
                    if (results.get(i).getIsSelf() == 1 && results.get(i).getProveImg() == 1) {
                        racersList.add(results.get(i));
                    }
                }

                if (racersList.size() == 0) {
                    for (int i = 0; i < results.size(); i++) {
                        if (results.get(i).getProveImg() == 1) {
                            racersList.add(results.get(i));
                            break;
                        }
                    }
                }
            }
            // ids must be rebuilt before the adapters so the totals in setRcvRegerListAdapter
            // count the new racers.
            getIds();
            setPlayerListAdpater();
        }
    }

    private void setPlayerListAdpater() {
        // Filled from racersList before the adapters are set. The same list object is handed to the
        // insured-name adapter.
        final ArrayList<String> nameList = new ArrayList<>();
        for (int i = 0; i < racersList.size(); i++) {
            nameList.add(racersList.get(i).getPlayerName());
        }
        // The racer adapter works on racersList itself, so removing from that list followed by
        // notifyDataSetChanged updates the rows in place.
        mRcvRacer.setAdapter(new CommonAdapter<RacerBean.ResultsBean>(MatchRegActivity.this, R.layout.racer_list_item_edit, racersList) {
            @Override
            protected void convert(ViewHolder holder, RacerBean.ResultsBean resultsBean, final int position) {
                // Each bind writes the current name back at its position; nameList is built to the
                // same length as racersList, so the index is in range.
                nameList.set(position, racersList.get(position).getPlayerName());
                holder.setText(R.id.tv_name_value, racersList.get(position).getPlayerName());
                holder.setText(R.id.tv_phone_value, racersList.get(position).getMobile());
                holder.setText(R.id.tv_id_value, racersList.get(position).getPlayerCertCode());
                // The divider line is hidden on the last row only.
                if (position == racersList.size() - 1) {
                    holder.setVisible(R.id.tv_line, false);
                } else {
                    holder.setVisible(R.id.tv_line, true);
                }

                // Deleting asks for confirmation in a dialog; only the positive button changes
                // data.
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(MatchRegActivity.this);
                        builder.setTitle("温馨提醒")
                                .setMessage("是否删除参赛者？")
                                .setShowCancelBtn(true)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        builder.dismiss();
                                    }
                                })
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Names are rebuilt from the remaining racers. position is
                                        // the value captured when this row was bound.
                                        nameList.clear();
                                        // Every row is rebound by notifyDataSetChanged below, so
                                        // the positions captured by later clicks match the
                                        // shortened list.
                                        racersList.remove(position);
                                        for (int i = 0; i < racersList.size(); i++) {
                                            nameList.add(racersList.get(i).getPlayerName());
                                        }
                                        getIds();
                                        notifyDataSetChanged();
                                        // A fresh name adapter resets every name choice, while the
                                        // plan icons keep their state.
                                        setRcvRegerListAdapter(nameList);
                                    }
                                })
                                .show();
                    }
                });
            }
        });
        // The insured-name list is built from the same racers and also refreshes the totals.
        setRcvRegerListAdapter(nameList);
    }

    //选择协议
    private void dealProtocal() {
        // Opens the agreement page in WebViewActivity with a fixed title and the risk URL from
        // UrlConstants.
        Intent it = new Intent(MatchRegActivity.this, WebViewActivity.class);
        it.putExtra("title", "协议");
        it.putExtra("url", UrlConstants.riskUrl);
        startActivity(it);
    }

    //添加参赛者
    private void addRacer() {
        Intent intent = new Intent(MatchRegActivity.this, SelectRacerActivity.class);
        // The current ids go along with the certificate flag, so the chooser knows who is already
        // picked and which racers may be picked.
        intent.putStringArrayListExtra("ids", ids);
        intent.putExtra("isProvideMedicalCert", isProvideMedicalCert);
        startActivityForResult(intent, SELECT_RACER_REQUEST);
    }

    /**
     * Single handler for the add, next and agreement views, dispatched by view id.
     */
    @OnClick({R.id.btn_add_racer, R.id.btn_next, R.id.tv_protocal_tips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_racer:
                addRacer();
                break;
            case R.id.btn_next:
                // The agreement box is checked first, so with it unchecked the agreement toast
                // shows even when no racer is present.
                if (mCbProtocal.isChecked()) {
                    if (ids.size() > 0) {
                        Intent intent = new Intent(MatchRegActivity.this, MatchRegConfirmActivity.class);
                        intent.putExtra("matchName", matchName);
                        intent.putExtra("raceId", raceId);
                        intent.putExtra("optionId", optionId);
                        intent.putExtra("optionItemPrice", optionItemPrice);
                        intent.putExtra("itemName", itemName);
                        intent.putExtra("matchDate", matchDate);
                        intent.putExtra("matchType", matchType);
                        intent.putStringArrayListExtra("ids", ids);
                        //处理选中
                        int count = 0;
                        for (int i = 0; i < selectListTwo.size(); i++) {
                            if ((boolean) selectListTwo.get(i).getTag()) {
                                count++;
                            }
                        }

                        // index is the last selected plan position, or -1 when no plan is chosen;
                        // the plan click handler allows at most one.
                        int index = -1;
                        for (int i = 0; i < selectListOne.size(); i++) {
                            if ((boolean) selectListOne.get(i).getTag()) {
                                index = i;
                            }
                        }
                        intent.putExtra("index", index);
                        intent.putExtra("count", count);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(MatchRegActivity.this, "请添加选手！");
                    }

                } else {
                    ToastUtil.showToast(MatchRegActivity.this, "请阅读用户协议！");
                }
                break;
            case R.id.tv_protocal_tips:
                dealProtocal();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share-back flag is cleared on any returning result, before the base class handles
        // it.
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2222 marks a returned selection; any other result keeps the current racers.
        if (resultCode == 2222) {
            ArrayList<RacerBean.ResultsBean> tempList = (ArrayList<RacerBean.ResultsBean>) data.getSerializableExtra("selectData");
            // The old list object, still held by the racer adapter, is emptied before racersList
            // points at the returned list; setPlayerListAdpater then installs a new adapter on it.
            racersList.clear();
            racersList = tempList;

            getIds();
            setPlayerListAdpater();
        }
    }

    private void getIds() {
        // Rebuilt from scratch on every call, so ids always matches racersList in order and size,
        // including when it is empty.
        ids.clear();
        for (int j = 0; j < racersList.size(); j++) {
            ids.add(racersList.get(j).getPlayerId());
        }
    }
}
