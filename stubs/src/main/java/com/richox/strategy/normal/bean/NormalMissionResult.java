// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.normal.bean;

/** A mission done: the asset it paid into, the amount added (mPrizeDelta) and the new total. */
public class NormalMissionResult {
    public final double mPrizeDelta;
    public final double mPrizeTotal;
    private final String assetName;

    public NormalMissionResult(String assetName, double prizeDelta, double prizeTotal) {
        this.assetName = assetName;
        mPrizeDelta = prizeDelta;
        mPrizeTotal = prizeTotal;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getDeltaAmount() {
        return mPrizeDelta;
    }

    @Override
    public String toString() {
        return "NormalMissionResult(" + assetName + " +" + mPrizeDelta + " = " + mPrizeTotal + ")";
    }
}
