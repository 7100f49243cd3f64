// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.normal.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The strategy as the app sees it: its assets with their exchange rates, and its withdraw tasks. */
public class NormalStrategyConfig {
    private final MissionTaskInfo missionTaskInfo = new MissionTaskInfo();
    private final List<NormalStrategyWithdrawTask> withdrawTaskList = new ArrayList<>();

    public NormalStrategyConfig(JSONObject strategy) {
        JSONArray assets = strategy.optJSONArray("assets");
        for (int i = 0; assets != null && i < assets.length(); i++) {
            JSONObject asset = assets.optJSONObject(i);
            missionTaskInfo.strategyAssetList.add(new StrategyAsset(asset.optString("name"), asset.optDouble("exchangeRate", 1)));
        }
        JSONArray tasks = strategy.optJSONArray("withdrawTasks");
        for (int i = 0; tasks != null && i < tasks.length(); i++) {
            withdrawTaskList.add(new NormalStrategyWithdrawTask(tasks.optJSONObject(i)));
        }
    }

    public MissionTaskInfo getMissionTaskInfo() {
        return missionTaskInfo;
    }

    public List<NormalStrategyWithdrawTask> getWithdrawTaskList() {
        return withdrawTaskList;
    }

    public static class MissionTaskInfo {
        private final List<StrategyAsset> strategyAssetList = new ArrayList<>();

        public List<StrategyAsset> getStrategyAssetList() {
            return strategyAssetList;
        }
    }

    /** An asset; exchangeRate asset units make one unit of cash. */
    public static class StrategyAsset {
        private final String assetName;
        private final double exchangeRate;

        public StrategyAsset(String assetName, double exchangeRate) {
            this.assetName = assetName;
            this.exchangeRate = exchangeRate;
        }

        public String getAssetName() {
            return assetName;
        }

        public double getExchangeRate() {
            return exchangeRate;
        }
    }
}
