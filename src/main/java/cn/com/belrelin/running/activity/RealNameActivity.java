/*
 * Collects an ID number, name and sex, runs face detection through FaceDetectActivity, and then
 * posts the real-name data. On creation it asks the server (CheckNameAndSex) for a name and sex it
 * already holds; any it returns are filled in and locked. When face detection reports code 1, the
 * form fields are posted as GetRealName. A successful reply goes to nextStep, which either
 * refreshes block data (flag 2) or opens MainTabActivity, and then closes this screen. The flag
 * intent extra also decides whether a skip button is shown and what the back arrow does.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.UserNameSex;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VertifyUtils;
import cn.com.readygo.R;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.telravo.intelligentcertify.FaceDetectActivity;
import com.telravo.intelligentcertify.vo.IdComparisonV6Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 绑定身份证页面-flag 为 0 时显示跳过按钮
 */
public class RealNameActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.ll_cert_type)
    LinearLayout llCertType;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.ll_sex_male)
    LinearLayout llSexMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.ll_sex_female)
    LinearLayout llSexFemale;
    @BindView(R.id.tv_to_sure)
    TextView tvToSure;
    @BindView(R.id.rl_root_layout)
    LinearLayout rlRootLayout;

    /**
     * Selected sex as sent to the server: 1 for male, 2 for female. It starts as 1 and changes
     * through the sex rows or the server prefill.
     */
    private int mSex = 1;

    private OptionsPickerView pvOptions;

    /**
     * Sent as certType after face detection succeeds; nothing in this class assigns it again.
     */
    private int type = 1;

    /**
     * Read from the "flag" extra in onCreate. 0 shows the skip button and sends back and skip
     * through nextStep; 2 makes nextStep refresh block data instead of opening the main tab.
     */
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.str_real_name));
        setShowLeft(true);
        // If the extra is missing, flag is 0, so the skip mode is used.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            setShowRight(true);
            setShowRightTxt(true);
            setRightTxt(getResources().getString(R.string.skip));

            // In skip mode the back arrow also goes through nextStep rather than just closing, so
            // leaving this screen always moves the flow forward.
            rlTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextStep();
                }
            });

            rlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nextStep();
                }
            });

        } else {
            setShowRight(false);
            setShowRightTxt(false);

            rlTitleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // The body carries only userId. The reply comes back through onSuccess to setNameAndSex.
        Map<String, String> topMap = new HashMap<>();
        topMap.put("userId", "" + userId);
        JSONObject jsons = new JSONObject(topMap);
        new NetworkUtil(this, NetworkAction.CheckNameAndSex, null, jsons, 1, this).postByJSONObject();
        // The dialog is closed by destroyDialog in onSuccess or onFail.
        loadingDialog();
    }

    /**
     * Continues the flow after real-name binding or a skip. flag 2 records the current time under
     * a per-user key (BLOCK_GAP_TIME plus userId) and sends the local broadcast
     * "REFRESH_BLOCK_DATA". Any other flag starts MainTabActivity. Both paths then finish this
     * activity.
     */
    private void nextStep() {
        if (flag == 2) {//设置栅栏时间并通知刷新
            SPUtil.setSPData(this, SPUtil.BLOCK_GAP_TIME + userId, System.currentTimeMillis());
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("REFRESH_BLOCK_DATA"));
        } else {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @OnClick({R.id.ll_cert_type, R.id.ll_sex_male, R.id.ll_sex_female, R.id.tv_to_sure})
    public void onViewClicked(View view) {
        // ll_cert_type is bound to this handler but has no case here, so tapping it changes
        // nothing.
        switch (view.getId()) {
            case R.id.ll_sex_male:
                mSex = 1;
                ivMale.setImageResource(R.mipmap.icon_man_selected);
                ivFemale.setImageResource(R.mipmap.icon_woman_normal);
                break;
            case R.id.ll_sex_female:
                mSex = 2;
                ivMale.setImageResource(R.mipmap.icon_man_normal);
                ivFemale.setImageResource(R.mipmap.icon_woman_selected);
                break;
            case R.id.tv_to_sure:
                // Checks run in order: cert type text, non-empty card number,
                // VertifyUtils.isIDNum, then name. Face detection starts only once every check
                // passes.
                if (TextUtils.isEmpty(tvCertType.getText().toString())) {
                    Toast.makeText(this, getString(R.string.msg_cert_type_not_null), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etCardNo.getText().toString())) {
                    Toast.makeText(this, "请输入证件号码", Toast.LENGTH_SHORT).show();
                } else if (VertifyUtils.isIDNum(this, etCardNo.getText().toString(), "请输入正确的证件号码！")) {
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        Toast.makeText(this, getString(R.string.msg_name_not_null), Toast.LENGTH_SHORT).show();
                    } else {

                        // The request is passed to FaceDetectActivity as an extra. agentCode is
                        // the stored mobile number, or an empty string if none is saved.
                        IdComparisonV6Request idComparisonRequest = new IdComparisonV6Request();
                        idComparisonRequest.setRealName(etName.getText().toString());
                        idComparisonRequest.setClientCardNo(etCardNo.getText().toString());
                        idComparisonRequest.setImgType("1");
                        idComparisonRequest.setImgFormat("jpg");
                        idComparisonRequest.setAgentCode(SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
                        Intent faceDetect = new Intent(this, FaceDetectActivity.class);
                        faceDetect.putExtra("idComparisonV6Request", idComparisonRequest);
                        faceDetect.putExtra("requestUrl", UrlConstants.idComparison);
                        faceDetect.putExtra("requestMethod", "IdcomparisionV6");

                        // The result arrives in onActivityResult, which looks only at resultCode
                        // 15201 and not at this request code.
                        startActivityForResult(faceDetect, 15101);
                    }
                }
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


    /**
     * Parses the same JSON a second time into the type that belongs to the action.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetRealName:
                // The GetRealName results are not read; a successful reply is enough to move on
                // through nextStep.
                setRealNameInfo(new Gson().fromJson(jsonData, BaseBean.class).getResults());
                break;
            case CheckNameAndSex:
                setNameAndSex(new Gson().fromJson(jsonData, UserNameSex.class).getResults());
                break;
        }
    }

    /**
     * A null results object leaves the form as it is. A non-empty name is filled in and the field
     * is locked. A sex of "1" selects male and any other non-empty value selects female. Both sex
     * rows are then disabled so the user cannot change the server's value.
     */
    private void setNameAndSex(UserNameSex.ResultsBean results) {
        if (results != null) {
            if (!TextUtils.isEmpty(results.getUserName())) {
                etName.setText(results.getUserName());
                etName.setEnabled(false);
            }

            if (!TextUtils.isEmpty(results.getSex())) {
                if (results.getSex().equals("1")) {
                    mSex = 1;
                    ivMale.setImageResource(R.mipmap.icon_man_selected);
                    ivFemale.setImageResource(R.mipmap.icon_woman_normal);
                } else {
                    mSex = 2;
                    ivMale.setImageResource(R.mipmap.icon_man_normal);
                    ivFemale.setImageResource(R.mipmap.icon_woman_selected);
                }
                llSexMale.setEnabled(false);
                llSexFemale.setEnabled(false);
            }
        }
    }

    private void setRealNameInfo(Object results) {

        nextStep();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15201) {
            int code = data.getIntExtra("code", 3);
            if (code == 1) {
                Map<String, String> topMap = new HashMap<>();
                topMap.put("certType", "" + type);
                topMap.put("certCode", etCardNo.getText().toString());
                topMap.put("sex", "" + mSex);
                topMap.put("userName", etName.getText().toString());
                topMap.put("userId", "" + userId);
                new NetworkUtil(this, NetworkAction.GetRealName, topMap, 1, this).post();
                loadingDialog();
            } else {
                Toast.makeText(this, "人脸识别失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
