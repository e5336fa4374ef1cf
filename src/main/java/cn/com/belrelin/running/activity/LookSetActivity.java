/*
 * Lets the user choose who can see a run: either public, or a set of run groups picked from a
 * three-column grid. It then uploads the stored share bitmap and publishes the run with that
 * visibility. onCreate binds the views and starts the QueryRunGroup request that fills the grid.
 * The confirm button saves and uploads the image, the UploadFile response triggers the
 * PublishStatus request, and the PublishStatus response shows a toast and closes the screen. The
 * adapter reports checks and unchecks through onAdd and onSmall into codeList, and flag records
 * the active option; both are read when the upload returns.
 */
package cn.com.belrelin.running.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.LookSetAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.RunGroupBean;
import cn.com.belrelin.running.bean.UploadFileBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.amap.trackdemo.util.Constants;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LookSetActivity extends BaseActivity implements AsyncHttpCallBack, LookSetAdapter.OnDeleteListener {

    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.ll_public)
    LinearLayout llPublic;
    @BindView(R.id.tv_part)
    TextView tvPart;
    @BindView(R.id.ll_part)
    LinearLayout llPart;
    @BindView(R.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Backing list shared with the adapter. It is appended to and never replaced, so
     * notifyDataSetChanged reflects its changes.
     */
    private List<RunGroupBean.ResultsBean> mDataList = new ArrayList<>();
    private LookSetAdapter adapter;
    /**
     * Only the first call of initData shows the loading dialog.
     */
    private boolean isFirst = true;
    private int flag = 1;//1:公开 2：选择
    /**
     * Codes of the checked run groups, in the order they were checked. onAdd keeps out duplicates.
     */
    private ArrayList<String> codeList = new ArrayList<>();
    /**
     * Filled from the "runId" intent extra in initData. If the extra is absent this becomes null,
     * which the publish step maps to an empty string.
     */
    private String runId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_set);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("谁可以看");
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    private void initView() {
        rcvList.setLayoutManager(new GridLayoutManager(this, 3));
        // The title bar's left area, inherited from BaseActivity, closes the screen without
        // publishing.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new LookSetAdapter(this, mDataList);
        adapter.setOnDeleteListener(this);
        rcvList.setAdapter(adapter);
    }

    private void initData() {
        runId = getIntent().getStringExtra("runId");
        Map<String, String> params = new HashMap<>();
        // userId is inherited and sent as a string.
        params.put("userCode", String.valueOf(userId));
        JSONObject json = new JSONObject(params);
        // The reply comes back through onSuccess or onFail tagged NetworkAction.QueryRunGroup.
        new NetworkUtil(this, NetworkAction.QueryRunGroup, null, json, 1, this).postByJSONObject();
        if (isFirst) {
            isFirst = false;
            loadingDialog();
        }
    }

    @Override
    public void onSuccess(NetworkAction networkAction, String s) {
        // The dialog is dismissed on every reply, including error codes, before parsing.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(s, BaseBean.class);
        // Only code "00" is dispatched by action. Any other code just shows the server message.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(networkAction, s);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction networkAction, String s) {
        // Failure only hides the loading dialog. The list stays as it was and no retry is made.
        destroyDialog();
    }

    private void setAllData(NetworkAction networkAction, String data) {
        switch (networkAction) {
            case QueryRunGroup:
                dealRecordData(data);
                break;
            case PublishStatus:
                dealInfoData(data);
                break;
            case UploadFile:
                UploadFileBean uploadData = new Gson().fromJson(data, UploadFileBean.class);
                // An empty upload result ends the flow without a toast and without sending the
                // publish request.
                if (uploadData.getResults().size() > 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("runId", TextUtils.isEmpty(runId) ? "" : runId);
                    // Public visibility sends an empty group list.
                    if (flag == 1) {
                        params.put("rungroupCodes", "");
                    } else {
                        String tmp = "";
                        // Joins codes with commas and no trailing comma; for example,
                        // ["a","b","c"] gives "a,b,c".
                        for (int i = 0;i < codeList.size();i++){
                            if (i == codeList.size() - 1){
                                tmp = tmp + codeList.get(i);
                            }else {
                                tmp = tmp + codeList.get(i) + ",";
                            }
                        }
                        params.put("rungroupCodes", tmp);
                    }
                    // Only the first entry of the upload results is sent as runProve.
                    params.put("runProve", TextUtils.isEmpty(uploadData.getResults().get(0)) ? "" : uploadData.getResults().get(0));
                    params.put("userCode", String.valueOf(userId));
                    JSONObject json = new JSONObject(params);
                    new NetworkUtil(this, NetworkAction.PublishStatus, null, json, 1, this).postByJSONObject();
                    // This dialog is dismissed again when the publish reply arrives in onSuccess
                    // or onFail.
                    loadingDialog();
                }
                break;
            default:
                break;
        }
    }

    private void dealInfoData(String s) {
        ToastUtil.showToast(this, "发布成功");
        finish();
    }

    private void dealRecordData(String s) {
        // Parsed groups are added after whatever the list already holds.
        ArrayList<RunGroupBean.ResultsBean> recordData = new Gson().fromJson(s, RunGroupBean.class).getResults();
        if (recordData.size() > 0) {
            mDataList.addAll(recordData);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_public, R.id.ll_part, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_public:
                flag = 1;
                tvPublic.setVisibility(View.VISIBLE);
                rcvList.setVisibility(View.GONE);
                tvPart.setBackgroundResource(R.drawable.iv_right_array);
                break;
            case R.id.ll_part:
                flag = 2;
                tvPublic.setVisibility(View.GONE);
                rcvList.setVisibility(View.VISIBLE);
                tvPart.setBackgroundResource(R.drawable.iv_bottom_array);
                break;
            case R.id.tv_sure:
                // The group option requires at least one checked group before anything is
                // uploaded.
                if (flag == 2 && codeList.size() == 0) {
                    ToastUtil.showToast(this, "请选择跑团");
                    return;
                }
                // Constants.shareBmpMap holds the bitmap to upload. When it is null the flow stops
                // before any request is made.
                if (Constants.shareBmpMap == null) {
                    ToastUtil.showToast(this, "请先完成一次跑步");
                    return;
                }
                // Compresses the bitmap as JPEG, saves it under the name "share_png" and uploads
                // that single file.
                Bitmap bmpTmp = MyUtils.compressImageForUpload(Constants.shareBmpMap,
                        Bitmap.CompressFormat.JPEG);
                String filePath = MyUtils.saveMyBitmap(this, "share_png", bmpTmp);
                List<File> fileList = new ArrayList<>();
                fileList.add(new File(filePath));
                new NetworkUtil(this, NetworkAction.UploadFile, fileList, this).upLoadFile();
                loadingDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdd(String codeStr) {
        // Checking the same group twice keeps one entry.
        if (!codeList.contains(codeStr)) {
            codeList.add(codeStr);
        }
    }

    @Override
    public void onSmall(String codeStr) {
        // Removing a code that is not in the list leaves the list unchanged.
        codeList.remove(codeStr);
    }
}
