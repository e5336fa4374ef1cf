/*
 * Receives push broadcasts and branches on the intent action. Registration, custom message,
 * received notification, rich-push callback and connection events are only logged, while an opened
 * notification starts an activity. Every broadcast first passes its extras through printBundle,
 * which turns each key into a log line and parses the EXTRA value as JSON. When a notification is
 * opened, the stored login flag decides between the main tab screen with the push extras and the
 * password login screen without them.
 */
package cn.com.belrelin.running.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.SPUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is caught and logged here. If the intent has no extras, printBundle throws on the
        // null bundle and the broadcast ends with nothing done.
        try {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            // Each action is compared with the constant on the left, so a null action never throws
            // here and falls through to the final else.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the key is absent, so a missing id logs as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                Logger.d(TAG, " title : " + title);
                String message = bundle.getString("cn.jpush.android.ALERT");
                Logger.d(TAG, "message : " + message);
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                Logger.d(TAG, "extras : " + extras);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");

                // The login flag defaults to false, so a missing preference counts as logged out
                // and leads to the login screen.
                if (SPUtil.getSPData(context, SPUtil.IS_LOGIN, false)) {
                    Intent i = new Intent(context, MainTabActivity.class);
                    // The whole push bundle is forwarded so the main tab screen gets the
                    // notification fields; the login branch below passes none of them.
                    i.putExtras(bundle);
                    // A receiver's context is not an activity, so NEW_TASK is needed to start one;
                    // CLEAR_TOP closes any activities above an existing instance of the target in
                    // its task.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    Intent i = new Intent(context, LoginPasswordActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // This flag is read from the intent rather than the bundle, and it is false when
                // the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive failed for " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each key appends one line that starts with a newline, so an empty bundle gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The id and connection keys are read with typed getters so that their int and boolean
            // values print as numbers and true or false.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds no line, and the loop moves on to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line: EXTRA {"a":"1","b":2} adds [a
                    // - 1] and [b - 2], because optString renders the number as text.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA fails in the constructor before any of its lines are
                    // added, and the loop still goes on to the other keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Any other key prints its value's string form, so a null value shows as null.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        MLog.print("通知" + sb.toString());
        return sb.toString();
    }

}
