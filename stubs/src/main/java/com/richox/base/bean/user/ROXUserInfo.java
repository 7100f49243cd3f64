// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base.bean.user;

import org.json.JSONObject;

/** A RichOX account as the server answers it; wechatInfo is always there, empty until WeChat is bound. */
public class ROXUserInfo {
    private final String id;
    private final String avatar;
    private final long installAt;
    private final String countryCode;
    private final String deviceId;
    private final WechatInfo wechatInfo;

    public ROXUserInfo(JSONObject user) {
        id = user.optString("id");
        avatar = user.optString("avatar", null);
        installAt = user.optLong("installAt");
        countryCode = user.optString("countryCode");
        deviceId = user.optString("deviceId", null);
        wechatInfo = new WechatInfo(user.optString("openId", null), user.optString("nickName", null),
                user.optString("wechatAvatar", null));
    }

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getInstallAt() {
        return installAt;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public WechatInfo getWechatInfo() {
        return wechatInfo;
    }

    public static class WechatInfo {
        private final String openId;
        private final String nickName;
        private final String avatar;

        public WechatInfo(String openId, String nickName, String avatar) {
            this.openId = openId;
            this.nickName = nickName;
            this.avatar = avatar;
        }

        public String getOpenId() {
            return openId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    @Override
    public String toString() {
        return "ROXUserInfo(id=" + id + ", openId=" + wechatInfo.openId + ")";
    }
}
