/*
 * Base class for fragments that guards the start of a run, shows a reusable loading dialog,
 * reports page time to analytics and offers a share sheet. The run path is dealJumpToRunningAction
 * → dealHistoryData, which offers to upload an unfinished run cached in SharedPreferences, →
 * judgetBeforeRun → startRun → requestPermissionsIfAboveM / onRequestPermissionsResult →
 * dealHasPositionPermission → judgeWeightAndHeight → jumpToRun, which opens
 * ReadyGoCountDownActivity. Several steps stop at a dialog, and the chain resumes only from that
 * dialog's button. Sharing stores its arguments in fields, and sharePopWindow's click listener
 * reads them and mBitmap at click time. onNetChange and shareResult are empty hooks for
 * subclasses.
 */
package cn.com.belrelin.running.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.OpenAutoBootActivity;
import cn.com.belrelin.running.activity.ReadyGoCountDownActivity;
import cn.com.belrelin.running.activity.UserInfoActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.NewTrackBean;
import cn.com.belrelin.running.broadcastreceiver.NetBroadcastReceiver;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.PackageUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.SystemUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.bean.AppInfo;
import cn.com.belrelin.running.view.CustomProgressDialog;
import cn.com.readygo.R;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基类
 */
public abstract class BaseFragment extends Fragment implements NetBroadcastReceiver.NetChangeListener, AsyncHttpCallBack {

