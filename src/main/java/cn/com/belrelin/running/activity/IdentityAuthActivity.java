/*
 * Runs the campus identity verification screen in two modes chosen by the "flag" extra. With 0 it
 * asks the server for any name and sex already on record, prefills and locks them, and lets the
 * user pick school, department and entry year and then submit. With any other value it disables
 * every input and fills the form from the stored verification record. Every server call goes
 * through NetworkUtil with this activity as the callback and shows a loading dialog; the reply
 * lands in onSuccess, which checks the shared response code and routes the body by action to one
 * setter. Picking a school, department or year opens CommonSelectActivity with a list of strings,
 * and onActivityResult writes the choice back according to request code 1001, 1002 or 1003.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import cn.com.belrelin.running.bean.DepartListBean;
import cn.com.belrelin.running.bean.SchoolListBean;
import cn.com.belrelin.running.bean.UserAuthInfoBean;
import cn.com.belrelin.running.bean.UserNameSex;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 校园身份认证界面
 * <p>
 * flag ：0-填写认证 其他-查看已认证信息
 */
public class IdentityAuthActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.ll_cert_type)
    LinearLayout llCertType;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_sex_male)
    LinearLayout llSexMale;
    @BindView(R.id.ll_sex_female)
    LinearLayout llSexFemale;
    @BindView(R.id.tv_to_sure)
    TextView tvToSure;
    @BindView(R.id.rl_root_layout)
    LinearLayout rlRootLayout;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.iv_school_array)
    ImageView ivSchoolArray;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.iv_dept_array)
    ImageView ivDeptArray;
    @BindView(R.id.ll_department)
    LinearLayout llDepartment;
    @BindView(R.id.iv_class_array)
    ImageView ivClassArray;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.iv_student_array)
    ImageView ivStudentArray;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    /**
     * Sex code sent on submit: 1 for male, 2 for female. It starts at 1, so a form where sex is
     * never touched submits 1.
     */
    private int mSex = 1;
    private int flag = 0; //0-填写认证 其他-查看已认证信息

    /**
     * Full school records from the last school-list response, kept in the same order as schoolList
     * so the department lookup can map the shown school name back to its id.
     */
    private ArrayList<SchoolListBean.ResultsBean> mResults = new ArrayList<>();

    /**
     * Names shown in the pickers. An empty list means it has not been fetched yet, so a tap sends
     * a request first and the response handler opens the picker.
     */
    private ArrayList<String> schoolList = new ArrayList<>();
    private ArrayList<String> departList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_auth);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("校园身份认证");
        setShowLeft(true);
        // A missing extra defaults to 0, the fill-in mode.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            setShowRight(false);
            setShowRightTxt(false);
            setRightTxt("修改");
            tvTopTip.setText("校园频道需要认证您本人的身份信息，请认真填写");
            rlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editInfo();
                }
            });

            Map<String, String> topMap = new HashMap<>();
            topMap.put("userId", "" + userId);
            JSONObject jsons = new JSONObject(topMap);
            // Looks up any name and sex already known for this user. The answer reaches
            // setNameAndSex, which fills and locks those fields so the submission carries the
            // server's values.
            new NetworkUtil(this, NetworkAction.CheckNameAndSex, null, jsons, 1, this).postByJSONObject();
            // The dialog opened after each request is closed by destroyDialog in onSuccess or
            // onFail.
            loadingDialog();

        } else {
            setShowRight(false);
            setShowRightTxt(false);
            tvTopTip.setText("您的校园身份信息已认证通过");
            // View mode hides the picker arrows and the confirm button and disables every row and
            // input, so the loaded record can be read but not edited or resubmitted.
            ivStudentArray.setVisibility(View.GONE);
            ivSchoolArray.setVisibility(View.GONE);
            ivDeptArray.setVisibility(View.GONE);
            ivClassArray.setVisibility(View.GONE);
            tvToSure.setVisibility(View.GONE);
            llSchool.setEnabled(false);
            llDepartment.setEnabled(false);
            llClass.setEnabled(false);
            etName.setEnabled(false);
            etCardNo.setEnabled(false);
            llSexMale.setEnabled(false);
            llSexFemale.setEnabled(false);
            etEmail.setEnabled(false);
            Map<String, String> topMap = new HashMap<>();
            topMap.put("userId", "" + userId);
            JSONObject jsons = new JSONObject(topMap);
            // Loads the stored verification record; setUserInfo fills the disabled form from it.
            new NetworkUtil(this, NetworkAction.SelectAuthInfo, null, jsons, 1, this).postByJSONObject();
            loadingDialog();
        }
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void editInfo() {

    }

    /**
     * A single handler serves every clickable row bound by Butter Knife and dispatches on the view
     * id. The certificate-type row is bound but takes no action.
     */
    @OnClick({R.id.ll_cert_type, R.id.ll_sex_male, R.id.ll_sex_female, R.id.tv_to_sure, R.id.ll_school, R.id.ll_department, R.id.ll_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cert_type:
                break;
            // Choosing male sets code 1 and restyles both options so only one shows as selected;
            // the female branch mirrors this with code 2.
            case R.id.ll_sex_male:
                mSex = 1;
                tvMale.setTextColor(Color.WHITE);
                tvMale.setBackgroundResource(R.drawable.bg_circle_blue);
                tvFemale.setTextColor(0xFF9B9B9B);
                tvFemale.setBackgroundResource(R.drawable.bg_circle_grey);
                break;
            case R.id.ll_sex_female:
                mSex = 2;
                tvFemale.setTextColor(Color.WHITE);
                tvFemale.setBackgroundResource(R.drawable.bg_circle_pink);
                tvMale.setTextColor(0xFF9B9B9B);
                tvMale.setBackgroundResource(R.drawable.bg_circle_grey);
                break;
            case R.id.tv_to_sure:
                // Checks run in the order school, department, year, name, student number, and the
                // first empty one shows its toast and stops. Email is not checked and may be sent
                // empty.
                if (TextUtils.isEmpty(tvSchool.getText().toString())) {
                    Toast.makeText(this, "学校不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(tvDepartment.getText().toString())) {
                    Toast.makeText(this, "院系不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(tvClass.getText().toString())) {
                    Toast.makeText(this, "入学年份不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(etName.getText().toString())) {
                    Toast.makeText(this, getString(R.string.msg_name_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etCardNo.getText().toString())) {
                    Toast.makeText(this, "学号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // All values go as strings, including userId and sex, so userId 42 with female
                // selected becomes "42" and "2".
                Map<String, String> topMap = new HashMap<>();
                topMap.put("stuEmail", etEmail.getText().toString());
                topMap.put("stuNo", etCardNo.getText().toString());
                topMap.put("collegeName", tvSchool.getText().toString());
                topMap.put("deptName", tvDepartment.getText().toString());
                topMap.put("name", etName.getText().toString());
                topMap.put("userId", "" + userId);
                topMap.put("sex", "" + mSex);
                topMap.put("stuLevel", tvClass.getText().toString());
                topMap.put("type", "1");
                JSONObject jsons = new JSONObject(topMap);
                // The reply arrives as CommitAuth and is handled by setCommitInfo.
                new NetworkUtil(this, NetworkAction.CommitAuth, null, jsons, 1, this).postByJSONObject();
                loadingDialog();
                break;
            case R.id.ll_school:
                // The first tap fetches the list, and setSchoolList opens the picker itself once
                // the list arrives; later taps reuse the cached names.
                if (schoolList.size() > 0) {
                    jumpToSchoolList();
                } else {
                    new NetworkUtil(this, NetworkAction.GetSchoolList, null, null, 1, this).postByJSONObject();
                    loadingDialog();
                }
                break;
            case R.id.ll_department:
                // Departments depend on the chosen school, so this row will not open until a
                // school is picked.
                if (TextUtils.isEmpty(tvSchool.getText().toString())) {
                    ToastUtil.showToast(this, "请先选择学校");
                    return;
                }
                // This cache is emptied whenever a different school is picked, so an old
                // department list is not reused after switching schools.
                if (departList.size() > 0) {
                    jumpToDepartList();
                } else {
                    String id = "";
                    // Maps the displayed school name back to its id by scanning mResults. If
                    // several records share the name, the last one wins; if none match, the id
                    // stays empty and is still sent.
                    for(int i=0;i<mResults.size();i++){
                        if(tvSchool.getText().toString().equals(mResults.get(i).getCollegesName())){
                            id = mResults.get(i).getId();
                        }
                    }
                    //请求获取所选学校的院系列表
                    Map<String, String> params = new HashMap<>();

                    params.put("id", id);
                    JSONObject json = new JSONObject(params);
                    new NetworkUtil(this, NetworkAction.GetDepartList, null, json, 1, this).postByJSONObject();
                    loadingDialog();
                }
                break;
            case R.id.ll_class:
                Intent it = new Intent(this, CommonSelectActivity.class);
                it.putExtra("title", "请选择入学年份");

                // Offers five entry years ending at the current one: if the current year is Y, the
                // list is Y-4, Y-3, Y-2, Y-1, Y.
                ArrayList<String> selectList = new ArrayList<>();
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.YEAR, -4);
                selectList.add("" + cal.get(Calendar.YEAR));
                cal.add(Calendar.YEAR, 1);
                selectList.add("" + cal.get(Calendar.YEAR));
                cal.add(Calendar.YEAR, 1);
                selectList.add("" + cal.get(Calendar.YEAR));
                cal.add(Calendar.YEAR, 1);
                selectList.add("" + cal.get(Calendar.YEAR));
                cal.add(Calendar.YEAR, 1);
                selectList.add("" + cal.get(Calendar.YEAR));

                it.putExtra("selectList", selectList);
                // The current text is passed as the preselected value; it stays empty until a year
                // is chosen.
                it.putExtra("defaultValue", tvClass.getText().toString());
                startActivityForResult(it, 1003);
                break;

        }
    }

    /**
     * Opens the shared picker with the cached school names; the choice comes back to
     * onActivityResult under 1001.
     */
    private void jumpToSchoolList() {
        Intent it = new Intent(this, CommonSelectActivity.class);
        it.putExtra("title", "请选择学校");
        it.putExtra("selectList", schoolList);
        it.putExtra("defaultValue", tvSchool.getText().toString());

        startActivityForResult(it, 1001);
    }

    /**
     * Same picker fed with the department names of the current school; the choice comes back under
     * 1002.
     */
    private void jumpToDepartList() {
        Intent it = new Intent(this, CommonSelectActivity.class);
        it.putExtra("title", "请选择院系");
        it.putExtra("selectList", departList);
        it.putExtra("defaultValue", tvDepartment.getText().toString());
        startActivityForResult(it, 1002);
    }


    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The dialog is dismissed first so it closes whatever the response code is.
        destroyDialog();
        Gson gson = new Gson();
        // The body is parsed once as BaseBean only to read code and msg. A code of "00" passes the
        // raw JSON on for typed parsing; any other code shows the server's msg.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Failures only close the dialog; no message is shown and the cached lists stay as they
        // were.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Each action's body is parsed again into its own bean type; actions not listed here are
        // ignored.
        switch (action) {
            case CommitAuth:
                setCommitInfo(new Gson().fromJson(jsonData, BaseBean.class).getResults());
                break;
            case GetSchoolList:
                setSchoolList(new Gson().fromJson(jsonData, SchoolListBean.class).getResults());
                break;
            case GetDepartList:
                setDepartList(new Gson().fromJson(jsonData, DepartListBean.class).getResults());
                break;
            case SelectAuthInfo:
                setUserInfo(new Gson().fromJson(jsonData, UserAuthInfoBean.class).getResults());
                break;
            case CheckNameAndSex:
                setNameAndSex(new Gson().fromJson(jsonData, UserNameSex.class).getResults());
                break;
            default:
                break;
        }
    }

    private void setNameAndSex(UserNameSex.ResultsBean results) {
        // A null result leaves the form untouched. Only non-empty values are applied, and each
        // applied value locks its field so the submitted name and sex match the server's.
        if (results != null) {
            if (!TextUtils.isEmpty(results.getUserName())) {
                etName.setText(results.getUserName());
                etName.setEnabled(false);
            }
            if (!TextUtils.isEmpty(results.getSex())) {
                // Any non-empty sex other than "1" is treated as female, code 2.
                if (results.getSex().equals("1")) {
                    mSex = 1;
                    tvMale.setTextColor(Color.WHITE);
                    tvMale.setBackgroundResource(R.drawable.bg_circle_blue);
                    tvFemale.setTextColor(0xFF9B9B9B);
                    tvFemale.setBackgroundResource(R.drawable.bg_circle_grey);
                } else {
                    mSex = 2;
                    tvFemale.setTextColor(Color.WHITE);
                    tvFemale.setBackgroundResource(R.drawable.bg_circle_pink);
                    tvMale.setTextColor(0xFF9B9B9B);
                    tvMale.setBackgroundResource(R.drawable.bg_circle_grey);
                }
                llSexMale.setEnabled(false);
                llSexFemale.setEnabled(false);
            }
        }
    }

    private void setUserInfo(UserAuthInfoBean.ResultsBean results) {
        tvSchool.setText(results.getCollegesName());
        tvDepartment.setText(results.getDeptName());
        tvClass.setText(results.getCollegeLevel());
        etName.setText(results.getUserName());
        etCardNo.setText(results.getStuNo());
        // An empty email is replaced by a single space and its row is hidden.
        if (TextUtils.isEmpty(results.getStuEmail())) {
            etEmail.setText(" ");
            llEmail.setVisibility(View.GONE);
        } else {
            etEmail.setText(results.getStuEmail());
            llEmail.setVisibility(View.VISIBLE);
        }
        // Only "1" shows male; null or any other value shows female. mSex is not changed because
        // nothing is submitted in this mode.
        if (results.getSex() != null && results.getSex().equals("1")) {
            tvMale.setTextColor(Color.WHITE);
            tvMale.setBackgroundResource(R.drawable.bg_circle_blue);
            tvFemale.setTextColor(0xFF9B9B9B);
            tvFemale.setBackgroundResource(R.drawable.bg_circle_grey);
        } else {
            tvFemale.setTextColor(Color.WHITE);
            tvFemale.setBackgroundResource(R.drawable.bg_circle_pink);
            tvMale.setTextColor(0xFF9B9B9B);
            tvMale.setBackgroundResource(R.drawable.bg_circle_grey);
        }
    }

    private void setSchoolList(ArrayList<SchoolListBean.ResultsBean> results) {
        // Both lists are rebuilt together so index i in schoolList and in mResults refers to the
        // same school.
        mResults.clear();
        schoolList.clear();
        for (SchoolListBean.ResultsBean srb : results) {
            schoolList.add(srb.getCollegesName());
        }
        mResults.addAll(results);
        // Opening the picker here completes the tap that triggered the fetch.
        jumpToSchoolList();
    }

    private void setDepartList(ArrayList<DepartListBean.ResultsBean> results) {
        // Only names are kept; the submission sends the department name, not an id.
        departList.clear();
        for (DepartListBean.ResultsBean srb : results) {
            departList.add(srb.getDeptName());
        }
        jumpToDepartList();
    }

    private void setCommitInfo(Object results) {
        // Gson reads a JSON number into an Object field as a Double, hence the cast. A value of 1
        // means accepted; any other number is treated as rejected.
        if ((Double) results == 1) {
            // Stores user type 1 in preferences, then opens the school channel and closes this
            // screen.
            SPUtil.setSPData(this, SPUtil.USER_TYPE, 1);
            ToastUtil.showToast(this, "认证成功，即将进入高校频道");
            Intent it = new Intent(this, SchoolChannelActivity.class);
            startActivity(it);
            finish();
        } else {
            ToastUtil.showToast(this, "认证失败，如有疑问，请联系客服");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing. Only RESULT_OK results are dispatched, and an unknown
        // request code reaches the superclass only in that case.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    String txt = data.getStringExtra("selectData");
                    // Picking a different school clears the chosen department and the department
                    // cache, so the next department tap fetches the new school's list. Picking the
                    // same school keeps both.
                    if(!tvSchool.getText().toString().equals(txt)){
                        tvSchool.setText(txt);
                        tvDepartment.setText("");
                        departList.clear();
                    }

                    break;
                case 1002:
                    String txt2 = data.getStringExtra("selectData");
                    tvDepartment.setText(txt2);
                    break;
                case 1003:
                    String txt3 = data.getStringExtra("selectData");
                    tvClass.setText(txt3);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
