/*
 * Collects one race certificate record (race name, date, event, bib number, finishing time as
 * hours, minutes and seconds, plus one certificate photo) and submits it to the server. Text
 * fields copy their contents into string fields on every change, and the date comes from a wheel
 * picker. A photo from the album or camera comes back through onActivityResult, is recompressed
 * into a JPEG in the external cache and uploaded. The returned URL then goes into imgList. Every
 * request passes this activity as its callback, so onSuccess checks the common code and routes the
 * body by NetworkAction. A successful save shows a modal dialog that sets the result and finishes.
 */
package cn.com.belrelin.running.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import cn.com.belrelin.running.bean.AddHonorResultBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.HistoryMatchDataBean;
import cn.com.belrelin.running.bean.UploadFileBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.InputFilterMinMax;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VertifyUtils;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zhihu.matisse.Matisse;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AsyncHttpCallBack so that every NetworkUtil request here (history list, image upload,
 * honor save) reports back to the same onSuccess/onFail pair.
 */
public class AddCertActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.et_match_name)
    EditText etMatchName;
    @BindView(R.id.tv_match_date)
    TextView tvMatchDate;
    @BindView(R.id.iv_match_date)
    ImageView ivMatchDate;
    @BindView(R.id.et_match_item_name)
    EditText etMatchItemName;
    @BindView(R.id.layout_match_date)
    RelativeLayout layoutMatchDate;
    @BindView(R.id.iv_upload1)
    ImageView ivUpload1;
    @BindView(R.id.layout_report)
    RelativeLayout layoutReport;
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * One pattern serves both the label shown after picking a date and the enterMatchDate value
     * sent on save, so both read like 2019-05-01 08:30:00.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
    //选项选择器
    private OptionsPickerView pvOptions;
    //赛事列表数据
    private List<HistoryMatchDataBean.ResultsBean> historyMatchList = new ArrayList<>();
    /**
     * Race names taken from the history response, in the same order as historyMatchList;
     * deadlMatchData appends to it without clearing, so a second response adds the names again.
     */
    private List<String> items = new ArrayList<>();
    //dialog是否初始化
    private boolean dialoIsInit = false;
    private int matchId = 0;
    /**
     * matchName, matchDate, matchItemName and number are the values doSaveAction validates and
     * sends; the TextWatchers and the date picker keep them in step with the screen, and each
     * starts empty so validation fails until the user fills it.
     */
    private String matchName = "";
    private String matchDate = "";
    private String matchItemName = "";
    private int matchItemId = 0;
    private String number = "";
    private String duration = "";
    private String certImg = "";
    @BindView(R.id.tv_match_num)
    TextView tvMatchNum;
    @BindView(R.id.et_match_num)
    EditText etMatchNum;
    @BindView(R.id.et_match_duration_hour)
    EditText etMatchDurationHour;
    @BindView(R.id.tv_match_duration)
    TextView tvMatchDuration;
    @BindView(R.id.et_match_duration_min)
    EditText etMatchDurationMin;
    @BindView(R.id.et_match_duration_sec)
    EditText etMatchDurationSec;
    @BindView(R.id.tv_title_match_type)
    TextView tvTitleMatchType;
    @BindView(R.id.tv_title_match_date)
    TextView tvTitleMatchDate;
    @BindView(R.id.tv_title_match_item)
    TextView tvTitleMatchItem;
    @BindView(R.id.tv_title_report)
    TextView tvTitleReport;
    //上传单张图片数据
    private int maxCount = 1;
    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //拍照权限申请请求码
    private final int ACCESS_CAMERA_CODE = 10010;
    //图片uri
    private Uri imageUri;
    //拍照保存图片路径
    private File outputImagepath;

    /**
     * Holds at most one uploaded image URL, because dealUpload clears it before adding; an empty
     * list is what blocks saving with the "upload certificate" message.
     */
    private List<String> imgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cert);
        // Binding must come before initView, which sets filters and listeners on the @BindView
        // fields; without it those fields are still null.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.add_cert));
        setShowLeft(true);
        initView();
        initData();
    }

    private void initData() {
    }

    private void getAddCertData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.GetHistoryMatch, params, 1, this).post();
    }

    private void initView() {
        // The reload view and the title-left layout are not declared in this class; here reload
        // only reruns initData and the left button closes the screen.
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
        //小时输入框设置只能输入0-24
        etMatchDurationHour.setFilters(new InputFilter[]{new InputFilterMinMax("0", "24")});
        //分钟输入框设置只能输入0-59
        etMatchDurationMin.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});
        //秒输入框设置只能输入0-59
        etMatchDurationSec.setFilters(new InputFilter[]{new InputFilterMinMax("0", "59")});
        // Each watcher re-reads the whole EditText on every change instead of using the
        // CharSequence slice, so the mirrored field always equals the full current text, including
        // an empty string after clearing.
        etMatchNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                number = etMatchNum.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        etMatchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                matchName = etMatchName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        etMatchItemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                matchItemName = etMatchItemName.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The loading indicator is dismissed before parsing, so it goes away on every server
        // reply, including ones whose code reports an error.
        dismissLoading();
        Gson gson = new Gson();
        // Only the common envelope is parsed here to read code and message; the full body is
        // parsed again by the handler chosen in setAllData.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // "00" is the success code; any other code shows the server's message and skips the
        // action-specific handling.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            //失败后吐出标签
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A transport failure only clears the loading state; no message is shown and any previous
        // field or image state stays as it was.
        dismissLoading();
    }


    /**
     * 设置数据
     *
     * @param action NetworkAction
     */
    private void setAllData(NetworkAction action, String jsonData) {
        // Actions not listed here are ignored even when the server reports success.
        switch (action) {
            case GetHistoryMatch:
                //历史比赛数据
                deadlMatchData(jsonData);
                break;
            case AddHonor:
                //添加荣誉成功并且跳转到电子护照详情页面
                dealAddSuccess(jsonData);
                break;
            case UploadFile:
                //上传成功
                dealUpload(jsonData);
                break;
        }
    }

    /**
     * 添加荣誉返回数据
     *
     * @param data
     */
    private void dealAddSuccess(String data) {
        AddHonorResultBean addHonorResultBean = new Gson().fromJson(data, AddHonorResultBean.class);
        // The new honor record's id is passed on so the dialog's "view" button can open its detail
        // page.
        showSuccessDialog(addHonorResultBean.getResults().getId());
    }

    /**
     * 上传成功
     *
     * @param response
     */
    private void dealUpload(String response) {
        Log.e("upload:", "upload data:" + response);
        UploadFileBean uploadData = new Gson().fromJson(response, UploadFileBean.class);
        // The code is checked again here even though onSuccess only routes successful responses.
        if (TextUtils.equals(uploadData.getCode(), "00")) {
            // An empty results list leaves the previously shown image and imgList untouched;
            // otherwise the first URL replaces both the preview and the stored entry.
            if (uploadData.getResults().size() > 0) {
                MyUtils.loadImg(this, ivUpload1, uploadData.getResults().get(0));
                imgList.clear();
                imgList.add(uploadData.getResults().get(0));
            }
        }
    }


    /**
     * 历史记录
     *
     * @param jsonData
     */
    private void deadlMatchData(String jsonData) {
        // The list is replaced by the parsed results, while items below is appended to.
        historyMatchList = new Gson().fromJson(jsonData, HistoryMatchDataBean.class).getResults();
        //将赛事名称数据
        for (int i = 0; i < historyMatchList.size(); i++) {
            items.add(historyMatchList.get(i).getMatchName());
        }
    }


    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1900; with endDate left at the
        // current time, the picker cannot go past now.
        startDate.set(1900, 00, 01);

        Calendar endDate = Calendar.getInstance();

        // The wheel opens on the current date and time.
        Calendar selectDate = Calendar.getInstance();
        long t1 = endDate.getTime().getTime();

        long t2 = selectDate.getTime().getTime();
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(AddCertActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The picked date is stored in matchDate for doSaveAction and shown with the same
                // format.
                matchDate = sdf.format(date);
                tvMatchDate.setText(sdf.format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色 Night mode
                .setBgColor(0xffffff)//滚轮背景颜色 Night mode
                .setTextColorOut(0xFF888888)
                .setTextColorCenter(0xFF888888)
                .setLabel("-", "-", "", ":", ":", "")//年月日时分秒的标签
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .setRangDate(startDate, endDate)
                .isCyclic(false)
                .setBgColor(Color.WHITE)
                .setDecorView(layoutRoot)
                .setDate(selectDate)
                .build();
        // The picker is built again on every tap of the date row and attached to layoutRoot as its
        // decor view.
        pvTime.show();
    }


    /**
     * One handler serves save, image upload and the date row, dispatching on the clicked view's
     * id.
     */
    @OnClick({R.id.btn_save, R.id.iv_upload1, R.id.layout_match_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save: //保存
                doSaveAction();
                break;
            case R.id.iv_upload1://上传
                showSelectDialog();
                break;
            case R.id.layout_match_date: //赛事日期
                // The soft keyboard is hidden first so it does not cover the wheel picker that
                // opens next.
                MyUtils.hideKeyboard(this);
                showTimePicker();
                break;
        }


    }

    /**
     * Shown after a successful save; both buttons set ADD_CERT_RESULT before finishing, so the
     * calling screen gets the same result whether the user closes it or opens the passport detail
     * with the given id.
     */
    private void showSuccessDialog(final int id) {
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        View layout = LayoutInflater.from(this).inflate(R.layout.add_honor_success, null);
        ImageView ivClose = layout.findViewById(R.id.iv_cert_close);
        ImageView ivViewCert = layout.findViewById(R.id.iv_view_cert);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(Constants.ADD_CERT_RESULT);
                finish();
            }
        });

        ivViewCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setResult(Constants.ADD_CERT_RESULT);
                Intent intent = new Intent(AddCertActivity.this, ElectronicPassportsDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }
        });

        dialog.setContentView(layout);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        @SuppressWarnings("deprecation")
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        //在对应分辨率的节点下进行修改对话框大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is 65% of the screen width, and its height is the width divided by 1.0776699;
        // on a 1080 px wide screen that gives 702 × 651.
        params.width = (int) (width * 0.65);
        params.height = (int) (params.width / 1.0776699F);//缩放比例
        dialog.getWindow().setAttributes(params);
        //点击后退键对话框dismiss   true：可以dismiss，默认为true
        dialog.setCancelable(false);
        //显示对话框
        dialog.show();
    }

    private void doSaveAction() {
        // The checks run in form order and && stops at the first one that fails, so only that
        // field's message is reached; all eight must pass before loading starts and the request is
        // sent.
        if (VertifyUtils.judegeDataIsNotEmpty(this, matchName, "赛事名称不能为空！")
                && VertifyUtils.judegeDataIsNotEmpty(this, matchDate, "赛事日期不能为空！")
                && VertifyUtils.judegeDataIsNotEmpty(this, matchItemName, "项目不能为空！")
                && VertifyUtils.judegeDataIsNotEmpty(this, number, "参赛号码不能为空!")
                && VertifyUtils.judegeDataIsNotEmpty(this, etMatchDurationHour.getText().toString(), "小时不能为空！")
                && VertifyUtils.judegeDataIsNotEmpty(this, etMatchDurationMin.getText().toString(), "分钟不能为空！")
                && VertifyUtils.judegeDataIsNotEmpty(this, etMatchDurationSec.getText().toString(), "秒不能为空！")
                && VertifyUtils.judegeListIsNotEmpty(this, imgList, "你需要上传证书图片")) {
            showLoading();
            // The duration is sent as total seconds: 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
            // The filters set in initView keep the inputs within 0–24 and 0–59, so the largest
            // value is 89999.
            Long length = Long.parseLong(etMatchDurationHour.getText().toString()) * 3600
                    + Long.parseLong(etMatchDurationMin.getText().toString()) * 60
                    + Long.parseLong(etMatchDurationSec.getText().toString());
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(userId));
            params.put("matchName", matchName);
            params.put("matchItemName", matchItemName);
            params.put("enterMatchDate", matchDate);
            params.put("enterMatchNum", number);
            params.put("enterLengthTime", String.valueOf(length));
            // The list's toString form is sent, so one URL goes out wrapped in square brackets.
            params.put("certImg", imgList.toString());
            new NetworkUtil(AddCertActivity.this, NetworkAction.AddHonor, params, 1, AddCertActivity.this).post();
        }
    }

    /**
     * 动态权限申请
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void doRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.doRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case ACCESS_CAMERA_CODE:
                // The camera request needs two grants, checked at indexes 0 and 1. The length test
                // comes first so a short result array is treated as a denial instead of being
                // indexed.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    take_photo();
                } else {
                    Toast.makeText(this, "您没有授予相机和存储权限！", Toast.LENGTH_SHORT).show();
                    MLog.e("dialogaction", "dismiss");
                }
                break;
            case Constants.ACCESS_ALBUM_CODE:
                // The album request needs only the first grant, then opens the picker with
                // maxCount, which is 1.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MyUtils.selectImage(this, maxCount);
                } else {
                    Toast.makeText(this, "您没有授予访问相册权限！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //意外情况清除isShareBack
        Constants.isShareBack = false;
        super.onActivityResult(requestCode, resultCode, data);
        // The album branch is chosen by request code whenever data is present, whatever the
        // resultCode. The camera branch below needs RESULT_OK and usually no data.
        if (data != null && requestCode == Constants.IMAGE_PICKER) { //相册
            List<Uri> mSelected = Matisse.obtainResult(data);
            //保存图片
            File tempFile = null;
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < mSelected.size(); i++) {
                // Each picked content Uri is turned into a filesystem path and rewrapped as a file
                // Uri for MediaStore to decode.
                tempFile = new File(MyUtils.getAbsoluteImagePath(this, mSelected.get(i)));
                Uri uri = Uri.fromFile(tempFile);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    //先压缩图片
                    Bitmap bitmapTmp = compressImage(bitmap);
                    //再将图片保存
                    String filePath = getExternalCacheDir() + "/tmpUpload.jpg";
                    File file = new File(filePath);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    // The bitmap returned by compressImage is written again at quality 100.
                    bitmapTmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    tempFile = file;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fileList.add(tempFile);
            }
            // The upload reply arrives in onSuccess as UploadFile, which puts the URL into
            // imgList.
            new NetworkUtil(this,
                    NetworkAction.UploadFile, fileList, this).upLoadFile();
            loadingDialog();
        } else if (resultCode == RESULT_OK) { //拍照
            if (requestCode == Constants.TAKE_PHOTO) {
                Log.e("takephoto", "takephoe");
                // The camera capture is read from selectPhotoPath and then follows the same
                // compress, save and upload steps as the album branch.
                File tempFile = new File(selectPhotoPath);
                Uri uri = Uri.fromFile(tempFile);
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    //先压缩图片
                    Bitmap bitmapTmp = compressImage(bitmap);
                    //再将图片保存
                    String filePath = getExternalCacheDir() + "/tmpUpload.jpg";
                    File file = new File(filePath);
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    bitmapTmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    tempFile = file;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                List<File> fileList = new ArrayList<>();
                fileList.add(tempFile);
                //将图片上传到服务器
                new NetworkUtil(this,
                        NetworkAction.UploadFile, fileList, this).upLoadFile();
                loadingDialog();
            }
        } else {
            // Reached when no picker data came back and the result is not OK, for example when the
            // user cancels the camera.
            Log.e("imagepicker", "您未选择照片");
        }
    }

    //按大小压缩到500k，剪裁
    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，把压缩后的数据存放到baos中 (100表示不压缩，0表示压缩到最小)
        int options = 100;
        //循环判断如果压缩后图片是否大于500kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 500 && options >= 0) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

}
