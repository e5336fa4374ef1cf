/*
 * Shows a confirmation page for a race sign-up and submits it. onCreate binds the layout, reads
 * the chosen match, option, price and player ids from the launching Intent, fills in the fee
 * summary and requests the players' details. A click on the confirm button posts the sign-up. Both
 * requests report back through onSuccess or onFail, and setAllData branches on the NetworkAction:
 * it either fills the player list or moves on to the cashier or the success page. A loading dialog
 * is shown after each post and dismissed in either callback.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import cn.com.belrelin.running.bean.CommitMatchBean;
import cn.com.belrelin.running.bean.RacerForAddBean;
import cn.com.belrelin.running.bean.TestDataBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.RecycleViewDivider;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MatchRegConfirmActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rcv_ensure_list)
    RecyclerView mRcvEnsureList;
    @BindView(R.id.layout_bottom)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.tv_race_name)
    TextView mTvRaceName;
    @BindView(R.id.tv_race_price)
    TextView mTvRacePrice;
    @BindView(R.id.tv_match_name)
    TextView mTvMatchName;
    @BindView(R.id.tv_match_date)
    TextView mTvMatchDate;
    @BindView(R.id.rcv_racer_info_list)
    RecyclerView mRcvRacerInfoList;
    @BindView(R.id.tv_race_count)
    TextView mTvRaceCount;
    @BindView(R.id.tv_sign_fee)
    TextView mTvSignFee;
    @BindView(R.id.tv_ensure_fee)
    TextView mTvEnsureFee;
    @BindView(R.id.tv_total_fee)
    TextView mTvTotalFee;
    @BindView(R.id.tv_reg_tips)
    TextView mTvRegTips;
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_total_tips)
    TextView mTvTotalTips;
    @BindView(R.id.ll_insurance)
    LinearLayout llInsurance;
    @BindView(R.id.tv_footer_tip)
    TextView tvFooterTip;
    private List<TestDataBean> mList1 = new ArrayList<TestDataBean>();
    private List<TestDataBean> mList2 = new ArrayList<TestDataBean>();
    private String matchName = "";
    private int raceId = 0;
    private int optionId = 0;
    private double optionItemPrice = 0;
    private String matchDate = "";
    private String itemName = "";
    /**
     * Player ids passed in through the Intent. The list's size is the head count used in every
     * fee, and the list is sent as the players value in both requests.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * 1 selects the free flow, which shows the footer tip and goes straight to the success page.
     * Any other value goes to the cashier.
     */
    private int matchType = 0;
    /**
     * Together with index, this decides whether the insurance block is shown. It is also displayed
     * as the number of copies on each insurance row.
     */
    private int count = 0;
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title flag is set before super.onCreate, so it is already in place during the base
        // class's own onCreate.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_reg_confirm);
        // bind must follow setContentView, because it looks up the @BindView ids in this layout.
        // initView and initData then use those fields, and loadDataToView must come after
        // initData, which fills mList2.
        ButterKnife.bind(this);

        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("报名信息确认");
        setShowLeft(true);
        setShowRight(false);
        setShowRightImg(true);
        setTitleLeftImg(R.drawable.icon_back_white);

        initView();
        initData();
        loadDataToView();
    }

    private void initData() {
        Intent intent = getIntent();
        matchName = intent.getStringExtra("matchName");
        raceId = intent.getIntExtra("raceId", 0);
        optionId = intent.getIntExtra("optionId", 0);
        optionItemPrice = intent.getDoubleExtra("optionItemPrice", 0.0);
        itemName = intent.getStringExtra("itemName");
        matchDate = intent.getStringExtra("matchDate");
        ids = intent.getStringArrayListExtra("ids");
        matchType = intent.getIntExtra("matchType", 0);
        count = intent.getIntExtra("count", 0);
        index = intent.getIntExtra("index", -1);
        // Example: index 0 with count 2 shows the block with one row, whose name ends in 1 (index
        // plus one), and a quantity of x2. index -1 hides the block whatever count is.
        if (index == -1 || count == 0) {
            llInsurance.setVisibility(View.GONE);
        } else {
            llInsurance.setVisibility(View.VISIBLE);
            mList2.add(new TestDataBean("马拉松运动转向险 普通版" + (index + 1), "0.00", "2", "2018-12-26至2018-12-31", "", ""));
        }
        if (matchType == 1) {
            tvFooterTip.setVisibility(View.VISIBLE);
        } else {
            tvFooterTip.setVisibility(View.GONE);
        }

        // Fees scale with the number of players. A price of 120.0 with three ids gives 360.0 as
        // the sign-up fee. The insurance term is multiplied by 0, so the total equals the sign-up
        // fee.
        mTvSignFee.setText("￥" + DataCheckUtils.double2currencyTwo(optionItemPrice * ids.size()));
        mTvTotalFee.setText("￥" + DataCheckUtils.double2currencyTwo(0 * ids.size() + optionItemPrice * ids.size()));
        mTvTotalMoney.setText("￥" + DataCheckUtils.double2currencyTwo(0 * ids.size() + optionItemPrice * ids.size()));
        mTvEnsureFee.setText("￥" + DataCheckUtils.double2currencyTwo(0 * ids.size()));//0为保险的金额
        mTvRaceCount.setText("x" + ids.size() + "人");
        mTvRaceName.setText(itemName);
        setRaceInfo();
        getInfo();
        mList1.add(new TestDataBean("测试用户1", "13800000001", "000000000000000001", "", "", ""));
        mList1.add(new TestDataBean("测试用户2", "13800000002", "000000000000000002", "", "", ""));
        mList1.add(new TestDataBean("测试用户3", "13800000003", "000000000000000003", "", "", ""));

    }

    private void setRaceInfo() {
        mTvMatchName.setText(matchName);
        mTvMatchDate.setText("日期：" + matchDate);
        mTvRacePrice.setText("￥" + DataCheckUtils.double2currencyTwo(optionItemPrice));
    }

    private void getInfo() {
        HashMap<String, String> params = new HashMap<>();
        // ids.toString() uses ArrayList's format, for example [12, 15], so the server receives the
        // ids as one bracketed, comma-separated string.
        params.put("players", ids.toString());
        // The reply comes back through onSuccess tagged QueryRaceInfoByRacerId, and setAllData
        // uses it to fill the racer list.
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.QueryRaceInfoByRacerId, params, 1, this);
        networkUtil.post();
        // The dialog opened here is dismissed in onSuccess or onFail.
        loadingDialog();
    }

    private void loadDataToView() {
        // Rows are taken from mList2 by position, and every row shows the same count as its
        // quantity.
        mRcvEnsureList.setAdapter(new CommonAdapter(MatchRegConfirmActivity.this, R.layout.confirm_oreder_ensure_list_item, mList2) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_ensure_name, mList2.get(position).getData1());
                holder.setText(R.id.tv_ensure_price, "￥" + mList2.get(position).getData2());
                holder.setText(R.id.tv_ensure_price_count, " x" + count + "份");
                holder.setText(R.id.tv_ensure_date, mList2.get(position).getData4());
            }
        });
    }


    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The layout managers are set here, before any adapter is attached, so the lists can lay
        // out their rows once data arrives.
        mRcvRacerInfoList.setLayoutManager(new LinearLayoutManager(this));
        mRcvRacerInfoList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_line_gray));
        mRcvEnsureList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Only btn_confirm has a case. Clicks on the other listed id reach the default branch and do
     * nothing.
     */
    @OnClick({R.id.btn_confirm, 2131297789})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                try {
                    commitMatchInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void commitMatchInfo() throws JSONException {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("playerIds", ids.toString());
        // playerIds reuses the bracketed list string built from ids. userId is not declared in
        // this class and is sent as text.
        infoMap.put("userId", String.valueOf(userId));
        infoMap.put("matchItemId", "" + optionId);
        // insureInfoList is a fixed JSON array of three entries, each priced 0, and it is sent
        // whether or not the insurance block is shown.
        String strTmp = "[{\"id\": 1,\"name\": \"普通版1\",\"price\": 0},{\"id\": 2,\"name\": \"普通版2\",\"price\": 0},{\"id\": 3,\"name\": \"普通版3\",\"price\": 0}]";
        infoMap.put("insureInfoList", strTmp);
        NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.AddMatchSignUp, infoMap, 1, this);
        networkUtil.post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success and is passed on to setAllData. Any other code shows
        // the server's msg as a toast. The dialog is dismissed first in both cases.
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Failure only dismisses the dialog. No message is shown and the screen stays as it was,
        // so confirm can be pressed again.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case AddMatchSignUp:
                Gson gson1 = new Gson();
                CommitMatchBean commitMatchBean = gson1.fromJson(jsonData, CommitMatchBean.class);
                CommitMatchBean.ResultsBean commitBean = commitMatchBean.getResults();
                // A reply without results leaves the user on this screen, with the dialog already
                // dismissed.
                if (commitBean != null) {
                    // Both branches ask APPApplication to finish MatchRegActivity and then finish
                    // this screen. The paid flow hands the cashier type 0, the match name, the
                    // same total shown on screen (price times head count, for example 120.0 x 3 =
                    // 360.0) and the order number from the reply.
                    if (matchType != 1) {//1为免费 0为支付
                        APPApplication.getInstance().finishActivity(MatchRegActivity.class);
                        Intent intent = new Intent(this, CashierActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("item_name", matchName);
                        intent.putExtra("total_money", 0 * ids.size() + optionItemPrice * ids.size());
                        intent.putExtra("orderNo", commitBean.getOrder());
                        startActivity(intent);
                        finish();
                    } else {
                        APPApplication.getInstance().finishActivity(MatchRegActivity.class);
                        startActivity(new Intent(MatchRegConfirmActivity.this, PaySuccessActivity.class));
                        finish();
                    }
                }
                break;
            case QueryRaceInfoByRacerId:
                Gson gson = new Gson();
                RacerForAddBean racerForAddBean = gson.fromJson(jsonData, RacerForAddBean.class);
                List<RacerForAddBean.ResultsBean> palyerList = racerForAddBean.getResults();
                // An empty result leaves the racer list without an adapter, so the list stays
                // blank.
                if (palyerList.size() > 0) {
                    setPlayerListAdpater(palyerList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * palyerList is final so that the adapter's convert can read it. Each row shows the name,
     * mobile and certificate code for its position.
     */
    private void setPlayerListAdpater(final List<RacerForAddBean.ResultsBean> palyerList) {
        mRcvRacerInfoList.setAdapter(new CommonAdapter(MatchRegConfirmActivity.this, R.layout.racer_list_item, palyerList) {
            @Override
            protected void convert(ViewHolder holder, Object o, int position) {
                holder.setText(R.id.tv_name_value, palyerList.get(position).getCustName());
                holder.setText(R.id.tv_phone_value, palyerList.get(position).getMobile());
                holder.setText(R.id.tv_id_value, palyerList.get(position).getCertCode());
            }
        });
    }
}
