// Stand-in for the MetaSec risk SDK configuration.
package com.bytedance.mobsec.metasec.ml;

public final class MSConfig {
    final String appId;
    final String channel;
    final String deviceId;
    final String installId;
    final int clientType;

    MSConfig(Builder builder) {
        this.appId = builder.appId;
        this.channel = builder.channel;
        this.deviceId = builder.deviceId;
        this.installId = builder.installId;
        this.clientType = builder.clientType;
    }

    public static final class Builder {
        final String appId;
        final String channel;
        String deviceId;
        String installId;
        int clientType;

        public Builder(String appId, String channel) {
            this.appId = appId;
            this.channel = channel;
        }

        public Builder setBDDeviceID(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setInstallID(String installId) {
            this.installId = installId;
            return this;
        }

        public Builder setClientType(int clientType) {
            this.clientType = clientType;
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
