// Stand-in for the Tencent GDT (YLH) ad SDK (ad service; not rebuilt).
// Loads answer on the main looper with plain ads, or with "no fill" while the system property
// ylh.nofill is "true".
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class GDTAdSdk {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int NO_FILL = 5004;
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    public static boolean noFill() {
        return Boolean.getBoolean("ylh.nofill");
    }

    public static TextView plainView(Context context, String posId) {
        TextView view = new TextView(context);
        view.setText("GDT ad " + posId);
        view.setTextColor(0xFF333333);
        view.setBackgroundColor(0xFFEEEEEE);
        return view;
    }
}
