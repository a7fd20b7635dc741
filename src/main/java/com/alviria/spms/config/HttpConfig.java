/*
 * Holds the network timeouts, the home page and server base addresses, and the return codes for
 * success, failure and a token error.
 */
package com.alviria.spms.config;

import android.text.format.DateUtils;

public class HttpConfig {
    /**
     * Each timeout is 30 × 1000 ms = 30000 ms. These fields are static but not final, so they can
     * be reassigned at run time.
     */
    public static long CONNECT_TIMEOUT = 30* DateUtils.SECOND_IN_MILLIS;//以下time，单位都是毫秒
    public static long READ_TIMEOUT =30* DateUtils.SECOND_IN_MILLIS;
    public static long WRITE_TIMEOUT =30* DateUtils.SECOND_IN_MILLIS;
    public static String INDEX_URL="https://www.app-host.example/#/mobileInterface";//首页地址
    public static String BASE_URL="https://www.app-host.example/server/";


//公共参数
    public static final String SUCCESS="000000";//返回码
    public static final String FAILED="error";
    public static final String TOKENERROR="100403";


}
