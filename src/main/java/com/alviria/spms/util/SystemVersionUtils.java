/*
 * Checks the running API level against Marshmallow (23) and KitKat (19), and reads the app's
 * version name, returning an empty string when the package lookup fails.
 */
package com.alviria.spms.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class SystemVersionUtils {
    public static boolean hasM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasKitkat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
