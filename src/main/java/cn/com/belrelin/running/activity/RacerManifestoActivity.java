/*
 * Lets the user edit their racer declaration and save it to the server. The right title button
 * checks that the text is not empty, then posts it as "declaration" together with the user id.
 * onSuccess treats code "00" as saved: it shows a toast, returns Constants.Manifesto_RESULT to the
 * caller and closes the screen, while any other code shows the server's message and keeps the
 * screen open.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RacerManifestoActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.et_manifesto)
    EditText etManifesto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_racer_manifesto);
        ButterKnife.bind(this);
        setShowLeft(true);
        setShowRightTxt(true);
        setTvTitleTxt(getString(R.string.racer_manifesto));
        setRightTxt(getString(R.string.sure));
        initView();
        initData();
    }

    /**
     * Loads nothing; the reload button in initView still calls it.
     */
    private void initData() {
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
                // Only zero-length text is rejected; text made only of spaces is still sent.
                if (!TextUtils.isEmpty(etManifesto.getText().toString())) {
                    showLoading();
                    doChangeManifesto();
                } else {
                    ToastUtil.showToast(RacerManifestoActivity.this, "宣言不能为空！");
                }
            }
        });
    }

    private void doChangeManifesto() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("declaration", etManifesto.getText().toString());
        new NetworkUtil(RacerManifestoActivity.this, NetworkAction.UpdateManifesto, params, 1, this).post();
        loadingDialog();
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
        // A failure only closes the loading dialog; the screen stays open with the typed text so
        // the user can try again.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case UpdateManifesto:
                ToastUtil.showToast(this, "修改成功！");
                // The result code lets the opening screen tell a saved declaration apart from a
                // plain back press.
                setResult(Constants.Manifesto_RESULT);
                finish();
                break;
            default:
                break;
        }
    }
}
