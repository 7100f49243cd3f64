// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.base.bean;

import org.json.JSONObject;

import java.util.Objects;

/**
 * A withdraw task of the strategy table. rewardAmount is the cash paid and costAssets the asset
 * taken; a task with rewardAmount 0 pays the amount the request names (costing it times the asset's
 * exchange rate). frequencyType 1 counts the frequency per day, else in all.
 */
public class StrategyWithdrawTask {
    private final String id;
    private final String assetName;
    private final double rewardAmount;
    private final double costAssets;
    private final int frequencyType;
    private final int frequency;

    public StrategyWithdrawTask(JSONObject task) {
        id = task.optString("id");
        assetName = task.optString("asset");
        rewardAmount = task.optDouble("rewardAmount", 0);
        costAssets = task.optDouble("costAssets", 0);
        frequencyType = task.optInt("frequencyType");
        frequency = task.optInt("frequency");
    }

    public String getId() {
        return id;
    }

    public String getAssetName() {
        return assetName;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public double getCostAssets() {
        return costAssets;
    }

    public int getFrequencyType() {
        return frequencyType;
    }

    public int getFrequency() {
        return frequency;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StrategyWithdrawTask)) {
            return false;
        }
        StrategyWithdrawTask t = (StrategyWithdrawTask) o;
        return id.equals(t.id) && assetName.equals(t.assetName) && rewardAmount == t.rewardAmount
                && costAssets == t.costAssets && frequencyType == t.frequencyType && frequency == t.frequency;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, assetName, rewardAmount, costAssets, frequencyType, frequency);
    }

    @Override
    public String toString() {
        return "StrategyWithdrawTask(id=" + id + ", rewardAmount=" + rewardAmount + ", costAssets=" + costAssets + ")";
    }
}
