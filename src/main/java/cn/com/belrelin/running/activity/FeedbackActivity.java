/*
 * Collects a feedback report with up to three attached images and posts it to the server. Images
 * come from the album picker (Matisse) or the camera and are uploaded first through NetworkUtil.
 * Each upload response reaches onSuccess, which hands it to dealUpload to store the returned path
 * in imgList and show it in the slot named by uploadFlag. The title bar's right button checks
 * email, phone and description, then doSubmitAction sends the form with imgList. Both request
 * kinds share onSuccess/onFail, which dismiss the loading dialog and branch on the NetworkAction.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import cn.com.belrelin.running.bean.UploadFileBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.iv_upload2)
    ImageView ivUpload2;
    @BindView(R.id.iv_upload3)
    ImageView ivUpload3;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_email)
    EditText etEmail;

    @BindView(R.id.tv_delete_1)
    TextView tvDelete1;
    @BindView(R.id.tv_delete_2)
    TextView tvDelete2;
    @BindView(R.id.tv_delete_3)
    TextView tvDelete3;

    @BindView(R.id.tv_title_report)
    TextView tvTitleReport;
    @BindView(R.id.iv_telephone)
    ImageView ivTelephone;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.layout_telephone)
    RelativeLayout layoutTelephone;
    @BindView(R.id.layout_report)
    RelativeLayout layoutReport;
    /**
     * Request code for the camera and storage permission request; doRequestPermissionsResult
     * matches it and continues to take_photo.
     */
    private final int ACCESS_CAMERA_CODE = 10010;
    /**
     * 最大支持图片选择数
     */
    private int maxCount = 1;
    /**
     * 用来标志当前上传图片为哪一张
     */
    private int uploadFlag = 0;

    /**
     * Server paths of uploaded images, ordered as their filled slots; its toString() is sent as
     * imgPath.
     */
    private List<String> imgList = new ArrayList<>();
    private Uri imageUri;
    private File outputImagepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding runs after setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.user_fq));
        setShowLeft(true);
        setShowRight(true);
        setShowRightTxt(true);
        setRightTxt("确认提交");
        initView();
        initData();
    }

    private void initView() {
        // The reload button only refills phone and email from stored preferences; it sends no
        // request.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                // Checks run in order: a valid email first, then a non-empty phone and
                // description, then description length; a four-character description is refused,
                // while a five-character one goes on to doSubmitAction.
                if (TextUtils.isEmpty(etEmail.getText().toString())
                        || !DataCheckUtils.isValidEmail(etEmail.getText().toString())) {
                    ToastUtil.showToast(FeedbackActivity.this, "请输入正确的邮箱号");
                } else if (TextUtils.isEmpty(etPhoneNum.getText().toString()) || TextUtils.isEmpty(etFeedback.getText().toString())) {
                    ToastUtil.showToast(FeedbackActivity.this, "请输入必填项！");
                } else if (etFeedback.getText().toString().length() < 5) {
                    ToastUtil.showToast(FeedbackActivity.this, "问题描述必须大于5个字符");
                } else {
                    doSubmitAction();
                }
            }
        });
    }

    private void doSubmitAction() {
        // The email is stored before the request is sent, so initData pre-fills it next time even
        // if the submission fails.
        SPUtil.setSPData(this, SPUtil.SEND_EMAIL, etEmail.getText().toString());

        Map<String, String> params = new HashMap<>();
        params.put("questionDesc", etFeedback.getText().toString());
        params.put("phone", etPhoneNum.getText().toString());
        // List.toString gives a bracketed, comma-separated string such as "[p1, p2]", or "[]" when
        // no image was uploaded.
        params.put("imgPath", imgList.toString());
        params.put("userId", String.valueOf(userId));
        params.put("email", etEmail.getText().toString());
        // The response comes back through onSuccess or onFail with NetworkAction.Feedback.
        new NetworkUtil(this, NetworkAction.Feedback, params, 1, this).post();
        // The dialog is closed by destroyDialog in onSuccess or onFail.
        loadingDialog();
    }

    private void initData() {
        // Phone defaults to the stored user mobile and email to the last submitted address, each
        // empty if nothing is stored.
        etPhoneNum.setText(SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
        etEmail.setText(SPUtil.getSPData(this, SPUtil.SEND_EMAIL, ""));
    }

    @OnClick({R.id.iv_upload1, R.id.iv_upload2, R.id.iv_upload3,R.id.tv_delete_1, R.id.tv_delete_2, R.id.tv_delete_3,R.id.tv_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload1:
                // The slot number must be stored before the dialog opens because the upload result
                // arrives asynchronously and dealUpload reads it then.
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
            case R.id.tv_delete_1:
                ivUpload1.setImageResource(R.mipmap.icon_upload_default);
                // A removal shifts later paths down one index while slots 2 and 3 keep their
                // images. This is why the cases below choose an index by the filled slots.
                imgList.remove(0);
                tvDelete1.setVisibility(View.GONE);
                break;
            case R.id.tv_delete_2:
                ivUpload2.setImageResource(R.mipmap.icon_upload_default);
                tvDelete2.setVisibility(View.GONE);
                // Removes index 1 when slot 1 is filled, otherwise the first path; an empty
                // list is left as is.
                if (imgList.size() >= 2 && tvDelete1.getVisibility() == View.VISIBLE) {
                    imgList.remove(1);
                } else if (imgList.size() >= 1) {
                    imgList.remove(0);
                }
                break;
            case R.id.tv_delete_3:
                // Slot 3's path is always appended last (see dealUpload), so the last index is
                // removed; with two paths, index 1 is removed.
                ivUpload3.setImageResource(R.mipmap.icon_upload_default);
                if (imgList.size() == 3) {
                    imgList.remove(2);
                } else if (imgList.size() == 2) {
                    imgList.remove(1);
                } else if (imgList.size() == 1) {
                    imgList.remove(0);
                }
                tvDelete3.setVisibility(View.GONE);
                break;
            case R.id.tv_telephone:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + tvTelephone.getText().toString()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void doRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.doRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.ACCESS_ALBUM_CODE://相册权限
                // Granted album access opens the picker; its result returns to onActivityResult
                // under Constants.IMAGE_PICKER.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyUtils.selectImage(this, maxCount);
                } else {
                    Toast.makeText(this, "您没有授予访问相册权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case ACCESS_CAMERA_CODE:
                // Both camera and storage results must be present and granted; a single or partial
                // grant only shows the toast.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    take_photo();

                } else {
                    Toast.makeText(this, "您没有授予相机和存储权限！", Toast.LENGTH_SHORT).show();
                    MLog.e("dialogaction", "dismiss");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Constants.isShareBack = false;

        super.onActivityResult(requestCode, resultCode, data);

        // The picker result is recognised by a non-null intent and its request code. The camera
        // result instead needs RESULT_OK, because the photo's path is read from selectPhotoPath
        // rather than from the intent.
        if (data != null && requestCode == Constants.IMAGE_PICKER) {
            List<Uri> mSelected;
            mSelected = Matisse.obtainResult(data);
            Log.e("Matisse", "mSelected: " + mSelected);
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < mSelected.size(); i++) {
                // Each picked Uri is resolved to an absolute file path, and all files go in a
                // single upload request.
                fileList.add(new File(MyUtils.getAbsoluteImagePath(this, mSelected.get(i))));
            }
            new NetworkUtil(this, NetworkAction.UploadFile, fileList, this).upLoadFile();
            loadingDialog();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == Constants.TAKE_PHOTO) {
                Log.e("takephoto", "takephoe");
                // The photo file at selectPhotoPath is uploaded the same way as a picked image, so
                // both routes end in dealUpload.
                File tempFile = new File(selectPhotoPath);
                List<File> fileList = new ArrayList<>();
                fileList.add(tempFile);
                new NetworkUtil(this, NetworkAction.UploadFile, fileList, this).upLoadFile();
                loadingDialog();
            }
        } else {
            Log.e("imagepicker", "您未选择照片");
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The dialog is dismissed before parsing. Only code "00" passes the raw JSON on to be
        // parsed again by action type; any other code shows the server's message.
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
        // A failed request only closes the dialog; slots and form keep their current state.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case Feedback:
                ToastUtil.showToast(this, "感谢提交，您的反馈将帮助我们不断优化进步！");
                // A successful submission thanks the user and closes the screen.
                finish();
                break;
            case UploadFile:
                dealUpload(jsonData);
                break;
        }
    }

    /**
     * Only the first returned path is used. Slot n's path goes after the paths of the filled slots
     * before it and replaces its earlier path. A successful upload reveals the next slot. uploadFlag 0
     * or an empty result changes nothing.
     */
    private void dealUpload(String response) {
        Log.e("upload:", "upload data:" + response);
        UploadFileBean uploadData = new Gson().fromJson(response, UploadFileBean.class);
        // A successful response with an empty results list is ignored.
        if (TextUtils.equals(uploadData.getCode(), "00") && uploadData.getResults().size() > 0) {
            switch (uploadFlag) {
                case 1:
                    if (tvDelete1.getVisibility() == View.VISIBLE) {
                        // Slot 1's path is always at index 0, so an earlier path there is replaced
                        // rather than duplicated.
                        imgList.remove(0);
                    }
                    imgList.add(0, uploadData.getResults().get(0));
                    MyUtils.loadImg(this, ivUpload1, uploadData.getResults().get(0));
                    // A filled slot 1 reveals slot 2, and a filled slot 2 reveals slot 3.
                    ivUpload2.setVisibility(View.VISIBLE);
                    tvDelete1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // Slot 2's path sits after slot 1's if slot 1 is filled: with slot 1 filled
                    // index2 is 1, otherwise 0.
                    int index2 = tvDelete1.getVisibility() == View.VISIBLE ? 1 : 0;
                    if (tvDelete2.getVisibility() == View.VISIBLE) {
                        imgList.remove(index2);
                    }
                    imgList.add(index2, uploadData.getResults().get(0));
                    MyUtils.loadImg(this, ivUpload2, uploadData.getResults().get(0));
                    ivUpload3.setVisibility(View.VISIBLE);
                    tvDelete2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (tvDelete3.getVisibility() == View.VISIBLE) {
                        // Slot 3's earlier path is the last entry, since it is always appended at
                        // the end.
                        imgList.remove(imgList.size() - 1);
                    }
                    imgList.add(uploadData.getResults().get(0));
                    MyUtils.loadImg(this, ivUpload3, uploadData.getResults().get(0));
                    tvDelete3.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }
}
