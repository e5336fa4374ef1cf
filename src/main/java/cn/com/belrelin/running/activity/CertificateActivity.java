/*
 * Lists the user's marathon certificates grouped by year and lets the user add, open or delete
 * them. initData posts QueryMyCert, and onSuccess checks the common code before setAllData routes
 * the reply. dealCertData flattens the year groups into mData, and setDateAdapter puts a new
 * CertAdapter on the list. A confirmed long press posts deleteCertCard, and its success calls
 * initData again, as does a successful return from AddCertActivity, so after each change the list
 * is rebuilt from a fresh query. Tapping a row's button opens CertDetailActivity with that
 * certificate's id, match name and image.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.CertAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.CertDataBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * function   马拉松电子荣誉证书
 */
public class CertificateActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.layout_info)
    LinearLayout layoutInfo;
    @BindView(R.id.btn_add_cert)
    Button btnAddCert;
    @BindView(R.id.fl_cert)
    FrameLayout flCert;
    @BindView(R.id.rcv_cert_list)
    RecyclerView rcvCertList;
    /**
     * Key under which a row map stores "true" for a year title and "false" for a certificate row.
     */
    int IS_TITLE_OR_NOT = 1;
    /**
     * Key for a row's content: the year label String for a title row, or a
     * CertDataBean.ResultsBean.DataBean for a certificate row.
     */
    int MESSAGE = 2;
    /**
     * Flat row list shown by the adapter. The positions the adapter passes back index into it.
     */
    List<Map<Integer, Object>> mData = new ArrayList<>();
    /**
     * Scratch map that dealCertData reassigns to a new HashMap for each row, so no two rows share
     * a map.
     */
    Map<Integer, Object> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate);
        ButterKnife.bind(this);
        setShowLeft(true);
        setTvTitleTxt("马拉松电子荣誉证书");
        setStatusBarColor(R.color.ff01C0A7);
        initView();
        initData();
    }

    /**
     * 请求网路
     */
    private void initData() {
        // 查询荣誉证书
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // The reply arrives in onSuccess as QueryMyCert and ends in dealCertData.
        new NetworkUtil(CertificateActivity.this, NetworkAction.QueryMyCert, params, 1, CertificateActivity.this).post();
        loadingDialog();
    }

    /**
     * 初始化
     */
    private void initView() {

        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        rcvCertList.setLayoutManager(new LinearLayoutManager(this));

        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.btn_add_cert, R.id.fl_cert})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_cert:
                // The result code is checked in onActivityResult, and only ADD_CERT_RESULT
                // triggers a reload.
                startActivityForResult(new Intent(this, AddCertActivity.class), Constants.ADD_CERT_REQUEST);
                break;
            case R.id.fl_cert:
                startActivity(new Intent(this,ElectronicPassportsDetailNewActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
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
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryMyCert:

                dealCertData(jsonData);

                break;

            // A delete success carries no list, so the list is queried again instead of being
            // edited locally.
            case deleteCertCard:

                //重新加载
                initData();

                break;
            default:
                break;
        }

    }

    /**
     * 证书数据处理
     *
     * @param jsonData
     */
    private void dealCertData(String jsonData) {
        // Cleared first so that a reload replaces the rows instead of appending to the previous
        // list.
        mData.clear();
        List<CertDataBean.ResultsBean> dateList = new Gson().fromJson(jsonData, CertDataBean.class).getResults();
        if (dateList.size() > 0) {
            for (int i = 0; i < dateList.size(); i++) {
                //存入年份标题
                map = new HashMap<>();
                map.put(IS_TITLE_OR_NOT, "true");
                // Takes the first four characters of the year and adds 年. For example, year
                // "2019-01-01" gives the title "2019年". The year must have at least four
                // characters.
                map.put(MESSAGE, dateList.get(i).getYear().substring(0, 4) + "年");
                // Appending at mData.size() keeps rows in reply order. Groups [2019: a, b] and
                // [2018: c] give the rows: title 2019年, a, b, title 2018年, c.
                mData.add(mData.size(), map);

                //存入子类
                for (int j = 0; j < dateList.get(i).getData().size(); j++) {
                    map = new HashMap<>();
                    map.put(IS_TITLE_OR_NOT, "false");
                    map.put(MESSAGE, dateList.get(i).getData().get(j));
                    mData.add(mData.size(), map);
                }
            }
        }
        // Set for an empty reply too, so the rows of a deleted last certificate go.
        setDateAdapter();
    }


    /**
     * 设置列表data
     */
    private void setDateAdapter() {
        // A new adapter with its listeners is built and set on every load, replacing the previous
        // one.
        CertAdapter adapter = new CertAdapter(this, mData, 2);
        adapter.setOnButtonClickListener(new CertAdapter.OnButtonClickListener() {
            @Override
            public void onClick(View view, int position) {
                //条目点击跳转详情
                Intent intent = new Intent(CertificateActivity.this, CertDetailActivity.class);
                // The cast holds only for certificate rows, because a year title row stores a
                // String under MESSAGE.
                CertDataBean.ResultsBean.DataBean info = (CertDataBean.ResultsBean.DataBean) mData.get(position).get(MESSAGE);
                intent.putExtra("cert_id", info.getId());
                intent.putExtra("match_name", info.getMatchName());
                intent.putExtra("cert_img",info.getCertImg());
                startActivity(intent);
            }
        });

        adapter.setOnItemClickListener(new CertAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {//长按

                // The cancel listener does nothing, so only the confirm button deletes.
                MyUtils.showCustomDialog(CertificateActivity.this, "温馨提示", "是否删除？", "取消", "确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CertDataBean.ResultsBean.DataBean info = (CertDataBean.ResultsBean.DataBean) mData.get(position).get(MESSAGE);
                        Map<String, String> params = new HashMap<>();
                        // The id is sent as a JSON body {"id": ...} through postByJSONObject
                        // rather than as form params.
                        params.put("id", String.valueOf(info.getId()));
                        JSONObject json = new JSONObject(params);
                        new NetworkUtil(CertificateActivity.this, NetworkAction.deleteCertCard, null, json, 1, CertificateActivity.this).postByJSONObject();
                        loadingDialog();
                    }
                }, true, true, true);


            }
        });
        rcvCertList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resets the shared isShareBack flag on every activity result, before any request code is
        // checked.
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add-certificate screen returns ADD_CERT_RESULT. A cancel or any
        // other code leaves the list as it is.
        if (requestCode == Constants.ADD_CERT_REQUEST && resultCode == Constants.ADD_CERT_RESULT) {
            initData();
        }
    }
}
