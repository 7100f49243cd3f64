/*
 * Holds the ad layer's app identity, its debug and log settings, and switches for device data. The
 * builder sets the identity in its constructor and debug through a setter. The data switches have
 * setters only on the config itself. builder() hands back the same object it filled, so later
 * calls on the builder change an already built config.
 */
package com.pribefen.android;

import com.pribefen.android.model.YFLogLevel;

/**
 * The app's settings for the ad layer: who it is, whether it logs, and what device data the
 * networks may use.
 */
public class YFAdsConfig {
    private String appId;
    private String appVersion;
    private String appName;
    private String packageName;
    private boolean debug;
    /**
     * Starts at DEFAULT, so getLogLevel does not return null.
     */
    private YFLogLevel logLevel = YFLogLevel.DEFAULT;
    private boolean limitPersonal;
    /**
     * Each device switch starts false, so a config made by the builder alone allows none of them
     * until its setter is called.
     */
    private boolean canUsePhoneState;
    private boolean canUseAppList;
    private boolean canUseLocation;
    private boolean canUseWifiState;
    private boolean canUseAndroidId;
    private boolean canUseOaid;
    private boolean canUseWriteExternal;
    private String devImei;
    private String devOaid;

    public boolean isDebug() {
        return debug;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public YFLogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isLimitPersonal() {
        return limitPersonal;
    }

    public void setCanUsePhoneState(boolean canUsePhoneState) {
        this.canUsePhoneState = canUsePhoneState;
    }

    public boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public void setCanUseAppList(boolean canUseAppList) {
        this.canUseAppList = canUseAppList;
    }

    public boolean isCanUseAppList() {
        return canUseAppList;
    }

    public void setCanUseLocation(boolean canUseLocation) {
        this.canUseLocation = canUseLocation;
    }

    public boolean isCanUseLocation() {
        return canUseLocation;
    }

    public void setCanUseWifiState(boolean canUseWifiState) {
        this.canUseWifiState = canUseWifiState;
    }

    public boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public void setCanUseAndroidId(boolean canUseAndroidId) {
        this.canUseAndroidId = canUseAndroidId;
    }

    public boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public void setCanUseOaid(boolean canUseOaid) {
        this.canUseOaid = canUseOaid;
    }

    public boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    public String getDevImei() {
        return devImei;
    }

    /** Null unless the app allows the oaid (the layer itself reads none). */
    public String getDevOaid() {
        // Returns null while canUseOaid is false, whatever devOaid holds.
        return canUseOaid ? devOaid : null;
    }

    public static class YFAdsConfigBuilder {
        /**
         * One config per builder; builder() returns this instance, not a copy.
         */
        private final YFAdsConfig config = new YFAdsConfig();

        /**
         * The identity fields are set only here, and null values pass through unchecked.
         */
        public YFAdsConfigBuilder(String appId, String appVersion, String appName, String packageName) {
            config.appId = appId;
            config.appVersion = appVersion;
            config.appName = appName;
            config.packageName = packageName;
        }

        public YFAdsConfigBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        /**
         * Can be called more than once, and each call returns the same object.
         */
        public YFAdsConfig builder() {
            return config;
        }
    }
}
