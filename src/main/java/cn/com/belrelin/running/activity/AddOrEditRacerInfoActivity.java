/*
 * Collects a race participant's details in one form and then either creates a new participant or
 * updates an existing one through the network layer. The intent extra "type" picks the mode. In
 * edit mode the participant is fetched first, and dealRacerInfo copies each value into both its
 * view and a matching field. Text watchers, pickers and click handlers keep those fields current,
 * and doSaveRacerInfo validates and posts only the fields, not the views. Area and country lists
 * are parsed from bundled JSON on worker threads and handed to the main thread through handler.
 * Proof images are uploaded one slot at a time, and uploadFlag chooses the slot that receives the
 * returned URL.
 */
package cn.com.belrelin.running.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.CountryBean;
import cn.com.belrelin.running.bean.JsonBean;
import cn.com.belrelin.running.bean.RacerForAddBean;
import cn.com.belrelin.running.bean.UploadFileBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.JsonFileReader;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VertifyUtils;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 添加或者修改参赛者信息界面
 */
public class AddOrEditRacerInfoActivity extends BaseActivity implements AsyncHttpCallBack {

    /**
     * Tags passed to showItemsDialog. Its switch compares the tag to decide which field and label
     * the chosen index updates, so each picker call must pass the tag that matches its item list.
     */
    private static final String ID_TYPE = "id_type";
    private static final String BLOODTTYPE = "blood_type";
    private static final String SEX = "sex";
    private static final String COUNTRY = "country";
    private static final String CLOTHES_SIZE = "clothes_size";
    private static final String ISTAKEN = "istaken";
    private static final String BIRTHDAY = "birthday";
    private static final String CONTACT_LINK = "contact_link";


