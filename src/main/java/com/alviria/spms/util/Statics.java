package com.alviria.spms.util;

import android.os.Environment;

/**
 * App-wide flags: a list screen reloads when its flag was set by a screen that changed its data.
 */
public class Statics {
    public static boolean isAliasSuccess;
    public static boolean isAccidentListRefresh;
    public static boolean isPatrolListRefresh;
    public static boolean isPatrolHandlerListRefresh;
    public static boolean isRectifyListRefresh;
    public static boolean isWaitListRefresh;
    public static boolean isExamineListRefresh;
    public static boolean isLatelyListRefresh;
    public static boolean isWaitHandlerListRefresh;
    public static boolean isWorkExamineListRefresh;
    //附件下载目录
    public static String PATH = Environment.getExternalStorageDirectory().getPath() + "/spms/download/";
}
