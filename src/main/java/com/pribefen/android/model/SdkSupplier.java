package com.pribefen.android.model;

/**
 * One entry of a strategy's waterfall: a network, its app id and placement id, and how long its
 * load may take before the next supplier is tried.
 */
public class SdkSupplier {
    public int index;
    public long timeout;
    public boolean bidding;
    public Network network;

    public String getAdId() {
        return network == null || network.param == null ? "" : network.param.potId;
    }

    @Override
    public String toString() {
        return "SdkSupplier{index=" + index + ", network=" + (network == null ? null : network.name) + ", adId=" + getAdId() + "}";
    }

    public static class Network {
        /** bd, csj, ks or ylh */
        public String name;
        public String appId;
        public Param param;
    }

    public static class Param {
        public String potId;
    }
}
