/*
 * Starts the crash reporting, push, image and map SDKs once per process, but only when a stored
 * flag shows the user agreed to the policy, and keeps the application context in a static field.
 * Since onCreate runs once, agreeing later takes effect only after the process restarts.
 */
package com.alviria.spms;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.alviria.spms.util.SystemVersionUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.zxy.tiny.Tiny;

public class CommonApplication extends Application {

    /**
     * Null until onCreate has called init.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        context = getApplicationContext();

        // A missing key reads as false, so a fresh install starts none of the SDKs below.
        Boolean isAgree = getSharedPreferences("file", MODE_PRIVATE).getBoolean("AGREE_POLICY", false);
        if (isAgree) {
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);

            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);

            if (SystemVersionUtils.hasM()) {
                JPushInterface.requestPermission(this);
            }
            JPushInterface.setLatestNotificationNumber(this, 10);

            Tiny.getInstance().init(this);

            SDKInitializer.initialize(context);
        }
    }

    public static Context getContext() {
        return context;
    }
}
