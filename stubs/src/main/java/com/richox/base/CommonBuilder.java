// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base;

/** The app's identity for {@link RichOX#init}: app id, device id and channel. */
public class CommonBuilder {
    private final String appId;
    private final String deviceId;
    private final String channel;

    private CommonBuilder(Builder builder) {
        appId = builder.appId;
        deviceId = builder.deviceId;
        channel = builder.channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getChannel() {
        return channel;
    }

    public static class Builder {
        private String appId;
        private String deviceId;
        private String channel;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CommonBuilder build() {
            return new CommonBuilder(this);
        }
    }
}
