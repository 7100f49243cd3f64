/*
 * Wraps SPUtils so that callers read and write preferences through one object. Every getter falls
 * back to its default when the key is absent, and every put writes straight through to SPUtils.
 * The put overloads and the typed putX methods store values the same way, so either form is read
 * back by the matching getX.
 */
package com.we.modoo.prefs;

import com.blankj.utilcode.util.SPUtils;

/**
 * 偏好存储工具。getInstance、instance 与 defaultPrefs 都落在 SPUtils 的默认文件上，
 * 所以一处写入的键在另一处也能读到；prefs(name) 使用单独的文件。
 */
public final class SharedPrefsHelper {
    /**
     * Built once when the class loads and returned by all three default accessors.
     */
    private static final SharedPrefsHelper defaultHelper = new SharedPrefsHelper(SPUtils.getInstance());

    private final SPUtils store;

    private SharedPrefsHelper(SPUtils store) {
        this.store = store;
    }

    public static SharedPrefsHelper getInstance() {
        return defaultHelper;
    }

    public static SharedPrefsHelper instance() {
        return defaultHelper;
    }

    public static SharedPrefsHelper defaultPrefs() {
        return defaultHelper;
    }

    public static SharedPrefsHelper prefs(String name) {
        // Makes a new wrapper on each call; SPUtils picks the preference file called name.
        return new SharedPrefsHelper(SPUtils.getInstance(name));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        store.put(key, value);
    }

    /** Returns null when the key is missing. */
    public String getString(String key) {
        return store.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }

    public void putString(String key, String value) {
        store.put(key, value);
    }

    /**
     * Reading a key with a different type than it was written with, such as an int read of a
     * string, can throw ClassCastException from SharedPreferences.
     */
    public int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        store.put(key, value);
    }

    public long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        store.put(key, value);
    }

    public void put(String key, boolean value) {
        store.put(key, value);
    }

    public void put(String key, int value) {
        store.put(key, value);
    }

    public void put(String key, String value) {
        store.put(key, value);
    }
}
