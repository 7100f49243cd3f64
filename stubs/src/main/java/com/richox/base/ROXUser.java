// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base;

import android.text.TextUtils;

import com.richox.base.bean.user.ROXUserInfo;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

/**
 * Accounts: one visitor account per device id, a WeChat account bound to it, and the session (the
 * logged-in user) that the strategy and toolbox requests act for. The session survives restarts.
 */
public final class ROXUser {
    private ROXUser() {
    }

    /** Logs in the session's user, or the visitor account of this device (null: the init's device id). */
    public static void registerVisitor(String deviceId, CommonCallback<ROXUserInfo> callback) {
        LocalServer.call(callback, () -> {
            LocalServer.requireInit();
            JSONObject users = LocalServer.state.getJSONObject("users");
            JSONObject user = users.optJSONObject(LocalServer.state.optString("session", ""));
            if (user == null) {
                String device = deviceId != null ? deviceId : LocalServer.builder.getDeviceId();
                if (TextUtils.isEmpty(device)) {
                    throw new LocalServer.Refusal(LocalServer.ERR_BAD_PARAM, "device id is empty");
                }
                JSONObject devices = LocalServer.state.getJSONObject("devices");
                user = users.optJSONObject(devices.optString(device, ""));
                if (user == null) {
                    user = newUser(device);
                    devices.put(device, user.getString("id"));
                }
                LocalServer.state.put("session", user.getString("id"));
                LocalServer.save();
            }
            return new ROXUserInfo(user);
        });
    }

    /**
     * Binds the WeChat account (openId) to the logged-in user; when another account already holds
     * it, that account becomes the session. The WeChat profile cannot be had here, so nickname and
     * avatar stay unset.
     */
    public static void registerWithWechat(String wechatIdentity, String openId, CommonCallback<ROXUserInfo> callback) {
        LocalServer.call(callback, () -> {
            LocalServer.requireInit();
            if (TextUtils.isEmpty(openId)) {
                throw new LocalServer.Refusal(LocalServer.ERR_BAD_PARAM, "openId is empty");
            }
            JSONObject users = LocalServer.state.getJSONObject("users");
            JSONObject user = null;
            for (Iterator<String> it = users.keys(); it.hasNext(); ) {
                JSONObject other = users.getJSONObject(it.next());
                if (openId.equals(other.optString("openId"))) {
                    user = other;
                }
            }
            if (user == null) {
                user = users.optJSONObject(LocalServer.state.optString("session", ""));
                if (user == null) {
                    user = newUser(wechatIdentity);
                }
                user.put("openId", openId);
            }
            LocalServer.state.put("session", user.getString("id"));
            LocalServer.save();
            return new ROXUserInfo(user);
        });
    }

    /** Ends the session; answers true. */
    public static void logout(CommonCallback<Boolean> callback) {
        LocalServer.call(callback, () -> {
            LocalServer.currentUser();
            LocalServer.state.remove("session");
            LocalServer.save();
            return true;
        });
    }

    private static JSONObject newUser(String deviceId) throws Exception {
        int next = LocalServer.state.getInt("nextUserId");
        LocalServer.state.put("nextUserId", next + 1);
        JSONObject user = new JSONObject()
                .put("id", String.valueOf(next))
                .put("deviceId", deviceId)
                .put("installAt", System.currentTimeMillis())
                .put("countryCode", Locale.getDefault().getCountry())
                .put("assets", new JSONObject())
                .put("missions", new JSONObject())
                .put("withdraws", new org.json.JSONArray())
                .put("privacy", new JSONObject());
        LocalServer.state.getJSONObject("users").put(user.getString("id"), user);
        return user;
    }
}
