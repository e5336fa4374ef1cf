/*
 * Shows the purchase screen for a paper passport. onCreate sets up the title bar and the reload
 * and back handlers, then initData posts a GetBuyPaperPassportInfo request and shows a loading
 * dialog. The reply comes back through onSuccess or onFail, and both close the dialog. A "00"
 * reply goes through setAllData to dealBuyPaperPassportInfo, which fills the labels and the image
 * banner and keeps the parsed results in paperPassportInfoBean. The buy button passes that object
 * on to ConfirmOrderActivity, so it is still null if tapped before a successful reply.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.BuyPaperPassportInfoBean;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyPaperPassportActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_passport_name)
    TextView tvPassportName;
    @BindView(R.id.tv_passport_price)
    TextView tvPassportPrice;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_desc1_detail)
    TextView tvDesc1Detail;
    @BindView(R.id.tv_desc2)
    TextView tvDesc2;
    @BindView(R.id.tv_desc2_detail)
    TextView tvDesc2Detail;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_total_title)
    TextView tvTotalTitle;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_buy_passport)
    ImageView ivBuyPassport;
    @BindView(R.id.sib)
    SimpleImageBanner sib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_paper_passport);
        // Binding has to follow setContentView so the layout's views exist; every @BindView field
        // is null until this call.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.buy_paper_passport));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);

        initView();
        initData();
    }

    private void initView() {
        // Reload simply reissues the same request; no state is reset first.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        Map<String, String> topMap = new HashMap<>();
        // The request has an empty parameter map, and passing this as the callback routes the
        // reply to onSuccess or onFail below.
        new NetworkUtil(this, NetworkAction.GetBuyPaperPassportInfo, topMap, 1, this).post();
        // The dialog opened here is closed by both callbacks, so each request path ends with it
        // dismissed.
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Every reply is first parsed as BaseBean only to read its code and message; the same JSON
        // is parsed again into the specific bean once the code passes.
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);

        // Only code "00" counts as success; any other code shows the server's message as a toast
        // and leaves the screen unchanged.
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog; the user can retry through the reload view.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Only GetBuyPaperPassportInfo is handled; replies for any other action are ignored.
        switch (action) {
            case GetBuyPaperPassportInfo:
                dealBuyPaperPassportInfo(jsonData);
                break;
        }
    }

    /**
     * Holds the results of the last successful reply. dealBuyPaperPassportInfo writes it and
     * onViewClicked reads it; it stays null until a reply arrives and becomes null again if a
     * reply has no results.
     */
    BuyPaperPassportInfoBean.ResultsBean paperPassportInfoBean;

    private void dealBuyPaperPassportInfo(String jsonData) {
        BuyPaperPassportInfoBean buyPaperPassportInfoBean = new Gson().fromJson(jsonData, BuyPaperPassportInfoBean.class);
        paperPassportInfoBean = buyPaperPassportInfoBean.getResults();
        // With no results the views keep their layout contents, and the banner is not started.
        if (paperPassportInfoBean != null) {
            tvPassportName.setText(TextUtils.isEmpty(paperPassportInfoBean.getName()) ? "中国马拉松实体护照" : paperPassportInfoBean.getName());
            // A null price is shown as 0.00, so the label always has a formatted amount after the
            // ￥ sign.
            tvPassportPrice.setText("￥" + DataCheckUtils.double2currencyTwo(paperPassportInfoBean.getPrice() == null ? 0.00 : paperPassportInfoBean.getPrice()));
            // The total copies the displayed price text, so the two labels always match for this
            // single item.
            tvTotalMoney.setText(tvPassportPrice.getText().toString());
            // The server text carries a literal backslash-n pair, and replace turns each into a
            // real line break. An empty or null value shows a fixed placeholder instead.
            tvDesc1Detail.setText(TextUtils.isEmpty(paperPassportInfoBean.getAttentionMemo()) ? "暂无。" : paperPassportInfoBean.getAttentionMemo().replace("\\n", "\n"));
            tvDesc2Detail.setText(TextUtils.isEmpty(paperPassportInfoBean.getUsedInstruction()) ? "暂无。" : paperPassportInfoBean.getUsedInstruction().replace("\\n", "\n"));

            String imageUrl = paperPassportInfoBean.getSampleImg();
            List<BannerItem> mBannerItems = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrl)) {
                // sampleImg is a comma-separated URL list, so "a.jpg,b.jpg" gives two banner
                // items. Java's split drops trailing empty pieces, so "a.jpg," gives only one.
                String[] list = imageUrl.split(",");
                for (int i = 0; i < list.length; i++) {
                    //创建数据
                    BannerItem item = new BannerItem();
                    item.imgUrl = list[i];
                    mBannerItems.add(item);
                }
                // The banner is only fed and started when at least one URL is present.
                sib.setSource(mBannerItems).setIsOnePageLoop(false).startScroll();
            }
        }
    }

    @OnClick(R.id.btn_buy)
    public void onViewClicked() {
        Intent it = new Intent(BuyPaperPassportActivity.this, ConfirmOrderActivity.class);
        // The flag and the parsed passport object travel as extras; the receiving activity reads
        // them under these keys.
        it.putExtra("flag", 1);
        it.putExtra("paperPassport", paperPassportInfoBean);
        startActivity(it);
    }
}
