/*
 * Reads the screen size in pixels and converts pixels to dp, using the context's display metrics.
 */
package com.pribefen.android.utils;

import android.content.Context;

public class ScreenUtil {

    public static int px2dip(Context context, int px) {
        // Adds 0.5 before truncating so the result rounds: 3 px at density 2 gives 1.5 + 0.5,
        // which is 2 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
