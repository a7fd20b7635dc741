// Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface): keeps what it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialized;
    public static int latestNotificationNumber;
    public static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Only records the call; JPush's init also starts its push service.
     */
    public static void init(Context context) {
        initialized = true;
    }

    public static void requestPermission(Context context) {
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
