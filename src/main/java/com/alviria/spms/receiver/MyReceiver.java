/*
 * Reacts to broadcasts from the JPush push SDK by checking the intent action. Registration IDs,
 * custom messages, received notifications, rich-push callbacks and connection changes are only
 * logged. When the user opens a notification, it starts NewsActivity if UserConfig allows going
 * home and a token is stored; otherwise it shows a toast and starts LoginActivity. Either way the
 * push extras are passed on to the started activity. A helper turns a bundle's keys into readable
 * text and expands the EXTRA field from JSON.
 */
package com.alviria.spms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alviria.spms.activity.LoginActivity;
import com.alviria.spms.activity.NewsActivity;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown while handling, for example when the intent has no extras bundle,
        // ends handling with no further action.
        try {
            Bundle bundle = intent.getExtras();
            // Putting the constant first means a null action matches no branch and falls through
            // to the final log.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的通知 " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
                        + "-" + bundle.getString("cn.jpush.android.ALERT"));
                // getInt returns 0 when the ID key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 用户点击打开了通知 " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
                        + "-" + bundle.getString("cn.jpush.android.ALERT"));
                // Both conditions are required; TextUtils.isEmpty treats a null token the same as
                // an empty one.
                if (UserConfig.getInstance().getIsToHome() && !TextUtils.isEmpty(UserConfig.getInstance().getToken())) {
                    //打开自定义的Activity
                    Intent i = new Intent(context, NewsActivity.class);
                    // The whole push bundle is copied so the started activity can read the
                    // notification's extras.
                    i.putExtras(bundle);
                    // A receiver's context is not an Activity, so NEW_TASK is needed to start one;
                    // CLEAR_TOP brings back an existing instance and drops the activities above
                    // it.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "请您先登录!", Toast.LENGTH_SHORT).show();
                    //打开自定义的Activity
                    Intent i = new Intent(context, LoginActivity.class);
                    i.putExtras(bundle);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds one line per key, each starting with a newline, in the form "key:…, value:…"; the ID
     * and connection keys use typed getters because they hold an int and a boolean.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA adds nothing, and EXTRA text that is not valid JSON
                // also adds nothing.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON field gets its own line, for example {"a":"1"} gives
                        // "key:cn.jpush.android.EXTRA, value: [a - 1]".
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }

                } catch (JSONException e) {
                }
            } else {
                // Any other key is read as a string, and Bundle.getString returns null for a value
                // stored under another type.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
