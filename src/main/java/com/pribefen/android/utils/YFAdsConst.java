package com.pribefen.android.utils;

/**
 * Constants of the ad layer.
 */
public class YFAdsConst {

    /**
     * The ad networks: the id reported for each, the name strategies give it, and the prefix of its
     * adapter classes in com.pribefen.ads.chanel.&lt;name&gt;.
     */
    public enum ReportAdnIdValue {
        BAIDU(1, "bd", "BD"), CSJ(2, "csj", "Csj"), KS(3, "ks", "KS"), YLH(4, "ylh", "Ylh");

        private final int value;
        private final String network;
        private final String prefix;

        ReportAdnIdValue(int value, String network, String prefix) {
            this.value = value;
            this.network = network;
            this.prefix = prefix;
        }

        public int getValue() {
            return value;
        }

        /** The adapter class of a network for an ad kind, e.g. ("csj", "SplashAdapter"); null for an unknown network. */
        public static String adapterClass(String network, String kind) {
            for (ReportAdnIdValue adn : values()) {
                if (adn.network.equals(network)) {
                    return "com.pribefen.ads.chanel." + adn.network + "." + adn.prefix + kind;
                }
            }
            return null;
        }
    }
}