    @BindView(R.id.iv_upload1)
    ImageView mIvUpload1;
    @BindView(R.id.iv_upload2)
    ImageView mIvUpload2;
    @BindView(R.id.iv_upload3)
    ImageView mIvUpload3;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_title_phone_num)
    TextView mTvTitlePhoneNum;
    @BindView(R.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R.id.tv_title_id_num)
    TextView mTvTitleIdNum;
    @BindView(R.id.et_id_num)
    EditText mEtIdNum;
    @BindView(R.id.tv_title_email)
    TextView mTvTitleEmail;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.iv_birthday)
    ImageView mIvBirthday;
    @BindView(R.id.tv_title_birthday)
    TextView mTvTitleBirthday;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.iv_id_type)
    ImageView mIvIdType;
    @BindView(R.id.tv_title_id_type)
    TextView mTvTitleIdType;
    @BindView(R.id.tv_id_type)
    TextView mTvIdType;
    @BindView(R.id.iv_sex_man)
    ImageView mIvSexMan;
    @BindView(R.id.tv_sex_man)
    TextView mTvSexMan;
    @BindView(R.id.iv_sex_woman)
    ImageView mIvSexWoman;
    @BindView(R.id.tv_sex_woman)
    TextView mTvSexWoman;
    @BindView(R.id.iv_sex_type)
    ImageView mIvSexType;
    @BindView(R.id.tv_title_sex)
    TextView mTvTitleSex;
    @BindView(R.id.iv_blood_type)
    ImageView mIvBloodType;
    @BindView(R.id.tv_title_blood_type)
    TextView mTvTitleBloodType;
    @BindView(R.id.tv_blood_type)
    TextView mTvBloodType;
    @BindView(R.id.et_emergency_contact)
    EditText mEtEmergencyContact;
    @BindView(R.id.et_emergency_phonenum)
    EditText mEtEmergencyPhonenum;
    @BindView(R.id.iv_clothes_size)
    ImageView mIvClothesSize;
    @BindView(R.id.tv_title_clothes_size)
    TextView mTvTitleClothesSize;
    @BindView(R.id.tv_clothes_size)
    TextView mTvClothesSize;
    @BindView(R.id.iv_take_part)
    ImageView mIvTakePart;
    @BindView(R.id.tv_title_take_part)
    TextView mTvTitleTakePart;
    @BindView(R.id.tv_take_part)
    TextView mTvTakePart;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.iv_nationality)
    ImageView mIvNationality;
    @BindView(R.id.tv_nationality)
    TextView mTvNationality;
    @BindView(R.id.tv_report)
    TextView mTvReport;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.rl_root_layout)
    RelativeLayout rlRootLayout;
    @BindView(R.id.layout_id_type)
    RelativeLayout mLayoutIdType;
    @BindView(R.id.layout_sex)
    RelativeLayout mLayoutSex;
    @BindView(R.id.layout_blood_type)
    RelativeLayout mLayoutBloodType;
    @BindView(R.id.layout_clothes_size)
    RelativeLayout mLayoutClothesSize;
    @BindView(R.id.layout_take_part)
    RelativeLayout mLayoutTakePart;
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.layout_nationality)
    RelativeLayout mLayoutNationality;
    @BindView(R.id.layout_report)
    RelativeLayout mLayoutReport;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.layout_birthday)
    RelativeLayout mLayoutBirthday;
    @BindView(R.id.tv_title_addres)
    TextView mTvTitleAddres;
    @BindView(R.id.et_emergency_link)
    EditText mEtEmergencyLink;
    @BindView(R.id.tv_title_link)
    TextView mTvTitleLink;
    @BindView(R.id.layout_link)
    RelativeLayout mLayoutLink;
    @BindView(R.id.tv_title_emergency_contact)
    TextView mTvTitleEmergencyContact;
    @BindView(R.id.tv_title_emergency_phonenum)
    TextView mTvTitleEmergencyPhonenum;
    @BindView(R.id.tv_title_area)
    TextView mTvTitleArea;
    @BindView(R.id.tv_title_report)
    TextView mTvTitleReport;
    @BindView(R.id.tv_title_nationality)
    TextView mTvTitleNationality;
    @BindView(R.id.tv_delete_1)
    TextView tvDelete1;
    @BindView(R.id.tv_delete_2)
    TextView tvDelete2;
    @BindView(R.id.tv_delete_3)
    TextView tvDelete3;

    /**
     * Id of the participant being edited. It is read from the intent only when type is 0 and is
     * sent back as "id" when the update is posted.
     */
    private String playerId = "";//在修改信息时使用
    /**
     * Mode flag from the intent extra "type", which defaults to 0. It chooses the title, whether
     * getRacerInfo runs, and whether saving posts an update or an add.
     */
    private int type = 0;//为0时编辑 1代表添加

    /**
     * For id type, blood type and clothes size, the saved code is the array position plus one, so
     * index 0 is code 1. isTakenTypesList is used 0-based, so index 0 saves 0 and index 1 saves 1.
     * Reordering these arrays changes both the codes that are saved and the labels shown for
     * loaded codes.
     */
    private String[] idTypesList = {"身份证", "护照", "港澳通行证", "台胞证", "军官证"};
    private String[] bloodTypesList = {"A", "B", "AB", "O", "Rh", "不清楚"};
    private String[] linkTypesList = {"父母", "兄弟"};
    private String[] sizeTypesList = {"XS", "S", "M", "L", "XL", "XXL", "XXXL"};
    private String[] isTakenTypesList = {"否", "是"};

    /**
     * Mutable copies of the arrays. They serve as picker items and also turn loaded codes back
     * into labels.
     */
    List<String> idTypes = new ArrayList<>(Arrays.asList(idTypesList));
    List<String> bloodTypes = new ArrayList<>(Arrays.asList(bloodTypesList));
    /**
     * Filled from country.json on the main thread once the worker finishes. Until then it is
     * empty, so getNameById returns "" and the nationality picker has no items.
     */
    List<CountryBean.CountrysBean> countryTypes = new ArrayList<>();
    List<String> linkTypes = new ArrayList<>(Arrays.asList(linkTypesList));
    List<String> sizeTypes = new ArrayList<>(Arrays.asList(sizeTypesList));
    List<String> isTakenTypes = new ArrayList<>(Arrays.asList(isTakenTypesList));


    private String filename;
    private Uri imageUri;
    private OptionsPickerView pvOptions;
    private ArrayList<JsonBean> jsonBean;
    /**
     * Three parallel picker levels built by initJsonData. options2Items.get(p) holds the cities of
     * province p, and options3Items.get(p).get(c) holds the areas of city c. The outer sizes must
     * match, and every city needs at least one area entry, or the picker indexes past a list's
     * end.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Raw area JSON text, written by initJsonData on the loader thread.
     */
    String JsonData = "";


    private ProgressDialog m_Dialog;
    /**
     * Chinese country names in the same order as countryTypes, so one picker index selects the
     * same country in both lists.
     */
    private ArrayList<String> countryNames = new ArrayList<>();
    private String countryJsonData = "";
    /**
     * Form state that doSaveRacerInfo sends. Text watchers keep the text fields in step, pickers
     * write the coded fields, and dealRacerInfo seeds them all in edit mode. For bloodType,
     * certType, clothesSize and sex, 0 means nothing chosen yet, because the pickers and sex icons
     * only set values from 1 up. birthday holds "yyyy-MM-dd 00:00:00" when picked, or the server's
     * string when loaded.
     */
    private String birthday = "";
    private int bloodType = 0;
    private String certCode = "";
    private int certType = 0;
    private int clothesSize = 0;
    private String contactPerson = "";
    private String contactRelation = "";
    private String contactTelephone = "";
    private String custName = "";
    private String detailedAddress = "";
    private String email = "";
    /**
     * Holds 0 or 1. Loaded server values 1 and 2 both collapse to 1.
     */
    private int isRunMarathon = 0;
    private String location = "";
    private String mobile = "";
    /**
     * national holds the country id code sent to the server, and nationalName holds that country's
     * Chinese name. The picker and dealRacerInfo always set the two together.
     */
    private String national = "";
    private String proveimg = "";
    private String recordTime = "";
    private int sex = 0;
    private String nationalName = "";
    String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_edit_racer_info);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout. Every @BindView field is null before this call.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        type = getIntent().getIntExtra("type", 0);

        // A type other than 0 or 1 sets no title and fetches nothing. On save it behaves as add,
        // because doSaveRacerInfo tests only type == 0.
        switch (type) {
            case 0:
                setTvTitleTxt("编辑参赛者信息");
                playerId = getIntent().getStringExtra("playerId");
                getRacerInfo();
                break;
            case 1:
                setTvTitleTxt("添加参赛者");
                break;
        }

        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(false);
        setTitleLeftImg(R.drawable.icon_back_white);

        // initView attaches the text watchers, and initData starts the two JSON loaders. The
        // nationality name shown for a loaded participant depends on countryTypes already being
        // filled when the reply is handled; otherwise the name is "".
        initView();
        initData();
    }

    /**
     * Reports whether external storage is mounted by comparing the state string to MEDIA_MOUNTED.
     * Any other state, including mounted read-only, gives false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 拍照和选择的回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Constants.isShareBack is cleared on every result, whatever the request code.
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery result is recognised by its request code and a non-null data intent. Each
        // selected Uri is turned into an absolute file path, and all the files go in one upload.
        // dealUploadResult later keeps only the first returned URL, for the slot named in
        // uploadFlag.
        if (data != null && requestCode == Constants.IMAGE_PICKER) {//多选返回
            List<Uri> mSelected = Matisse.obtainResult(data);
            Log.e("Matisse", "mSelected: " + mSelected);
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < mSelected.size(); i++) {
                fileList.add(new File(MyUtils.getAbsoluteImagePath(AddOrEditRacerInfoActivity.this, mSelected.get(i))));
            }
            // The reply comes back to this activity's onSuccess with action UploadFile, which
            // passes it to dealUploadResult.
            NetworkUtil networkUtil = new NetworkUtil(AddOrEditRacerInfoActivity.this, NetworkAction.UploadFile, fileList, this);
            networkUtil.upLoadFile();
            loadingDialog();
        } else if (resultCode == -1) {
            if (requestCode == Constants.TAKE_PHOTO) {//拍照返回
                Log.e("takephoto", "takephoto/" + selectPhotoPath);
                File tempFile = new File(selectPhotoPath);


                List<File> fileList = new ArrayList<>();
                fileList.add(tempFile);

                NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.UploadFile, fileList, this);
                networkUtil.upLoadFile();
                loadingDialog();
            }
        } else {
            Log.e("imagepicker", "您未选择照片");
        }
    }

    /**
     * Builds a three-level picker over the parallel area lists each time it opens. On confirm, the
     * three indices choose the province, city and area names, which are joined with no separator.
     * For example, indices (0, 1, 2) give options1Items[0]'s text + options2Items[0][1] +
     * options3Items[0][1][2]. Only that joined text is kept, in location and the area label.
     */
    private void showAreaPickerView() {
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);

                String provinceID = jsonBean.get(options1).getCode();
                String cityId = jsonBean.get(options1).getCityList().get(option2).getCode();
                String areaId = jsonBean.get(options1).getCityList().get(option2).getAreaList().get(options3).getCode();


                mTvArea.setText(tx);

                location = tx;
            }
        }).setDecorView(rlRootLayout)
                .build();
        // The lists read here are whatever initJsonData has posted so far. Before that, they are
        // the empty initial lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * Starts both JSON loaders. The reload button calls this again, and the lists are then
     * replaced once the workers finish.
     */
    private void initData() {
        loadAreaData();
        loadCountryData();
    }

    private void initView() {

        // Tapping the title's left button closes the screen without saving and without setting a
        // result code.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();//重新加载数据
            }
        });

        // Each watcher copies the box's whole current text into its field on every change. The
        // fields therefore match the edit boxes, including text set later by dealRacerInfo.
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                custName = mEtName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtIdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                certCode = mEtIdNum.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mobile = mEtPhoneNum.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                email = mEtEmail.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                detailedAddress = mEtAddress.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtEmergencyContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactPerson = mEtEmergencyContact.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtEmergencyLink.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactRelation = mEtEmergencyLink.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEtEmergencyPhonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contactTelephone = mEtEmergencyPhonenum.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The players parameter is the list's toString form, so a single id "42" is sent as "[42]".
     * The reply reaches onSuccess with action QueryRaceInfoByRacerId.
     */
    private void getRacerInfo() {
        Map<String, String> params = new HashMap<>();
        ArrayList<String> players = new ArrayList<>();
        players.add(playerId);
        params.put("players", players.toString());
        new NetworkUtil(this, NetworkAction.QueryRaceInfoByRacerId, params, 1, this).post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        dismissLoading();
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        dismissLoading();
    }

    /**
     * Handles a reply by action, and is reached only after onSuccess has seen code "00". Query
     * replies fill the form, and upload replies fill an image slot. Update and add replies, on
     * code "00", set result code 10002 for the caller and close the screen.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryRaceInfoByRacerId:
                Gson gson_qq = new Gson();
                RacerForAddBean racerForAddBean = gson_qq.fromJson(jsonData, RacerForAddBean.class);
                dealRacerInfo(racerForAddBean.getResults());
                break;
            case UpdateRacerInfo:
                Gson gson_uu = new Gson();
                BaseBean baseBean_uu = gson_uu.fromJson(jsonData, BaseBean.class);
                if (TextUtils.equals(baseBean_uu.getCode(), "00")) {
                    ToastUtil.showToast(this, "更新成功");
                    setResult(10002);
                    AddOrEditRacerInfoActivity.this.finish();
                } else {
                    ToastUtil.showToast(this, "更新失败，请重试！");
                }
                break;
            case AddRacerInfo:
                Gson gson_aa = new Gson();
                BaseBean baseBean_aa = gson_aa.fromJson(jsonData, BaseBean.class);
                if (TextUtils.equals(baseBean_aa.getCode(), "00")) {
                    ToastUtil.showToast(this, "添加成功");
                    setResult(10002);
                    AddOrEditRacerInfoActivity.this.finish();
                } else {
                    ToastUtil.showToast(this, "添加失败，请重试！");
                }
                break;
            case UploadFile:
                dealUploadResult(jsonData);
                break;
        }
    }

    /**
     * Only the first result is used, and an empty list leaves the form as it is. Each value goes
     * into both its view and the field saved later, so unchanged values are sent again on update.
     */
    private void dealRacerInfo(List<RacerForAddBean.ResultsBean> results) {
        if (results.size() > 0) {
            RacerForAddBean.ResultsBean resultsBean = results.get(0);
            mEtName.setText(resultsBean.getCustName());
            custName = resultsBean.getCustName();

            mEtPhoneNum.setText(resultsBean.getMobile());
            mobile = resultsBean.getMobile();

            mEtIdNum.setText(resultsBean.getCertCode());
            certCode = resultsBean.getCertCode();

            // The label shows the first ten characters only when there are at least ten. For
            // example, "1990-01-01 00:00:00" shows "1990-01-01", while the full string stays in
            // birthday for doSaveRacerInfo to cut again.
            if (resultsBean.getBirthday() != null && resultsBean.getBirthday().length() > 9) {
                mTvBirthday.setText(resultsBean.getBirthday().substring(0, 10));
            }
            birthday = resultsBean.getBirthday();

            mEtEmail.setText(resultsBean.getEmail());
            email = resultsBean.getEmail();

            // Codes are 1-based, so certType 2 shows idTypes.get(1). A code of 0 or less blanks
            // the label and leaves certType unchanged.
            if (resultsBean.getCertType() > 0) {
                mTvIdType.setText(idTypes.get(resultsBean.getCertType() - 1));//列表下标从0开始，故-1，下同
                certType = resultsBean.getCertType();
            } else {
                mTvIdType.setText("");
            }

            // Sex 1 and 2 select the matching icon pair. Any other value changes no icon but is
            // still copied into sex.
            switch (resultsBean.getSex()) {
                case 1://男
                    mIvSexMan.setImageResource(R.mipmap.icon_man_selected);
                    mIvSexWoman.setImageResource(R.mipmap.icon_woman_normal);
                    break;
                case 2://女
                    mIvSexWoman.setImageResource(R.mipmap.icon_woman_selected);
                    mIvSexMan.setImageResource(R.mipmap.icon_man_normal);
                    break;
            }
            sex = resultsBean.getSex();

            // Blood type follows the same 1-based rule. A null or non-positive value leaves both
            // the label and bloodType unchanged.
            if (resultsBean.getBloodType() != null && resultsBean.getBloodType() > 0) {
                mTvBloodType.setText(bloodTypes.get(resultsBean.getBloodType() - 1));
                bloodType = resultsBean.getBloodType();
            }

            if (resultsBean.getContactPerson() != null) {
                mEtEmergencyContact.setText(resultsBean.getContactPerson());
                contactPerson = resultsBean.getContactPerson();
            }

            if (resultsBean.getContactTelephone() != null) {
                mEtEmergencyPhonenum.setText(resultsBean.getContactTelephone());
                contactTelephone = resultsBean.getContactTelephone();
            }

            // A clothes size of 0 clears the label but is still stored, so it is sent again as 0.
            if (resultsBean.getClothesSize() != null) {
                if (resultsBean.getClothesSize() > 0) {
                    mTvClothesSize.setText(sizeTypes.get(resultsBean.getClothesSize() - 1));
                } else {
                    mTvClothesSize.setText("");
                }
                clothesSize = resultsBean.getClothesSize();
            }

            // The label comes from getNameById, which searches countryTypes. If no id matches, or
            // the list is not loaded yet, both the label and nationalName become "".
            if (!TextUtils.isEmpty(resultsBean.getNational())) {
                String name = getNameById(resultsBean.getNational());
                mTvNationality.setText(name);
                national = resultsBean.getNational();
                nationalName = name;

            }

            // The server's 1 and 2 both show the second item and are stored as 1, and 0 shows the
            // first item. Any other value blanks the label and stores 0. A null value leaves
            // isRunMarathon as it was.
            if (resultsBean.getIsRunMarathon() != null) {
                if (resultsBean.getIsRunMarathon() == 0) {
                    mTvTakePart.setText(isTakenTypes.get(0));
                    isRunMarathon = 0;
                } else if (resultsBean.getIsRunMarathon() == 1 || resultsBean.getIsRunMarathon() == 2){
                    mTvTakePart.setText(isTakenTypes.get(1));
                    isRunMarathon = 1;
                }else{
                    mTvTakePart.setText("");
                    isRunMarathon = 0;
                }
            }

            if (resultsBean.getLocation() != null) {
                mTvArea.setText(resultsBean.getLocation());
                location = resultsBean.getLocation();
            }

            if (resultsBean.getDetailedAddress() != null) {
                mEtAddress.setText(resultsBean.getDetailedAddress());
                detailedAddress = resultsBean.getDetailedAddress();
            }

            if (resultsBean.getContactRelation() != null) {
                mEtEmergencyLink.setText(resultsBean.getContactRelation());
                contactRelation = resultsBean.getContactRelation();
            }


            // proveImg arrives as a bracketed list. Brackets and spaces are stripped and the rest
            // is split on commas, so "[u1, u2]" fills slots one and two. A single entry counts
            // only when it is longer than five characters, so "[]", which leaves one empty string,
            // shows nothing. More than three entries load no image at all.
            if(!TextUtils.isEmpty(resultsBean.getProveImg())){

                String imgString = resultsBean.getProveImg().replace("[","").replace("]","").replace(" ","");
                String[] imgUrls = imgString.split(",");
                 if(imgUrls.length == 3){
                    MyUtils.loadImg(this, mIvUpload1, imgUrls[0]);
                    MyUtils.loadImg(this, mIvUpload2, imgUrls[1]);
                    MyUtils.loadImg(this, mIvUpload3, imgUrls[2]);
                    // The loaded URLs also go into the slot fields, so saving sends them again
                    // unless a slot is deleted.
                    imgUrlOne = imgUrls[0];
                    imgUrlTwo = imgUrls[1];
                    imgUrlThree = imgUrls[2];
                    tvDelete1.setVisibility(View.VISIBLE);
                    tvDelete2.setVisibility(View.VISIBLE);
                    tvDelete3.setVisibility(View.VISIBLE);
                }else if(imgUrls.length == 2){
                    MyUtils.loadImg(this, mIvUpload1, imgUrls[0]);
                    MyUtils.loadImg(this, mIvUpload2, imgUrls[1]);
                     imgUrlOne = imgUrls[0];
                     imgUrlTwo = imgUrls[1];
                     tvDelete1.setVisibility(View.VISIBLE);
                     tvDelete2.setVisibility(View.VISIBLE);
                }else if(imgUrls.length == 1&&imgUrls[0].length()>5){
                     MyUtils.loadImg(this, mIvUpload1, imgUrls[0]);
                     imgUrlOne = imgUrls[0];
                     tvDelete1.setVisibility(View.VISIBLE);
                 }


            }



        }


    }

    /**
     * One handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.btn_save, R.id.iv_sex_man, R.id.iv_sex_woman,
            R.id.iv_upload1, R.id.layout_area, R.id.layout_birthday,
            R.id.layout_blood_type, R.id.layout_clothes_size, R.id.layout_id_type, R.id.layout_nationality, R.id.layout_take_part,R.id.iv_upload2,R.id.iv_upload3,R.id.tv_delete_1,R.id.tv_delete_2,R.id.tv_delete_3,R.id.layout_link,R.id.layout_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                doSaveRacerInfo();
                break;
            case R.id.iv_sex_man:
                mIvSexMan.setImageResource(R.mipmap.icon_man_selected);
                mIvSexWoman.setImageResource(R.mipmap.icon_woman_normal);
                // Sex codes match the loaded values: 1 selects the man icon and 2 the woman icon.
                sex = 1;
                break;
            case R.id.iv_sex_woman:
                mIvSexWoman.setImageResource(R.mipmap.icon_woman_selected);
                mIvSexMan.setImageResource(R.mipmap.icon_man_normal);
                sex = 2;
                break;
            case R.id.iv_upload1:
                // uploadFlag records which slot the next upload result fills. It must be set
                // before showSelectDialog, because dealUploadResult reads it only when the reply
                // arrives.
                uploadFlag = 1;
                showSelectDialog();
                break;
            case R.id.iv_upload2:
                uploadFlag = 2;
                showSelectDialog();
                break;
            case R.id.iv_upload3:
                uploadFlag = 3;
                showSelectDialog();
                break;
            case R.id.layout_area:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                showAreaPickerView();
                break;
            case R.id.layout_birthday:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                showTimePicker();
                break;
            case R.id.layout_blood_type:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                showItemsDialog(bloodTypes, BLOODTTYPE);
                break;
            case R.id.layout_clothes_size:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                showItemsDialog(sizeTypes, CLOTHES_SIZE);
                break;
            case R.id.layout_id_type:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                showItemsDialog(idTypes, ID_TYPE);
                break;
            case R.id.layout_nationality:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                // countryNames is empty until the country loader has posted its result, and the
                // picker then has nothing to choose.
                showItemsDialog(countryNames, COUNTRY);
                break;
            case R.id.layout_take_part:
                MyUtils.hideKeyboard(AddOrEditRacerInfoActivity.this);
                showItemsDialog(isTakenTypes, ISTAKEN);
                break;
            case R.id.tv_delete_1:
                // Deleting restores the default upload icon and resets the slot's URL to "".
                // doSaveRacerInfo skips empty slots when it builds proveImg.
                mIvUpload1.setImageResource(R.mipmap.icon_upload_default);
                imgUrlOne = "";
                tvDelete1.setVisibility(View.GONE);
                break;
            case R.id.tv_delete_2:
                mIvUpload2.setImageResource(R.mipmap.icon_upload_default);
                imgUrlTwo = "";
                tvDelete2.setVisibility(View.GONE);
                break;
            case R.id.tv_delete_3:
                mIvUpload3.setImageResource(R.mipmap.icon_upload_default);
                imgUrlThree = "";
                tvDelete3.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The checks are joined with &&, so they run in order and stop at the first failure, which
     * shows only that check's message. Nothing is sent unless every check passes. detailedAddress,
     * email, location, clothesSize and isRunMarathon are sent without being checked.
     */
    private void doSaveRacerInfo() {
        if (VertifyUtils.judegeDataIsNotEmpty(this, birthday, "请选择生日！")
                && VertifyUtils.judegeDataIsValid(this, bloodType, "请选择血型！")
                && VertifyUtils.judegeDataIsNotEmpty(this, certCode, "请填写证件号码！")
                && VertifyUtils.isIDNum(this, certCode, "证件号码不合法！")
                && VertifyUtils.judegeDataIsValid(this, certType, "请选择证件类型！")
                && VertifyUtils.judegeDataIsNotEmpty(this, contactPerson, "请填写紧急联系人！")
                && VertifyUtils.judegeDataIsNotEmpty(this, contactRelation, "请填写与紧急联系人关系！")
                && VertifyUtils.judegeDataIsNotEmpty(this, contactTelephone, "请填写紧急联系人电话！")
                && VertifyUtils.judegeDataIsNotEmpty(this, custName, "请填写姓名！")
                && VertifyUtils.isPhoneNum(this, mobile, "手机号码非法！")
                && VertifyUtils.judegeDataIsNotEmpty(this, national, "请选择国家！")
                && VertifyUtils.judegeDataIsValid(this, sex, "请选择性别！")) {

            showLoading();
            Map<String, String> mapParams = new HashMap<>();
            // Only the date part is sent, so a picked birthday "1990-03-05 00:00:00" becomes
            // "1990-03-05".
            mapParams.put("birthday", birthday.substring(0, 10));//birthday
            mapParams.put("bloodType", bloodType + "");//bloodType
            mapParams.put("certCode", certCode);//certCode
            mapParams.put("certType", certType + "");//certType
            mapParams.put("clothesSize", clothesSize + "");//clothesSize
            mapParams.put("contactPerson", contactPerson);//contactPerson
            mapParams.put("contactRelation", contactRelation);//contactRelation
            mapParams.put("contactTelephone", contactTelephone);//contactTelephone
            mapParams.put("custName", custName);//custName
            mapParams.put("detailedAddress", detailedAddress);//detailedAddress
            mapParams.put("email", email);//email  没有输入标准
            mapParams.put("isRunMarathon", isRunMarathon + "");//isRunMarathon
            mapParams.put("location", location);//location
            mapParams.put("mobile", mobile);//mobile
            mapParams.put("national", national);//national 国家代码
            mapParams.put("nationalName", nationalName);//nationalName  中文名称


            // imgList is rebuilt on each save from the non-empty slots, in slot order, so emptied
            // slots close up. With slots one and three set, it gives "[u1, u3]". This toString
            // form is the one dealRacerInfo strips and splits when loading.
            imgList.clear();
            if(!TextUtils.isEmpty(imgUrlOne)){
                imgList.add(imgUrlOne);
            }
            if(!TextUtils.isEmpty(imgUrlTwo)){
                imgList.add(imgUrlTwo);
            }
            if(!TextUtils.isEmpty(imgUrlThree)){
                imgList.add(imgUrlThree);
            }

            mapParams.put("proveImg",imgList.toString());//proveImg

            mapParams.put("sex", sex + "");//sex
            // Edit mode sends the participant id and posts an update. Any other type sends the
            // inherited userId and posts an add. Both replies return through onSuccess and then
            // setAllData.
            if (type == 0) {
                mapParams.put("id", playerId);
                NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.UpdateRacerInfo, mapParams, 1, this);
                networkUtil.post();
            } else {
                mapParams.put("userId", userId+"");
                NetworkUtil networkUtil = new NetworkUtil(this, NetworkAction.AddRacerInfo, mapParams, 1, this);
                networkUtil.post();
            }
            loadingDialog();
        }
    }

    /**
     * Shows a one-column picker over items and writes the chosen index back according to typeTag.
     * The switch reads its own lists rather than items, so the items passed in must be the list
     * that matches the tag.
     */
    private void showItemsDialog(final List<String> items, final String typeTag) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                switch (typeTag) {
                    case ID_TYPE:
                        mTvIdType.setText(idTypes.get(options1));
                        // Stored codes are the index plus one. For example, the third id type
                        // (index 2) saves certType 3.
                        certType = options1 + 1;
                        break;
                    case BLOODTTYPE:
                        mTvBloodType.setText(bloodTypes.get(options1));
                        bloodType = options1 + 1;
                        break;
                    case COUNTRY:
                        // One index picks the name from countryNames and the id and Chinese name
                        // from countryTypes. This works only because both lists are built in the
                        // same order.
                        mTvNationality.setText(countryNames.get(options1));
                        national = countryTypes.get(options1).get_id();
                        nationalName = countryTypes.get(options1).getName_zh();
                        break;
                    case CLOTHES_SIZE:
                        mTvClothesSize.setText(sizeTypes.get(options1));
                        clothesSize = options1 + 1;
                        break;
                    case ISTAKEN:
                        mTvTakePart.setText(isTakenTypes.get(options1));
                        // isRunMarathon keeps the 0-based index, so the first item saves 0 and the
                        // second saves 1.
                        isRunMarathon = options1;
                        break;
                }
            }
        }).setDecorView(rlRootLayout).build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }

    /**
     * Parses the area JSON on a new thread. initJsonData itself posts the finished lists to the
     * main thread.
     */
    private void loadAreaData() {
        //  解析数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Parses the country JSON on a new thread. initCountryJsonData posts its results to the main
     * thread in the same way.
     */
    private void loadCountryData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initCountryJsonData();
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so Runnables posted to it run
     * on the main thread. Both loaders rely on this to publish their lists where the pickers read
     * them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Runs on the worker thread started by loadCountryData. It builds the names in the same order
     * as countryTypes and hands both lists to the main thread.
     */
    private void initCountryJsonData() {//解析数据
        final String data = JsonFileReader.getJson(this, "country.json");//读取json文件数据
        final List<CountryBean.CountrysBean> types = new Gson().fromJson(data, CountryBean.class).getCountrys();
        final ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < types.size(); i++) {
            names.add(types.get(i).getName_zh());
        }
        // The three fields are replaced together in one Runnable on the main thread. The pickers
        // and getNameById, which also run there, therefore see names and countryTypes in the same
        // order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                countryJsonData = data;
                countryTypes = types;
                countryNames = names;
            }
        });
    }

    /**
     * Searches countryTypes in order by id. It returns the first match's Chinese name, or "" when
     * nothing matches or the list is still empty.
     */
    private String getNameById(String id) {
        for (int i = 0; i < countryTypes.size(); i++) {
            if (countryTypes.get(i).get_id().equals(id)) {
                return countryTypes.get(i).getName_zh();
            }
        }
        return "";
    }

    /**
     * Runs on the loader thread. It reads addrJson.json, parses it with parseData, and builds the
     * city and area levels province by province, so index p of each level refers to the same
     * province.
     */
    private void initJsonData() {//解析数据
        JsonData = JsonFileReader.getJson(this, "addrJson.json");//读取json文件数据
        Log.e("deal json", "read done");
        final ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getAreaList() == null
                        || jsonBean.get(i).getCityList().get(c).getAreaList().size() == 0) {
                    City_AreaList.add("");
                } else {

                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getAreaList().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getAreaList().get(d).getName();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // The lists are built in local variables and assigned together on the main thread.
        // options1Items becomes the very same list object as jsonBean, so the picker's first level
        // and the code lookups index identical entries.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AddOrEditRacerInfoActivity.this.jsonBean = jsonBean;
                AddOrEditRacerInfoActivity.this.options1Items = jsonBean;
                AddOrEditRacerInfoActivity.this.options2Items = options2Items;
                AddOrEditRacerInfoActivity.this.options3Items = options3Items;
            }
        });
        Log.e("read json", "deal done");
    }

    /**
     * Reads the text as a JSON array and converts each element with Gson. Any exception ends the
     * loop, and the entries parsed so far are returned, so text that is not a JSON array gives an
     * empty list. An element that is not an object makes optJSONObject return null, and parsing
     * ends at that element.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Pads a month or day to two digits: 3 becomes "03", and 12 stays "12".
     */
    private String monthToString(int month) {
        return month < 10 ? ("0" + month) : ("" + month);
    }

    /**
     * Limits the picker to 1 January 1900 through today and opens it on 1 January 1990. Calendar
     * months are 0-based, so 0 means January.
     */
    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectDate = Calendar.getInstance();
        selectDate.set(1990, 0, 1);
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The label shows month and day unpadded, such as "1990-3-5". birthday stores the
                // padded form with a midnight time, "1990-03-05 00:00:00", and since years start
                // at 1900, its first ten characters are always the date.
                mTvBirthday.setText((calendar.get(Calendar.YEAR)) + "-"
                        + (calendar.get(Calendar.MONTH) + 1) + "-"
                        + (calendar.get(Calendar.DAY_OF_MONTH)));
                birthday = calendar.get(Calendar.YEAR) + "-"
                        + monthToString(calendar.get(Calendar.MONTH) + 1) + "-"
                        + monthToString(calendar.get(Calendar.DAY_OF_MONTH)) + " 00:00:00";
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("")// 标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setBgColor(0xFFFFFF)//滚轮背景颜色
                .setTextColorOut(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setLabel("年", "月", "日", "", "", "")//默认设置为年月日时分秒
                .isCenterLabel(true)
                .isDialog(false)//是否显示为对话框样式
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCyclic(false)//是否循环滚动
                .setBgColor(0xFFFFFFFF)
                .setDecorView(rlRootLayout)
                .setDate(selectDate)//设置初始值
                .build();
        pvTime.show();
    }

    @Override
    public void doRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.doRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case Constants.ACCESS_ALBUM_CODE://相册权限
                // The album request checks only the first grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyUtils.selectImage(this, maxCount);//Imagepicker图片选择
                } else {
                    Toast.makeText(this, "您没有授予访问相册权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case Constants.ACCESS_CAMERA_CODE://相机和存储权限
                // The camera request opens the camera only when the first and second permissions are
                // both granted. If either is denied, the message is shown.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    take_photo();
                } else {
                    Toast.makeText(this, "您没有授予相机和存储权限！", Toast.LENGTH_SHORT).show();
                    MLog.e("dialogaction", "dismiss");

                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the first returned URL in the slot chosen by uploadFlag, shows that slot's delete
     * label and loads the image into it. Any extra URLs from a multi-file upload are ignored. An
     * empty result list, or an uploadFlag of 0, changes nothing.
     */
    private void dealUploadResult(String jsonData) {
        UploadFileBean uploadFileBean = new Gson().fromJson(jsonData, UploadFileBean.class);
        if (TextUtils.equals(uploadFileBean.getCode(), "00")) {
            if (uploadFileBean.getResults().size() > 0) {
                switch (uploadFlag) {
                    case 1:
                        imgUrlOne = uploadFileBean.getResults().get(0);
                        tvDelete1.setVisibility(View.VISIBLE);
                        MyUtils.loadImg(AddOrEditRacerInfoActivity.this, mIvUpload1, uploadFileBean.getResults().get(0));
                        break;
                    case 2:
                        imgUrlTwo = uploadFileBean.getResults().get(0);
                        tvDelete2.setVisibility(View.VISIBLE);
                        MyUtils.loadImg(AddOrEditRacerInfoActivity.this, mIvUpload2, uploadFileBean.getResults().get(0));
                        break;
                    case 3:
                        imgUrlThree = uploadFileBean.getResults().get(0);
                        tvDelete3.setVisibility(View.VISIBLE);
                        MyUtils.loadImg(AddOrEditRacerInfoActivity.this, mIvUpload3, uploadFileBean.getResults().get(0));
                        break;
                }

            }
        }
    }

    /**
     * Slot number, 1 to 3, set when an upload image is clicked. It is 0 until one is clicked.
     */
    private int uploadFlag = 0;
    /**
     * Scratch list for building proveImg, cleared at the start of each save.
     */
    private List<String> imgList = new ArrayList<String>();
    /**
     * URL held by each proof image slot. "" marks an empty slot, which is left out when saving.
     */
    private String imgUrlOne = "";
    private String imgUrlTwo = "";
    private String imgUrlThree = "";
}
