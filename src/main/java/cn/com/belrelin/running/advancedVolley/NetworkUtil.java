/*
 * Wraps one Volley call: it builds a form-encoded string request, a JSON-body request or a
 * multipart file upload, adds device and app fields and a login token header, queues it through
 * VolleyUtil, and sends the reply to the AsyncHttpCallBack. Each constructor fills the fields that
 * one send method reads. The map constructor pairs with post, the JSON constructor with
 * postByJSONObject, and the file-list constructor with upLoadFile. Replies first go through
 * toLogin, which can take over the session-expired codes and suppress onSuccess. Errors go through
 * checkError, which shows a toast, and then onFail.
 */
package cn.com.belrelin.running.advancedVolley;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.view.CustomAlertDialog;
import cn.com.belrelin.running.volley.MultipartRequest;
import cn.com.belrelin.running.volley.StringUTFRequest;
import cn.com.belrelin.running.volley.VolleyUtil;

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {

    /**
     * Its actionName is the request URL and the log label, and the same object is handed back to
     * every callback.
     */
    private NetworkAction mAction;
    private AsyncHttpCallBack mCallBack;
    /**
     * Form parameters; the constructors put the device fields into the caller's own map object
     * when one is given, so the caller sees those keys afterwards.
     */
    private Map<String, String> mMap;
    /**
     * Request body for postByJSONObject; as with mMap, a passed-in object gets the device fields
     * added in place.
     */
    private JSONObject mJSONObject;
    private Context mContext;
    /**
     * Volley method constant; the file-list constructor leaves it at 0.
     */
    private int mMethod;
    /**
     * Set only by the file-list constructor and read only by upLoadFile, which needs it non-null.
     */
    private List<File> files;

    /**
     * Returns the manifest version code, or 0 when the package lookup fails.
     */
    public int getVersionCode(Context mContext) {
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = mContext.getPackageManager().
                    getPackageInfo(mContext.getPackageName(), 0).
                    versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A null map is replaced by a new HashMap. The five device keys then overwrite any caller
     * value with the same name; for example, brand "X" and model "Y" give model "X Y".
     */
    public NetworkUtil(AsyncHttpCallBack callBack, NetworkAction action, Map<String, String> map, int method, Context context) {
        mContext = context;
        mCallBack = callBack;
        mAction = action;
        mMap = map;
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put("phoneType", android.os.Build.BRAND);
        mMap.put("phoneModel", Build.MODEL);
        mMap.put("mobileVersion", Build.VERSION.RELEASE);
        mMap.put("model", Build.BRAND + " " + Build.MODEL);
        mMap.put("appVersion", String.valueOf(getVersionCode(context)));
        mMethod = method;
    }

    /**
     * Leaves mMap, mJSONObject and mMethod unset, so only upLoadFile is meant to follow this
     * constructor.
     */
    public NetworkUtil(AsyncHttpCallBack callBack, NetworkAction action, List<File> files, Context context) {
        mCallBack = callBack;
        mAction = action;
        this.files = files;
        mContext = context;
    }

    /**
     * Both the map and the JSON object get the same five device fields. If a JSON put throws, the
     * error is printed and the object keeps only the fields added before it.
     */
    public NetworkUtil(AsyncHttpCallBack callBack, NetworkAction action, Map<String, String> map, JSONObject jsonObject, int method, Context context) {
        mCallBack = callBack;
        mAction = action;
        mMap = map;
        if (mMap == null) {
            mMap = new HashMap<>();
        }
        mMap.put("phoneType", android.os.Build.BRAND);
        mMap.put("phoneModel", Build.MODEL);
        mMap.put("mobileVersion", Build.VERSION.RELEASE);
        mMap.put("model", Build.BRAND + " " + Build.MODEL);
        mMap.put("appVersion", String.valueOf(getVersionCode(context)));
        mJSONObject = jsonObject;
        try {
            if (mJSONObject == null) {
                mJSONObject = new JSONObject();
            }
            mJSONObject.put("phoneType", Build.BRAND);
            mJSONObject.put("phoneModel", Build.MODEL);
            mJSONObject.put("mobileVersion", Build.VERSION.RELEASE);
            mJSONObject.put("model", Build.BRAND + " " + Build.MODEL);
            mJSONObject.put("appVersion", String.valueOf(getVersionCode(context)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mMethod = method;
        mContext = context;
    }

    /**
     * Sends mJSONObject as an application/json body to actionName using mMethod.
     */
    public void postByJSONObject() {
        if (mJSONObject != null) {
            MLog.print(mAction.actionName + "==" + mJSONObject.toString());
        } else {
            MLog.print(mAction.actionName);
        }
        JsonObjectRequest request = new JsonObjectRequest(mMethod,
                mAction.actionName,
                mJSONObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e(mAction.actionName + " onResponse", "success" + response.toString());
                        MLog.print(response.toString());
                        // When toLogin returns true, the session dialog has taken over, and the
                        // caller gets neither onSuccess nor onFail.
                        if (!toLogin(response.toString())) {
                            mCallBack.onSuccess(mAction, response.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(mAction.actionName + " onResponse", "success" + error.toString());
                MLog.print(error.toString());
                // The toast is shown first, and onFail still follows for every error type,
                // including ones checkError ignores.
                checkError(error);
                mCallBack.onFail(mAction, error.toString());
            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<>();
                head.put("Content-Type", "application/json");
                if (SPUtil.getSPData(mContext, SPUtil.IS_LOGIN, false) &&
                        !TextUtils.isEmpty(SPUtil.getSPData(mContext, SPUtil.TOKEN,
                                ""))) {
                    head.put("token", SPUtil.getSPData(mContext, SPUtil.TOKEN, ""));
                }
                return head;
            }

            protected Map<String, String> getParams() throws AuthFailureError {
                return mMap;
            }
        };
        VolleyUtil.addMethod(request);
    }

    /**
     * Form-encoded request; Volley reads the body from getParams, which logs the parameters each
     * time it is called.
     */
    public void post() {
        StringUTFRequest request = new StringUTFRequest(mMethod,
                mAction.actionName,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(mAction.actionName + " onResponse", "success" + response);
                        MLog.print(response.toString());
                        // Same session check as the JSON path, applied to the raw string reply.
                        if (!toLogin(response)) {
                            mCallBack.onSuccess(mAction, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(mAction.actionName + " onResponse", "success" + error.toString());
                MLog.print(error.toString());
                checkError(error);
                mCallBack.onFail(mAction, error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> head = new HashMap<String, String>();
                head.put("Content-Type", "application/x-www-form-urlencoded");
                if (SPUtil.getSPData(mContext, SPUtil.IS_LOGIN, false) &&
                        !TextUtils.isEmpty(SPUtil.getSPData(mContext, SPUtil.TOKEN,
                                ""))) {
                    head.put("token", SPUtil.getSPData(mContext, SPUtil.TOKEN, ""));
                }
                return head;
            }

            protected Map<String, String> getParams() throws AuthFailureError {
                if (mMap != null) {
                    Log.e("params", "params" + mMap.toString());
                    MLog.print(mAction.actionName + "==" + mMap.toString());
                } else {
                    MLog.print(mAction.actionName);
                }
                return mMap;
            }
        };
        VolleyUtil.addMethod(request);
    }

    /**
     * With an empty list nothing is sent and no callback fires, so callers waiting on the result
     * get no answer.
     */
    public void upLoadFile() {
        List<Part> parts = new ArrayList<Part>();
        if (files.size() > 0) {
            try {
                parts.add(new StringPart("", ""));

                for (int i = 0; i < files.size(); i++) {
                    MLog.print(mAction.actionName + "==" + files.get(i).getAbsolutePath());
                    // Each file is compressed by MyUtils.compressImageUpload, and the returned
                    // path is uploaded under the field name "file". The log shows the original
                    // path, not the compressed one.
                    File uploadFile = new File(MyUtils.compressImageUpload(mContext, files.get(i).getAbsolutePath()));
                    parts.add(new FilePart("file", uploadFile));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                final String error = e.toString();
                // Posting to the main looper makes onFail run on the UI thread, as it does for
                // Volley's own callbacks.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mCallBack.onFail(mAction, error);
                    }
                });
                return;
            }
            MultipartRequest multipartRequest = new MultipartRequest(mAction.actionName,
                    parts.toArray(new Part[parts.size()]),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e(mAction.actionName + " onResponse", "success" + response);
                            MLog.print(response.toString());
                            if (!toLogin(response)) {
                                mCallBack.onSuccess(mAction, response);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(mAction.actionName + " onResponse", "success" + error.toString());
                    MLog.print(error.toString());
                    checkError(error);
                    mCallBack.onFail(mAction, error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> head = new HashMap<String, String>();
                    if (SPUtil.getSPData(mContext, SPUtil.IS_LOGIN, false) &&
                            !TextUtils.isEmpty(SPUtil.getSPData(mContext, SPUtil.TOKEN,
                                    ""))) {
                        head.put("token", SPUtil.getSPData(mContext, SPUtil.TOKEN, ""));
                    }
                    return head;
                }
            };
            // Caching is turned off so each upload reaches the server.
            multipartRequest.setShouldCache(false);
            VolleyUtil.addMethod(multipartRequest);
        }
    }

    /**
     * Returns true only for a JSON reply whose "code" is "05" or "08" while mContext is non-null.
     * A reply that isn't JSON throws JSONException, which is swallowed, and the result is false,
     * so the caller treats it as a normal success.
     */
    private boolean toLogin(String response) {
        boolean flag = false;
        try {
            JSONObject jb = new JSONObject(response);
            // optString gives an empty string for a missing code, so the equals checks below
            // cannot hit null.
            String returnCode = jb.optString("code");
            if (mContext != null) {
                if (returnCode.equals("05")) {
                    // Stored preferences are reset before the dialog shows, so later requests
                    // already go without the token even if the user never taps the button.
                    SPUtil.setDefault(mContext);
                    final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                    // The title reads as a gentle reminder and the message says the login has
                    // expired and asks the user to log in again. The dialog cannot be cancelled or
                    // dismissed by touching outside, so the button is the only way out.
                    builder.setTitle("温馨提醒").setMessage("当前登录信息失效，请重新登录！").setShowCancelBtn(false).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button clears preferences again, exits the app's activities,
                            // opens the password login screen from mContext, finishes
                            // MainTabActivity and dismisses the dialog.
                            SPUtil.setDefault(APPApplication.getMyApplicationContext());
                            APPApplication.getInstance().exitSystem();
                            mContext.startActivity(new Intent(mContext,
                                    LoginPasswordActivity.class));
                            APPApplication.getInstance()
                                    .finishActivity(MainTabActivity.class);
                            builder.dismiss();
                        }
                    }).show();
                    flag = true;
                } else if (returnCode.equals("08")) {
                    SPUtil.setDefault(mContext);
                    final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                    builder.setTitle("账号在别处登录").setMessage("您的账号已在另一台设备登录，请重新登录").setShowCancelBtn(false).setCancelable(false).setCanceledOnTouchOutside(false).setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SPUtil.setDefault(APPApplication.getMyApplicationContext());
                            APPApplication.getInstance().exitSystem();
                            mContext.startActivity(new Intent(mContext,
                                    LoginPasswordActivity.class));
                            APPApplication.getInstance()
                                    .finishActivity(MainTabActivity.class);
                            builder.dismiss();
                        }
                    }).show();
                    flag = true;
                }
            }
        } catch (JSONException e) {

        }
        return flag;
    }

    /**
     * Shows a short toast for timeout, server, network or parse errors. Any other VolleyError
     * subclass, and null, show nothing.
     */
    public void checkError(VolleyError error) {
        if (error != null) {
            if (error instanceof TimeoutError) {
                // The application context is used, so the toast does not depend on the request's
                // context still being alive.
                Toast.makeText(APPApplication.getMyApplicationContext(), "网络请求超时，请重试！", Toast.LENGTH_SHORT).show();
            } else if (error instanceof com.android.volley.ServerError) {
                Toast.makeText(APPApplication.getMyApplicationContext(), "服务器异常", Toast.LENGTH_SHORT).show();
            } else if (error instanceof NetworkError) {
                Toast.makeText(APPApplication.getMyApplicationContext(), "当前网络异常，请稍后尝试", Toast.LENGTH_SHORT).show();
            } else if (error instanceof ParseError) {
                Toast.makeText(APPApplication.getMyApplicationContext(), "数据格式错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