    /**
     * Set in onAttach. loadingDialog uses it both to create the dialog and to check isFinishing
     * before showing it.
     */
    protected Activity mContext;
    // 优先使用mContext,这样可以避免因在getActivity为空的时候而抛出异常。
    public int userId = 0;
    /**
     * Static, so it is shared by every BaseFragment instance. It points at whichever instance ran
     * onCreate most recently, and any instance's onDestroy sets it back to null.
     */
    public static NetBroadcastReceiver.NetChangeListener netEvent;
    /**
     * These fields hold the arguments of the latest share() call. The share sheet's listener reads
     * them when a button is clicked, not when the sheet opens.
     */
    private String mTitle;
    private String mUrl;
    private String miniUrl;
    private String mContent;
    private String mImage;
    /**
     * Thumbnail for shares. sharePopWindow resets it to the app icon and may later replace it with
     * the loaded image.
     */
    private Bitmap mBitmap;
    /**
     * Rebuilt from mBitmap on every share click. The mini-program branch reads it for the
     * thumbnail bytes.
     */
    private UMImage image;
    /**
     * Created on the first loadingDialog call and reused afterwards. It is never set back to null,
     * so later calls show the same instance again.
     */
    public CustomProgressDialog dialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mContext = activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the logged-in user id, which is 0 when none is stored. Also registers this instance
     * as the static netEvent listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netEvent = this;
        userId = SPUtil.getSPData(getActivity(), SPUtil.USER_ID, 0);
    }

    /**
     * 网络变化之后的类型
     */
    @Override
    public void onNetChange(boolean netWorkState) {

    }

    /**
     * 加载中dialog
     */
    public void loadingDialog() {
        // On the first call this creates the dialog, blocks cancelling by outside touch and shows
        // it only while the activity is not finishing. Later calls reshow the same dialog if it is
        // hidden. Any exception, such as one from a null mContext, is printed and ignored.
        try {
            if (dialog == null) {
                dialog = CustomProgressDialog.createDialog(mContext);
                dialog.setCanceledOnTouchOutside(false);
                if (!mContext.isFinishing()) {
                    dialog.show();
                }
                // The cancel listener does nothing, so cancelling (for example with the back key)
                // only hides the dialog. The instance is kept for the next loadingDialog call.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });

            } else if (!dialog.isShowing() && !mContext.isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭dialog
     */
    public void destroyDialog() {
        // Uses cancel, so the cancel listener runs, and acts only while the dialog is showing.
        // Calling it when no dialog was ever created does nothing.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hides the loading dialog before the fragment stops, so it is not left over another screen.
     */
    @Override
    public void onStop() {
        destroyDialog();
        super.onStop();
    }


    /**
     * Clears the shared static listener even when it points at a different, still-live fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        netEvent = null;
    }

    /**
     * Paired with onPause through the same simple class name, so each subclass is timed as its own
     * page.
     */
    public void onResume() {
        super.onResume();
        // 获取到当前类名，唯一标识此页面，用于页面停留时长统计
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void onPause() {
        super.onPause();
        // 获取到当前类名，唯一标识此页面，用于页面停留时长统计
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    //-------------------------判断是否历史数据
    public void dealJumpToRunningAction() {
        // Entry point for the start-run button. A JSONException from parsing the cached sport data
        // is printed and the chain ends there, with no dialog and no navigation.
        try {
            dealHistoryData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //-------------------------判断是否需要显示华为启动项警告
    private void judgetBeforeRun() {
        // The flag defaults to true and is set to false before the system check. As a result it is
        // used up on the first run attempt on any device, and the prompt can appear at most once.
        if (SPUtil.getSPData(getActivity(), SPUtil.FIRST_SHOW_HUAWEI_ALERT, true)) {
            SPUtil.setSPData(getActivity(), SPUtil.FIRST_SHOW_HUAWEI_ALERT, false);
            if (SystemUtil.isEmui()) {
                // When this prompt shows, neither button calls startRun, so that tap does not
                // start a run. The second button only opens OpenAutoBootActivity.
                MyUtils.showCustomDialog(getActivity(), "开启自启动提醒", "为了能准确记录您的运动手机，请将预备跑设置后台自启动。", "", "查看教程", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().startActivity(new Intent(getActivity(), OpenAutoBootActivity.class));
                    }
                }, true, false, true);
            } else {
                startRun();
            }
        } else {
            startRun();
        }
    }

    private void dealHistoryData() throws JSONException {
        // Re-reads the user id from preferences instead of using the field cached in onCreate, so
        // a login since then is taken into account.
        int userId = SPUtil.getSPData(getActivity(), SPUtil.USER_ID, 0);
        String sportData = SPUtil.getSPData(getActivity(), SPUtil.SPORT_DATA, "");
        String sporterId = SPUtil.getSPData(getActivity(), SPUtil.SPORTER_ID, "");
        // 判断sprotData和sporterId0是否为空
        if (!TextUtils.isEmpty(sportData) && !TextUtils.isEmpty(sporterId)) {
            // 判断sportData对应的用户和当前登陆的用户是否为同一人
            if (Integer.parseInt(sporterId) == userId) {
                Log.e("upload_sport_data", "上次有运动数据未上传");
                // Converts the cached JSON into a string map and then overrides runStatus and
                // isAuto before the map is uploaded.
                JSONObject data = new JSONObject(sportData);
                Map<String, String> map = MyUtils.JsonToMap(data);
                map.put("runStatus", "4");// 异常结束
                map.put("isAuto", "0");
                // 运动距离大于100米，提交运动记录；距离不足，抛弃运动记录
                if (Double.valueOf(map.get("totalMileage")) > 100) {
                    String errorStr = "您上次运动有意外结束的运动记录，是否重新保存？";
                    // The record date is stored as a millisecond timestamp string. When it is
                    // present, it is formatted into the prompt.
                    String recordDate = SPUtil.getSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
                    if (!(TextUtils.isEmpty(recordDate))) {
                        errorStr = "您上次运动有意外结束的运动记录(" + MyUtils.timeStmapToStr(Long.valueOf(recordDate)) + ")，是否重新保存？";
                    }
                    // The first button drops the cached data and SPORTER_ID (RUN_REOCRD_DATE is
                    // kept) and continues the chain. The second button uploads the map, and the
                    // chain then resumes from the upload callbacks.
                    MyUtils.showCustomDialog(getActivity(), "提示", errorStr,
                            "否", "是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 取消，清空本地缓存数据
                                    SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                                    SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                                    judgetBeforeRun();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    uploadAction(map);
                                }
                            }, true, true, true);
                } else {
                    Log.e("upload_sport_data", "上次有运动距离为空");
                    // 运动距离过短，清空本地缓存数据
                    SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                    SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                    judgetBeforeRun();
                }
            } else {
                judgetBeforeRun();
            }
        } else {
            // 执行开始定位的操作
            judgetBeforeRun();
        }
    }

    //-------------------------提交数据
    private void uploadAction(Map<String, String> map) {
        // Posts the map as UpdateTrackRecord with its own anonymous callback rather than this
        // fragment. A "00" code goes to setAllData. Any other code only shows a toast with the
        // server message: the cache stays and the run chain does not continue. A network failure
        // clears all three keys and shows the failure dialog.
        NetworkUtil networkUtil = new NetworkUtil(new AsyncHttpCallBack() {
            @Override
            public void onSuccess(NetworkAction action, String jsonData) {
                Log.e("jsongData", "data" + jsonData);
                Gson gson = new Gson();
                BaseBean base = gson.fromJson(jsonData, BaseBean.class);
                if (TextUtils.equals(base.getCode(), "00")) {
                    setAllData(action, jsonData);
                } else {
                    ToastUtil.showToast(getContext(), base.getMsg());
                }
            }

            @Override
            public void onFail(NetworkAction action, String jsonData) {
                // 上传运动记录失败, 先清空本地缓存
                SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                SPUtil.setSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
                uploadFail();
            }
        }, NetworkAction.UpdateTrackRecord, map, 1, getActivity());
        networkUtil.post();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        Log.e("jsongData", "data" + jsonData);
        Gson gson = new Gson();
        BaseBean base = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(base.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            // 上传运动记录失败, 先清空本地缓存
            SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
            SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
            SPUtil.setSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
            uploadFail();
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // 上传运动记录失败, 先清空本地缓存
        SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
        SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
        SPUtil.setSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
        uploadFail();
    }

    /**
     * Acts only on UpdateTrackRecord, so a successful response for any other action does nothing
     * here.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case UpdateTrackRecord:
                // 上传完成, 清空本地缓存
                SPUtil.setSPData(getActivity(), SPUtil.SPORT_DATA, "");
                SPUtil.setSPData(getActivity(), SPUtil.SPORTER_ID, "");
                SPUtil.setSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
                Gson gson = new Gson();
                NewTrackBean model = gson.fromJson(jsonData, NewTrackBean.class);
                String resultStr = "保存失败，运动记录已丢失。您可以继续开始运动。";
                // A results.code of "1" chooses the saved message, and any other value chooses the
                // lost-record message. Either way, the confirm button continues to
                // judgetBeforeRun.
                if (TextUtils.equals("1", model.getResults().getCode())) {
                    resultStr = "保存成功，您可以继续开始运动。";
                }
                MyUtils.showCustomDialog(getActivity(), "提示", resultStr,
                        "", "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                judgetBeforeRun();
                            }
                        }, true, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the lost-record message. Only the second button resumes the chain at judgetBeforeRun;
     * the first does nothing.
     */
    private void uploadFail() {
        String errorStr = "保存失败，运动记录已丢失。您可以继续开始运动。";
        String recordDate = SPUtil.getSPData(getActivity(), SPUtil.RUN_REOCRD_DATE, "");
        if (!(TextUtils.isEmpty(recordDate))) {
            errorStr = "保存失败，运动记录已丢失。您可以继续开始运动。";
        }
        MyUtils.showCustomDialog(getActivity(), "提示", errorStr,
                "", "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        judgetBeforeRun();
                    }
                }, true, false, true);
    }

    //-------------------------点击开始跑步
    private void startRun() {
        // IS_LOGIN defaults to false. A user who is not logged in is sent to
        // LoginPasswordActivity, and the chain stops there.
        if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
            requestPermissionsIfAboveM();
        } else {
            // 登陆
            Intent intent = new Intent(getActivity(), LoginPasswordActivity.class);
            startActivity(intent);
        }
    }

    //-------------------------判断权限
    private static final int REQUEST_CODE_PERMISSION = 11;
    /**
     * Maps each requested permission to its display label. Entries are added on each call but
     * never removed.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    public void requestPermissionsIfAboveM() {
        // Runtime permissions are checked only from API 23 (M) on. Older systems go straight to
        // the GPS check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Map<String, String> permissions = new HashMap<>();
            permissions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
            permissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
            permissions.put(Manifest.permission.READ_PHONE_STATE, "读取设备信息");
            for (String permission : permissions.keySet()) {
                if (getContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionHintMap.put(permission, permissions.get(permission));
                }
            }
            if (!permissionHintMap.isEmpty()) {
                // Requests through the fragment, so the result comes back to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
            } else {
                dealHasPositionPermission();
            }
        } else {
            dealHasPositionPermission();
        }
    }

    // 判断GPS已经开启
    public void dealHasPositionPermission() {
        // Checks only the GPS provider. When GPS is off, a toast and a dialog appear whose second
        // button opens the location settings. Nothing retries afterwards, so the user has to tap
        // start again.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean GPSProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!GPSProvider) {
            Toast.makeText(getActivity(), "请开启GPS", Toast.LENGTH_SHORT).show();
            MyUtils.showCustomDialog(getActivity(), "定位服务未启用", "请将位置权限设置为始终允许。", "取消", "前往设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /* 转到手机设置界面，用户设置GPS */
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }, true, true, true
            );
        } else {
            // 判断是否需要进入填写体重、身高界面
            judgeWeightAndHeight();
        }
    }

    //-------------------------判断身高、体重是否已设置
    private void judgeWeightAndHeight() {
        // The check runs only when FIRST_SHOW_WEIGHT_HEIGHT_ALERT has been stored as true, and it
        // resets the flag, so the prompt appears at most once per setting. Example: weight 60 and
        // height 0 shows the height-missing tip; weight 0 and height 170 shows the weight-missing
        // tip; both above 0 starts the run directly.
        if (SPUtil.getSPData(getActivity(), SPUtil.FIRST_SHOW_WEIGHT_HEIGHT_ALERT, false)) {
            float weight = SPUtil.getSPData(getActivity(), SPUtil.WEIGHT, (float) 0.0);
            float height = SPUtil.getSPData(getActivity(), SPUtil.HEIGHT, (float) 0.0);
            if (weight > 0 && height > 0) {
                jumpToRun();
            } else if (weight > 0) {
                showTipsDialog("身高未设置");
            } else if (height > 0) {
                showTipsDialog("体重未设置");
            } else {
                showTipsDialog("身高、体重未设置");
            }
            SPUtil.setSPData(getActivity(), SPUtil.FIRST_SHOW_WEIGHT_HEIGHT_ALERT, false);
        } else {
            jumpToRun();
        }
    }

    /**
     * Last step of the chain: opens the countdown screen.
     */
    private void jumpToRun() {
        Intent intent = new Intent(getActivity(), ReadyGoCountDownActivity.class);
        startActivity(intent);
    }

    /**
     * The first button skips setup and starts the run anyway. The second opens UserInfoActivity
     * without starting the run.
     */
    private void showTipsDialog(String title) {
        MyUtils.showCustomDialog(getActivity(), title,
                "如跳过设置，卡路里等跑步数据的精准度会下降",
                "以后再说", "前往设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToRun();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), UserInfoActivity.class);
                        startActivity(intent);
                    }
                }, false, true, false
        );
    }

    /**
     * 请求权限结果
     *
     * @param requestCode   请求码
     * @param permissions   权限
     * @param grantResults  允许结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each entry in grantResults that is not granted marks that permission as denied. An empty
        // grantResults, for example from an interrupted request, counts as all granted and goes on
        // to the GPS check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> needRequestPermissionList = new LinkedList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permissions[i]);
            }
        }
        // 如果需要再次提示
        if (!needRequestPermissionList.isEmpty()) {
            StringBuilder hintMsgBuilder = new StringBuilder();
            for (String needRequestPermission : needRequestPermissionList) {
                hintMsgBuilder.append(permissionHintMap.get(needRequestPermission)).append("、");
            }
            hintMsgBuilder.deleteCharAt(hintMsgBuilder.length() - 1);
            String hintMsg = "请将定位所需要的权限选为允许";
            // For any denial this dialog's second button opens the app's system details page,
            // where permissions can be changed. The run does not start from here.
            MyUtils.showCustomDialog(getActivity(), "定位服务未启用", hintMsg, "取消", "前往设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }, false, true, false
            );
        } else {
            dealHasPositionPermission();
        }
    }

    //-------------------------适配顶部
    public void setHeadView(View view) {
        // Sizes the view to full width and the status bar height, so it can act as a spacer under
        // the status bar. Because it uses LinearLayout.LayoutParams, it is meant for a view inside
        // a LinearLayout.
        LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, MyUtils.getStatusBarHeight(getContext()));
        view.setLayoutParams(paramss);
    }

    //-------------------------判断有无网络
    public boolean isNetworkOk() {
        try {
            // Returns true whenever an active NetworkInfo exists, without checking whether it is
            // actually connected. Any exception, for example when getActivity() returns null,
            // gives false.
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    //-------------------------分享
    protected void share(String title,String content,String url,String image_base64,String miniUrls) {
        // The fields are stored before the permission check. Without storage permission on API 23
        // and later, the request goes through the activity with code 999 and the sheet is not
        // shown. That result reaches the host activity's callback, not this fragment's, so the
        // user must tap share again.
        mTitle = title;
        mContent = content;
        mUrl = url;
        miniUrl = miniUrls;
        mImage = image_base64;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                sharePopWindow();
            } else {
                requestPermission(999, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

        } else {
            sharePopWindow();
        }



    }

    /**
     * 请求权限
     */
    public void requestPermission(int code, String... permission) {
        // Requests at activity level, so the result is delivered to the activity's
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(getActivity(), permission, code);
    }

    /**
     * 是否有相应权限
     *
     * @param permission
     * @return
     */
    public boolean hasPermission(String... permission) {
        // Returns true only if every given permission is granted. Called with no arguments, it
        // returns true.
        for (String per : permission) {
            if (ContextCompat.checkSelfPermission(getActivity(), per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    private String buildTransaction(final String type) {
        // Produces a per-request id: "miniProgram" followed by the current milliseconds, or just
        // the milliseconds when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

  /**
   * Shows the sheet first, then sets the thumbnail, wires all six views to one listener and
   * finally moves the window to the bottom at full width with no decor padding.
   */
  private void sharePopWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share, null);
        final Dialog mDialog = new Dialog(getActivity(), R.style.common_dialog);
        mDialog.setContentView(view);

        mDialog.show();
        // The app icon is decoded synchronously and is the thumbnail until an image address loads.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_logo);
        if (!TextUtils.isEmpty(mImage)) {
            // mBitmap is set in onPostExecute on the main thread. It is read only when a share
            // button is clicked. If the Glide load fails, mBitmap keeps the app icon.
            final String imageUrl = mImage;
            new AsyncTask<Void, Void, Bitmap>(){
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    try {
                        // Blocks the background thread until Glide delivers a bitmap requested at
                        // 250 by 200. Any exception leaves the result null.
                        bitmap = Glide
                                .with(getActivity())
                                .asBitmap()
                                .load(mImage)
                                .submit(250, 200)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // Applies the result only when it loaded and mImage has not changed since this
                    // load started.
                    if (bitmap != null && imageUrl.equals(mImage)) {
                        mBitmap = bitmap;
                    }
                }
            }.execute();
            // 等待图片加载
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
        // Builds the web media from the current fields on every click, so values set by a later
        // share() call are used. Every branch ends in the dismiss after the switch.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                image = new UMImage(getActivity(), mBitmap);
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(mTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(mContent);//描述
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        //判断是否安装微信
                        if (isInstallApp("com.tencent.mm", getString(R.string.str_install_wx))) {
                            // Without a mini-program path, this does a normal web share through
                            // the share library. With one, it builds a mini-program message and
                            // sends it through the WeChat OpenSDK object held in
                            // APPApplication.mWxApi.
                            if (TextUtils.isEmpty(miniUrl)) {
                                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(web)
                                        .share();
                            }else {
                                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                miniProgramObj.webpageUrl = mUrl; // 兼容低版本的网页链接
                                // The IS_PRODUCT metadata defaults to "yes", which selects the
                                // release type. Any other value selects preview.
                                if (MyUtils.getAppMetaDataBoolean(APPApplication.getMyApplicationContext(), "IS_PRODUCT", "yes").equals("yes")) {
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                } else {
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;// 正式版:0，测试版:1，体验版:2
                                }
                                miniProgramObj.userName = MyUtils.getAppMetaDataBoolean(APPApplication.getMyApplicationContext(), "MINIAPP_ID", "");
                                // Escapes every "html?" and "?url=" as %3f. Example:
                                // "pages/web?url=a.html?id=3" becomes
                                // "pages/web%3furl=a.html%3fid=3".
                                String shareUrl = miniUrl.replace("html?","html%3f");
                                miniProgramObj.path = shareUrl.replace("?url=","%3furl="); // 小程序页面路径;对于低版本，忽略此 path
                                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                msg.title = mTitle;
                                msg.description = mContent;
                                // image was created from mBitmap earlier in this click. The app
                                // icon is decoded as a fallback only when it yields no bitmap.
                                if (image != null && image.asBitmap() != null) {
                                    msg.thumbData = MyUtils.getBytesByBitmap(image.asBitmap(), true);
                                } else {
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_logo);
                                    msg.thumbData = MyUtils.getBytesByBitmap(bmp, true);
                                }

                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("miniProgram");
                                req.message = msg;
                                // Sends to a chat session, not to moments.
                                req.scene = SendMessageToWX.Req.WXSceneSession; // 会话
                                APPApplication.mWxApi.sendReq(req);
                            }
                        }

                        break;
                    case R.id.view_share_qq:
                        //判断是否安装QQ
                        if (isInstallApp("com.tencent.mobileqq", getString(R.string.str_install_qq))) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(web)
                                    .share();
                        }

                        break;
                    case R.id.view_share_pengyou:
                        //判断是否安装微信
                        if (isInstallApp("com.tencent.mm", getString(R.string.str_install_wx))) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web)
                                    .share();
                        }

                        break;
                    case R.id.view_share_kongjian:
                        //判断是否安装QQ

                        if (isInstallApp("com.tencent.mobileqq", getString(R.string.str_install_qq))) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(web)
                                    .share();
                        }

                        break;
                    case R.id.view_share_xinlang:
                        // Unlike the other targets, this one has no install check before sharing.
                        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withMedia(web)
                                .share();
                        break;
                    case R.id.btn_share_cancle:
                        mDialog.dismiss();
                        break;
                    default:
                        break;
                }
                mDialog.dismiss();
            }
        };
        ViewGroup mViewWeixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup mViewPengyou = (ViewGroup) view.findViewById(R.id.view_share_pengyou);
        ViewGroup mViewXinlang = (ViewGroup) view.findViewById(R.id.view_share_xinlang);
        ViewGroup mViewQQ = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup mViewKongjian = (ViewGroup) view.findViewById(R.id.view_share_kongjian);
        Button btn_share_cancle = (Button) view.findViewById(R.id.btn_share_cancle);
        mViewWeixin.setOnClickListener(listener);
        mViewPengyou.setOnClickListener(listener);
        mViewXinlang.setOnClickListener(listener);
        mViewQQ.setOnClickListener(listener);
        mViewKongjian.setOnClickListener(listener);
        btn_share_cancle.setOnClickListener(listener);
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Scans the installed-app list for an exact package-name match; only whether the count is zero
     * matters. On a miss it shows msg as a toast and returns false, so an empty list also returns
     * false.
     */
    public boolean isInstallApp(String packageName, String msg) {

        boolean result = true;
        //根据包名获取到所有手机上的应用
        ArrayList<AppInfo> appList = PackageUtils.getInstalledApps(getActivity(), false);
        int num = 0;
        for (int i = 0; i < appList.size(); i++) {
            //如果存在传入的包名则++
            if (appList.get(i).getPackageName().equals(packageName)) {
                num++;
            }
        }
        //如果手机上没有传入的包名所对应的app则提示未安装
        if (num == 0) {
            ToastUtil.showToast(getActivity(), msg);
            result = false;
        }
        return result;

    }
    /**
     * Only a successful result is forwarded, to shareResult; start, error and cancel are ignored.
     * The mini-program branch sends through mWxApi and does not go through this listener.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareResult();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Empty hook that subclasses can override. It runs after a successful share through the share
     * library.
     */
    protected void shareResult() {

    }


}
