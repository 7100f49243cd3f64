/*
 * Shared static helpers for the ad code: a background thread pool and a main-thread Handler, two
 * one-second click throttles that each keep their own last-accepted timestamp in a static field, a
 * reflection-based converter from an object's fields to a string map, and lenient URL-encoding and
 * number parsing that fall back instead of throwing.
 */
package com.pribefen.android.adx.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdxUtils {
    /**
     * Because the queue is unbounded, tasks wait in it once four threads are busy, so the pool
     * does not grow toward its maximum of eight.
     */
    public static final ExecutorService THREAD_POOL = new ThreadPoolExecutor(
            4,
            8,
            12,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static long lastCheckTime = 0L;
    public static long lastClickTime =  0L;

    public static Future<?> submitTask(Runnable runnable) {
        return THREAD_POOL.submit(runnable);
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one, and moves
     * the timestamp only on acceptance; e.g. accepted at 5000, a call at 5800 gets false and keeps
     * 5000, a call at 6001 gets true.
     */
    public static boolean isAllowClick() {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        AdxLog.logDebug("isAllowClick "+timeInterval);
        boolean result = (timeInterval > 1000);
        if (result) {
            lastClickTime = currentTime;
        }

        return result;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * Moves the last accepted click back one second so the next isAllowClick passes; e.g. accepted
     * at 5000, rolled back to 4000, a call at 5001 sees 1001 ms and is allowed.
     */
    public static void rollbackClickTime() {
        lastClickTime = lastClickTime - 1000;
    }

    /**
     * The caller supplies the expected state, such as the granted constant, so this can also test
     * for a denied state.
     */
    public static boolean hasPermission(Context context, String permission, int permissionState) {
        if (context == null) {
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == permissionState;
    }

    public static Map<String, String> objectToParamMap(Object object) {
        Map<String, String> params = new HashMap<>();
        try {
            Class clazz = object.getClass();
            List<Field> fieldList = new ArrayList<>();
            // Collects declared fields, static and private ones included, from the object's class
            // up through every superclass, stopping before Object.
            while (clazz != null && !clazz.getName().toLowerCase().equals("java.lang.object")) {
                fieldList.addAll(Arrays.asList(clazz.getDeclaredFields()));
                clazz = clazz.getSuperclass();
            }
            // Subclass fields come first, so a superclass field that maps to the same key
            // overwrites the subclass value.
            for (Field field : fieldList) {
                field.setAccessible(true);
                String key = field.getName();
                String value = String.valueOf(field.get(object));
                field.getAnnotations();

                if (field.isAnnotationPresent(Expose.class) &&
                        (!field.getAnnotation(Expose.class).serialize())) {
                    continue;
                }

                if (field.isAnnotationPresent(SerializedName.class)) {
                    String aliasKey = field.getAnnotation(SerializedName.class).value();
                    if (!TextUtils.isEmpty(aliasKey)) {
                        key = aliasKey;
                    }
                }
                // String.valueOf turns a null field into "null", so null and empty values are left
                // out of the map.
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    params.put(key, value);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static String urlEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        try {
            // Uses form encoding, so a space becomes "+"; if encoding throws, the input is
            // returned unchanged.
            return URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Null, empty or unparsable input such as "12a" yields defValue.
     */
    public static int parseIntOrDefault(String numberStr, int defValue) {
        if (TextUtils.isEmpty(numberStr)) {
            return defValue;
        }

        try {
            return Integer.parseInt(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static float parseFloatOrDefault(String numberStr, float defValue) {
        if (TextUtils.isEmpty(numberStr)) {
            return defValue;
        }

        try {
            return Float.parseFloat(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    public static long parseLongOrDefault(String numberStr, long defValue) {
        if (TextUtils.isEmpty(numberStr)) {
            return defValue;
        }

        try {
            return Long.parseLong(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * Works like isAllowClick with its own timestamp, so the two throttles do not affect each
     * other.
     */
    public static boolean isAllowFastTap() {
        long currentTime = System.currentTimeMillis();
        boolean result = (currentTime - lastCheckTime) > 1000;
        if (result) {
            lastCheckTime = currentTime;
        }

        return result;
    }

    /**
     * Returns the first element as it is, which may itself be null.
     */
    public static String firstOrEmpty(String[] imp) {
        return imp == null || imp.length == 0 ? "" : imp[0];
    }

    public static boolean isDarkMode(Context context) {
        UiModeManager manager = ((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE));
        // If the system night mode is not explicitly on, for example automatic, the answer falls
        // back to the night bits of the current configuration.
        if (manager != null && manager.getNightMode() == UiModeManager.MODE_NIGHT_YES) {
            return true;
        }

        int uiMode=context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
