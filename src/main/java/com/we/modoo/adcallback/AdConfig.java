/*
 * Holds the ad SDK version, the app and channel identifiers, the report address and the per-format
 * unit ids as compile-time string constants, and exposes them through static getters. The nested
 * AdConfigAccessor repeats those getters as instance methods. One accessor object is built during
 * class initialization and published under three field names, so callers in static or instance
 * style see the same values.
 */
package com.we.modoo.adcallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdConfig {

    public static final String sdkVersion = "2030";
    public static final String appId = "";
    public static final String channelId = "";
    public static final String reportUrl = "";
    public static final String feedUnitId = "";
    public static final String splashUnitId = "";
    public static final String bannerUnitId = "";
    public static final String interstitialUnitId = "";
    /**
     * Declared with interstitialUnitId's constant value, so the two always match. Both are
     * compile-time constants and get inlined into callers, so callers must be recompiled after a
     * change.
     */
    public static final String interstitialAdId = interstitialUnitId;
    public static final String rewardUnitId = "";
    public static final String videoUnitId = "";
    public static final String nativeUnitId = "";

    public static String getAppId() {
        return appId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getFeedUnitId() {
        return feedUnitId;
    }

    public static String getSplashUnitId() {
        return splashUnitId;
    }

    public static String getRewardUnitId() {
        return rewardUnitId;
    }

    public static String getInterstitialUnitId() {
        return interstitialUnitId;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    public static String getNativeUnitId() {
        return nativeUnitId;
    }

    public static String getVideoUnitId() {
        return videoUnitId;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    public static final class AdConfigAccessor {

        public AdConfigAccessor() {
        }

        /**
         * Ignores the marker and runs the no-argument constructor, which is why passing null below
         * has no effect.
         */
        public AdConfigAccessor(DefaultConstructorMarker marker) {
            this();
        }

        public String getAppId() {
            return AdConfig.getAppId();
        }

        public String getChannelId() {
            return AdConfig.getChannelId();
        }

        public String getFeedUnitId() {
            return AdConfig.getFeedUnitId();
        }

        public String getSplashUnitId() {
            return AdConfig.getSplashUnitId();
        }

        public String getRewardUnitId() {
            return AdConfig.getRewardUnitId();
        }

        public String getInterstitialUnitId() {
            return AdConfig.getInterstitialUnitId();
        }

        public String getReportUrl() {
            return AdConfig.getReportUrl();
        }

        public String getNativeUnitId() {
            return AdConfig.getNativeUnitId();
        }

        public String getVideoUnitId() {
            return AdConfig.getVideoUnitId();
        }

        public String getSdkVersion() {
            return AdConfig.getSdkVersion();
        }

        /**
         * Reads bannerUnitId directly because AdConfig has no static getter for it. It is the only
         * accessor method with no static counterpart.
         */
        public String getBannerId() {
            return AdConfig.bannerUnitId;
        }
    }

    public static final AdConfig.AdConfigAccessor accessor = new AdConfig.AdConfigAccessor(null);
    /**
     * INSTANCE and Companion hold the very same object as accessor, so == holds among all three.
     */
    public static final AdConfig.AdConfigAccessor INSTANCE = accessor, Companion = accessor;
}
