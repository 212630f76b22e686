package com.sq.languagelib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the language library's settings store (no registry serves it): ints in
 * SharedPreferences. MultiLanguageUtil writes "save_language" here.
 */
public class CommSharedUtil {
    private final SharedPreferences mPrefs;

    private CommSharedUtil(Context context) {
        mPrefs = context.getSharedPreferences("comm_shared", Context.MODE_PRIVATE);
    }

    /** A view on the given context's store; the framework caches the SharedPreferences itself. */
    public static CommSharedUtil getInstance(Context context) {
        return new CommSharedUtil(context);
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }
}
