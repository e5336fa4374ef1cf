/*
 * Shows and edits the current user's profile. On create it posts a GetUserInfo request, and the
 * reply, which arrives through the AsyncHttpCallBack methods, fills in the nickname, avatar,
 * height, weight, clothes size, verification state and membership level. Tapping a row opens an
 * editing screen or a number picker; a picked value changes the label at once and posts SetWeight
 * or SetHeight, and the earlier label is kept so that a rejected or failed reply can restore it.
 * An avatar picked from the gallery or taken with the camera is uploaded, its returned URL is
 * saved with SaveHeadUrl, and then the profile is fetched again. onSuccess and onFail both close
 * the loading dialog and then act according to which request replied.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import cn.com.belrelin.running.bean.UploadFileBean;
import cn.com.belrelin.running.bean.UserInfoBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_user_headimg)
    CircleImageView ivUserHeadimg;
    @BindView(R.id.rl_running_manifesto)
    RelativeLayout rlRunningManifesto;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.rl_vertify)
    RelativeLayout rlVertify;
    @BindView(R.id.tv_vertify)
    TextView tvVertify;
    @BindView(R.id.tv_running_manifesto)
    TextView tvRunningManifesto;
    @BindView(R.id.iv_nickname)
    ImageView ivNickname;
    @BindView(R.id.iv_vertify_id)
    ImageView ivVertifyId;
    @BindView(R.id.iv_running_manifesto)
    ImageView ivRunningManifesto;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_user_range)
    TextView tvUserRange;
    @BindView(R.id.rl_change_usericon)
    RelativeLayout rlChangeUsericon;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.tv_clothes_size)
    TextView tvClothesSize;
    @BindView(R.id.iv_height_id)
    ImageView ivHeightId;
    @BindView(R.id.tv_edit_card_info)
    TextView tvEditCardInfo;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.rl_weight)
    RelativeLayout rlWeight;
    @BindView(R.id.iv_weight_id)
    ImageView ivWeightId;
    /**
     * Set to true when the profile has no cert code; it decides whether the verification row opens
     * RealNameActivity to verify or RealNameShowActivity to view the result.
     */
    private boolean vertifyIsEnable = false;
    /**
     * Filled from the profile reply; while it is empty, the edit-card tap shows a toast instead of
     * opening the editor.
     */
    private String playerId = "";
    UserInfoBean.ResultsBean userInfo;
    /**
     * Indexed by the server's clothSize string parsed as an int, so "0" shows "XS" and "2" shows
     * "M".
     */
    private String[] sizeTypesList = {"XS", "S", "M", "L", "XL", "XXL", "XXXL"};
    /**
     * If the server sex code is "2", the pickers open on 50 kg and 160 cm; any other value,
     * including null, opens them on 70 kg and 170 cm.
     */
    private String sex;
    /**
     * Weight from the last picker choice; it is written to preferences only after SetWeight
     * succeeds.
     */
    private float chooseWeight = 0f;
    /**
     * Label text captured just before a picker changes the label, so that revertLabel can put it
     * back.
     */
    private String prevWeightText;
    private String prevHeightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // The bind must come after setContentView, because the annotated views are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.userinfo));
        setShowLeft(true);
        initView();
        initData();

    }


    private void initView() {
        // The reload button sends the profile request again.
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
        // Hidden from the start, so the edit-card branch of onViewClicked runs only if the label
        // is made visible again.
        tvEditCardInfo.setVisibility(View.GONE);
    }

    private void initData() {
        getUserInfo();
    }



    /**
     * The loading dialog shown here is closed in onSuccess or onFail when the GetUserInfo reply
     * arrives.
     */
    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.GetUserInfo, params, 1, this).post();
        loadingDialog();
    }



    @OnClick({R.id.rl_change_usericon, R.id.rl_nickname, R.id.rl_running_manifesto, R.id.tv_edit_card_info,
            R.id.rl_weight, R.id.rl_height, R.id.rl_vertify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_usericon:  //点击更改头像
                showSelectDialog();
                break;
            case R.id.rl_nickname:  //点击昵称
                Intent intentNickName = new Intent(UserInfoActivity.this, ChangeNickNameActivity.class);
                intentNickName.putExtra("nick_name", tvNickname.getText().toString());
                startActivityForResult(intentNickName, Constants.NickName_REQUEST);
                break;
            case R.id.rl_vertify:  //点击实名认证
                // The flag comes from the last profile reply; before that reply arrives it is
                // false, so a tap opens the view-only screen.
                if (vertifyIsEnable) {
                    Intent it = new Intent(UserInfoActivity.this, RealNameActivity.class);
                    it.putExtra("flag", 1);
                    startActivity(it);
                } else {
                    Intent it = new Intent(UserInfoActivity.this, RealNameShowActivity.class);
                    it.putExtra("flag", 1);
                    startActivity(it);
                }
                break;
            case R.id.rl_running_manifesto:  //点击跑者宣言
                Intent intent = new Intent(UserInfoActivity.this, RacerManifestoActivity.class);
                startActivityForResult(intent, Constants.Manifesto_REQUEST);
                break;
            case R.id.tv_edit_card_info:  //编辑卡片信息
                if (!TextUtils.isEmpty(playerId)) {
                    Intent intentInfo = new Intent(UserInfoActivity.this, AddOrEditRacerInfoActivity.class);
                    intentInfo.putExtra("type", 0);
                    intentInfo.putExtra("playerId", playerId);
                    startActivity(intentInfo);
                } else {
                    ToastUtil.showToast(this, "无法获取用户信息！");
                }

                break;
            case R.id.rl_weight:   //体重
                final ArrayList<String> listWeight = new ArrayList<>();
                // Holds the values "10" to "300", 291 entries, so a value v sits at index v - 10;
                // for example "70" is at index 60.
                for (int i = 10; i < 301; i++) {
                    listWeight.add(String.valueOf(i));
                }
                //创建弹窗
                OptionsPickerView pvOptionsWeight = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The selected index maps back to its string, so index 60 sends weight
                        // "70" and sets chooseWeight to 70.0.
                        String weight = listWeight.get(options1);
                        chooseWeight = Float.parseFloat(listWeight.get(options1));
                        // The label changes before the server replies; a failed save restores the
                        // previous text.
                        prevWeightText = tvWeight.getText().toString();
                        tvWeight.setText(weight + "kg");
                        Map<String, String> params = new HashMap<>();
                        params.put("weight", weight);
                        params.put("userId", String.valueOf(userId));
                        new NetworkUtil(UserInfoActivity.this, NetworkAction.SetWeight, params, 1, UserInfoActivity.this).post();
                    }
                }).setDecorView(layoutRoot).build();
                //绑定数据
                pvOptionsWeight.setPicker(listWeight);

                // An empty label opens the picker at the default for the user's sex. Otherwise
                // "kg" is stripped and the number is looked up, so "65kg" selects index 55; text
                // not in the list selects index 0, which is "10".
                if (tvWeight.getText().toString().equals("")) {
                    if (sex != null && sex.equals("2")) {
                        pvOptionsWeight.setSelectOptions(getIdByText(listWeight, "50"));
                    } else {
                        pvOptionsWeight.setSelectOptions(getIdByText(listWeight, "70"));
                    }
                } else {
                    pvOptionsWeight.setSelectOptions(getIdByText(listWeight, tvWeight.getText().toString().replace("kg", "")));
                }
                //展示
                pvOptionsWeight.show();

                break;
            case R.id.rl_height:
                final ArrayList<String> list = new ArrayList<>();
                for (int i = 10; i < 301; i++) {
                    list.add(String.valueOf(i));
                }
                //创建弹窗
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String height = list.get(options1);
                        // The label changes before the server replies, as for weight, but a
                        // successful SetHeight stores nothing locally.
                        prevHeightText = tvHeight.getText().toString();
                        tvHeight.setText(height + "cm");
                        Map<String, String> params = new HashMap<>();
                        params.put("height", height);
                        params.put("userId", String.valueOf(userId));
                        new NetworkUtil(UserInfoActivity.this, NetworkAction.SetHeight, params, 1, UserInfoActivity.this).post();
                    }
                }).setDecorView(layoutRoot).build();
                //绑定数据
                pvOptions.setPicker(list);

                // Chooses the starting row in the same way as the weight picker, with "cm"
                // stripped and defaults of 160 or 170.
                if (tvHeight.getText().toString().equals("")) {
                    if (sex != null && sex.equals("2")) {
                        pvOptions.setSelectOptions(getIdByText(list, "160"));
                    } else {
                        pvOptions.setSelectOptions(getIdByText(list, "170"));
                    }
                } else {
                    pvOptions.setSelectOptions(getIdByText(list, tvHeight.getText().toString().replace("cm", "")));
                }
                //展示
                pvOptions.show();
                break;
        }
    }

    /**
     * Linear search for an exact string match; when nothing matches it returns 0, so the picker
     * falls back to its first entry.
     */
    private int getIdByText(ArrayList<String> list, String text) {
        for (int i = 0; i < list.size(); i++) {
            if (text.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            revertLabel(action);
            ToastUtil.showToast(this, bean.getMsg());
        }
    }


    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        revertLabel(action);
    }

    /**
     * Only SetWeight and SetHeight changed labels ahead of the reply, so other actions leave the
     * screen as it is.
     */
    private void revertLabel(NetworkAction action) {
        if (action == NetworkAction.SetWeight) {
            tvWeight.setText(prevWeightText);
        } else if (action == NetworkAction.SetHeight) {
            tvHeight.setText(prevHeightText);
        }
    }

    /**
     * SetHeight has no case here, so after it succeeds the label simply stays as picked; a
     * successful SaveHeadUrl fetches the whole profile again so the new avatar is shown.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetUserInfo:
                setUserInfo(jsonData);
                break;
            case UploadFile:
                dealUpload(jsonData);
                break;
            case SaveHeadUrl:
                initData();
                break;
            case SetWeight:
                SPUtil.setSPData(this, SPUtil.WEIGHT, chooseWeight);
        }
    }

    /**
     * The upload reply is parsed again for its URL list, and only the first URL is saved as the
     * avatar; an empty list sends nothing further.
     */
    private void dealUpload(String response) {
        Gson gson = new Gson();
        UploadFileBean uploadData = gson.fromJson(response, UploadFileBean.class);
        if (TextUtils.equals(uploadData.getCode(), "00")) {
            if (uploadData.getResults().size() > 0) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                params.put("nickImg", uploadData.getResults().get(0));
                new NetworkUtil(this, NetworkAction.SaveHeadUrl, params, 1, this).post();
                loadingDialog();
            }
        }
    }

    private void setUserInfo(String jsonData) {
        Gson gson = new Gson();
        UserInfoBean userInfoBean = gson.fromJson(jsonData, UserInfoBean.class);
        // Each setter below reads from this parsed results object.
        UserInfoBean.ResultsBean userInfo = userInfoBean.getResults();

        tvNickname.setText(userInfo.getNickName());
        sex = userInfo.getSex();

        // The size is shown only if the server sent a value, which is parsed and used as an index
        // into sizeTypesList.
        if (!TextUtils.isEmpty(userInfo.getClothSize())) {
            tvClothesSize.setText(sizeTypesList[Integer.parseInt(userInfo.getClothSize())]);
        }
        // A URL that is empty or only whitespace is skipped. Otherwise Glide caches the image on
        // disk, shows the default drawable if loading fails, and the URL is also stored in
        // preferences.
        if (!TextUtils.isEmpty(userInfo.getNickImg()) && !TextUtils.isEmpty(userInfo.getNickImg().trim())) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            options.error(R.drawable.iv_default_img);
            Glide.with(this).load(userInfo.getNickImg()).apply(options).into(ivUserHeadimg);
            SPUtil.setSPData(this, SPUtil.NICK_IMG, userInfo.getNickImg());
        }

        tvUsername.setText(userInfo.getUserName());

        tvRunningManifesto.setText(userInfo.getDeclaration());

        playerId = userInfo.getPlayerId();

        // An empty height or weight leaves the label as it is, so a first-time user keeps an empty
        // label and the picker opens at the default for their sex.
        if (!TextUtils.isEmpty(userInfo.getHeight())) {
            tvHeight.setText(userInfo.getHeight() + "cm");
        }
        if (!TextUtils.isEmpty(userInfo.getWeight())) {
            tvWeight.setText(userInfo.getWeight() + "kg");
        }

        // A missing cert code marks the user as unverified: the row reads as a prompt in grey, the
        // notice is shown, and the next tap opens the verification screen.
        if (TextUtils.isEmpty(userInfo.getCertCode())) {
            vertifyIsEnable = true;
            tvVertify.setText("去认证");
            tvVertify.setTextColor(0xff9b9b9b);
            tvMsg.setVisibility(View.VISIBLE);
        } else {
            vertifyIsEnable = false;
            tvVertify.setText("已认证");
            tvVertify.setTextColor(0xff01c0a7);
            tvMsg.setVisibility(View.GONE);

        }

        // Only vip types 1 to 3 set the label; any other value leaves the earlier text in place.
        switch (userInfo.getVipType()) {
            case 1:
                tvUserRange.setText("非会员");
                break;
            case 2:
                tvUserRange.setText("普通会员");
                break;
            case 3:
                tvUserRange.setText("VIP会员");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // A return from the manifesto or nickname screen with its matching result code means
        // something changed, so the profile is requested again.
        if ((requestCode == Constants.Manifesto_REQUEST && resultCode == Constants.Manifesto_RESULT) || (requestCode == Constants.NickName_REQUEST && resultCode == Constants.NickName_RESULT)) {
            getUserInfo();
        } else if (data != null && requestCode == Constants.IMAGE_PICKER) {//相册选择图片
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < mSelected.size(); i++) {
                fileList.add(new File(MyUtils.getAbsoluteImagePath(UserInfoActivity.this, mSelected.get(i))));
            }
            new NetworkUtil(UserInfoActivity.this, NetworkAction.UploadFile, fileList, this).upLoadFile();
            loadingDialog();
        } else if (resultCode == RESULT_OK) {//拍照后返回图片
            if (requestCode == Constants.TAKE_PHOTO) {
                File tempFile = new File(selectPhotoPath);
                List<File> fileList = new ArrayList<>();
                fileList.add(tempFile);
                new NetworkUtil(UserInfoActivity.this, NetworkAction.UploadFile, fileList, this).upLoadFile();
                loadingDialog();
            }
        } else {
            // Any other return, such as a cancelled pick, is only logged.
            Log.e("imagepicker", "您未选择照片");
        }
    }
}
