package com.we.modoo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import java.util.Arrays;
import java.util.List;

/**
 * 通知类型与 Handler 消息相关的辅助方法（含 vivo 机型的返回广播）。
 */
public class NotificationHelper {

    public static final List<String> vivoBrands = Arrays.asList("vivo");
    public static Handler handler = null;
    public static int defaultCode = 101;

    /**
     * "notify_type_home" maps to 103 and every other type maps to 102. A null type throws from the
     * string switch.
     */
    public static int typeToCode(String type) {
        switch (type) {
            case "notify_type_home":
                return 103;
            default:
                return 102;
        }
    }

    public static boolean isVivoDevice() {
        // Exact, case-sensitive match of Build.BRAND against the list.
        return vivoBrands.contains(Build.BRAND);
    }

    /**
     * 发送返回广播（仅 vivo 机型）。
     * @param context 上下文对象
     */
    public static void sendMoveBackBroadcast(Context context) {
        // Any exception is swallowed, so callers never see a failure from sending.
        try {
            if (!isVivoDevice()) {
                return;
            }
            String action = context.getPackageName() + ".action.MOVE_BACK";
            Intent intent = new Intent(action);
            // Limits delivery to receivers inside this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * 移除该类型对应的待处理 Handler 消息。
     * @param type 类型
     */
    public static void cancelPending(String type) {
        // Nothing is removed while handler is unset.
        if (null != handler && handler.hasMessages(typeToCode(type))) {
            handler.removeMessages(typeToCode(type));
        }
    }

    /** A scene came up: on vivo the app's own task is asked to move back. */
    public static void onSceneCreated(Activity activity) {
        sendMoveBackBroadcast(activity);
    }

    /** A scene of this type was shown, so its pending fallback message is dropped. */
    public static void onSceneShown(String type) {
        cancelPending(type);
    }
}
