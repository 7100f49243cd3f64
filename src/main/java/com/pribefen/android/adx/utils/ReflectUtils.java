/*
 * Looks up methods of named classes by reflection, fetching Class.forName, getDeclaredMethod and
 * getDeclaredField once as Method objects and invoking those rather than calling them directly;
 * findMethod resolves a method and invokeMethod calls it.
 */
package com.pribefen.android.adx.utils;

import java.lang.reflect.Method;

/**
 * 反射实用类
 *
 */
public class ReflectUtils {
    public static Method forNameMethod;
    public static Method getDeclaredMethodMethod;
    public static Method getDeclaredFieldMethod;

    static {
        // A failure here leaves the remaining fields null, so isReflectAvailable is false and
        // findMethod returns null.
        try {
            forNameMethod = Class.class.getDeclaredMethod("forName", String.class);
            getDeclaredMethodMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            getDeclaredFieldMethod = Class.class.getDeclaredMethod("getDeclaredField", String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static Method findMethod(String className, String methodName, Class[] methodParams) {
        Method method = null;
        if (isReflectAvailable()) {
            try {
                Class clazz = (Class) forNameMethod.invoke(null, className);
                // Only methods declared on that class itself are found, not inherited ones; any
                // failure is printed and null returned.
                method = (Method) getDeclaredMethodMethod.invoke(clazz,
                        methodName,
                        methodParams);
                method.setAccessible(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return method;
    }

    /**
     * Returns null when the method is missing, the call throws, or it returns nothing; pass null
     * as obj for static methods.
     */
    public static Object invokeMethod(Object obj, String className, String methodName, Class[] methodParams, Object... arguments) {
        try {
            Method method = findMethod(className, methodName, methodParams);
            if (method != null) {
                return method.invoke(obj, arguments);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isReflectAvailable() {
        return forNameMethod != null &&
                getDeclaredMethodMethod != null &&
                getDeclaredFieldMethod != null;
    }

}
