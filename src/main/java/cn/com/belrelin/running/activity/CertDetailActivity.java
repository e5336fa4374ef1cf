/*
 * Shows one certificate image passed in through the launching Intent and lets the user share it.
 * onCreate builds the title bar, then initView wires the reload, back and share buttons, and
 * initData reads the extras and loads the image. The share button posts a GetShareInfo request.
 * The reply comes back through onSuccess, which checks the common code and hands the body to
 * setAllData, where the share fields go to share. certId is kept between these steps so that the
 * share request can name the certificate.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * function   电子荣誉证书
 */
public class CertDetailActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.iv_cert_img)
    ImageView ivCertImg;
    /**
     * Certificate id from the "cert_id" extra. It stays 0 when the extra is absent and is sent as
     * businessId in the share request.
     */
    private int certId = 0;
    private String certImg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_detail);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.cert_detail_str));
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(true);
        setTitleRightImg(R.drawable.icon_share);
        initView();
        initData();
    }

    private void initData() {
        // Replaces the fixed title set in onCreate with the match name. A reload through initData
        // reads the same extras again.
        setTvTitleTxt(getIntent().getStringExtra("match_name"));
        certId = getIntent().getIntExtra("cert_id", 0);
        certImg = getIntent().getStringExtra("cert_img");
        if (certImg != null) {
            // Strips square brackets before the empty check and the image load, so an extra such
            // as "[a.png]" becomes "a.png".
            certImg = certImg.replace("[", "").replace("]", "");
        }
        if (!TextUtils.isEmpty(certImg)) {
            MyUtils.loadImg(this, ivCertImg, certImg);
        }
    }

    private void initView() {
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
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //请求分享内容
                Map<String, String> topMap = new HashMap<>();
                topMap.put("businessId", "" + certId);
                topMap.put("userId", "" + userId);
                // Type "4" with businessId set to certId asks for this certificate's share
                // content. The reply is handled in setAllData under GetShareInfo.
                topMap.put("type", "4");
                new NetworkUtil(CertDetailActivity.this, NetworkAction.GetShareInfo, topMap, 1, CertDetailActivity.this).post();
                loadingDialog();
            }
        });
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success. Any other code shows the server message and nothing is
        // shared.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failure only closes the loading dialog and shows no message.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetShareInfo:

                //分享内容设置
                ShareInfoBean.ResultsBean results = new Gson().fromJson(jsonData, ShareInfoBean.class).getResults();
                // Without results no share is started.
                if (results != null) {
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(),
                            results.getShareIconUrl(), results.getShareMiniPath());
                }

                break;
            default:
                break;
        }
    }
}
