// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.normal.bean;

/** The user's amount of one asset. */
public class NormalAssetStock {
    private final String assetName;
    private final double assetAmount;

    public NormalAssetStock(String assetName, double assetAmount) {
        this.assetName = assetName;
        this.assetAmount = assetAmount;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getAssetAmount() {
        return assetAmount;
    }

    @Override
    public String toString() {
        return "NormalAssetStock(" + assetName + "=" + assetAmount + ")";
    }
}
