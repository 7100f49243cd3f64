/*
 * Finds and calls class members by name at runtime. The static block fetches Class.forName,
 * getDeclaredMethod and getDeclaredField as Method objects, and getMethod does its lookups through
 * them. invokeMethod is built on getMethod, while getSDKAdapter and hasClass call Class.forName
 * directly. Lookup failures are logged and come back as null or false.
 */
package com.pribefen.android.utils;

import android.app.Activity;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;

/**
 * Reflection util
 */
public final class ReflectionUtils {

    private static Method sForNameMethod;
    private static Method sGetDeclaredMethod;
    private static Method sGetFieldMethod;

    static {
        try {
            sForNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            sGetDeclaredMethod =
                    Class.class.getDeclaredMethod(
                            "getDeclaredMethod", String.class, Class[].class);
            sGetFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private ReflectionUtils() {
    }

    /**
     * If any of the three lookups in the static block failed, every getMethod call returns null.
     */
    private static boolean canReflection() {
        return sForNameMethod != null && sGetDeclaredMethod != null && sGetFieldMethod != null;
    }

    /**
     * 获取类方法
     *
     * @param targetName 目标类
     * @param name       目标方法名字
     */
    public static Method getMethod(String targetName, String name, Class[] types) {
        if (!canReflection()) {
            return null;
        }

        Method method = null;
        try {
            Class target = (Class) sForNameMethod.invoke(null, targetName);
            // getDeclaredMethod finds only methods declared on that exact class, not inherited
            // ones, and types must match the parameter list exactly. types is passed to invoke as
            // a single Class[] argument.
            method = (Method) sGetDeclaredMethod.invoke(target, name, types);
            // setAccessible lets private and package-private methods be invoked later.
            method.setAccessible(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return method;
    }

    /**
     * 获取adapter
     *
     * @param targetName 目标类
     * @param activity   activity
     * @param clazz      clazz
     * @param values     值
     */
    @SuppressWarnings("unchecked")
    public static Object getSDKAdapter(
            String targetName, SoftReference<Activity> activity, Class<?> clazz, Object... values) {
        Object object = null;
        try {
            Class cls = Class.forName(targetName);
            if (values.length > 0) {
                // Uses the public constructor that takes a SoftReference and exactly clazz, and
                // passes only values[0]. Extra values are ignored, and with no values the result
                // is null.
                object = cls.getConstructor(SoftReference.class, clazz).newInstance(activity, values[0]);
                YFLog.high("getSDKAdapter success ");
            }
        } catch (Exception e) {
            YFLog.error("getSDKAdapter not " + e.getMessage());
        }

        return object;
    }

    /**
     * 查看某个类是否存在
     */
    public static boolean hasClass(String className) {
        try {
            // Class.forName also initializes the class, so its static initializers run on the
            // first check.
            Class.forName(className);
            YFLog.debug("hasClass " + className);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            YFLog.error("hasClass not " + e.getMessage());
        }
        return false;
    }

    /**
     * 调用方法
     *
     * @param obj        调用体
     * @param targetName 目标类
     * @param name       目标方法名字
     * @param types      类型
     * @param args       参数
     */
    public static Object invokeMethod(
            Object obj, String targetName, String name, Class[] types, Object... args) {
        Object retObj = null;

        try {
            Method method = getMethod(targetName, name, types);
            if (method != null) {
                // obj may be null for a static method. A null result can mean a lookup failure, an
                // exception thrown by the target, or a method that returns null or void.
                retObj = method.invoke(obj, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return retObj;
    }
}
