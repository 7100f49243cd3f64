// Stand-in for the WeChat sign-in SDK: there is no WeChat app to ask, so login answers success
// with a fresh authorization code on the main looper; without init it fails.
package com.we.modoo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.we.modoo.callback.LoginCallback;
import com.we.modoo.core.LoginType;

import java.util.UUID;

public final class ModooHelper {
    private static Context context;
    private static LoginCallback callback;

    private ModooHelper() {
    }

    public static void init(Context context) {
        ModooHelper.context = context.getApplicationContext();
    }

    public static void setLoginCallback(LoginCallback callback) {
        ModooHelper.callback = callback;
    }

    public static void login(LoginType type) {
        final LoginCallback target = callback;
        if (target == null) {
            return;
        }
        final boolean ready = context != null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) {
                target.loginSuccess(type.name().toLowerCase() + "_" + UUID.randomUUID());
            } else {
                target.loginFailed("not initialized");
            }
        });
    }
}
