package com.pribefen.android.db;

import android.content.Context;

/**
 * Small key/value files of the ad layer (SharedPreferences by file name).
 */
public class CacheStore {

    public static String getValue(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
    }
}
