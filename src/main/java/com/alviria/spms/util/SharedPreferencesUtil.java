package com.alviria.spms.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alviria.spms.CommonApplication;

/**
 * One preferences file. The context may still be null when a subclass is created before the
 * application, so the preferences are looked up on each use.
 */
public class SharedPreferencesUtil {
    private final Context context;
    private final String fileName;

    public SharedPreferencesUtil(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    private SharedPreferences sp() {
        Context app = CommonApplication.getContext();
        return (app != null ? app : context).getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }
}
