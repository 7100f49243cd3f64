// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.we.modoo.strategy;

import com.richox.base.CommonCallback;
import com.richox.base.LocalServer;
import com.richox.base.LocalServer.Refusal;
import com.richox.strategy.base.bean.StrategyWithdrawRecord;
import com.richox.strategy.normal.bean.NormalAssetStock;
import com.richox.strategy.normal.bean.NormalAssetsInfo;
import com.richox.strategy.normal.bean.NormalMissionResult;
import com.richox.strategy.normal.bean.NormalStrategyConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The normal strategy of the RichOX SDK: its config, the user's assets, missions that pay into an
 * asset and withdraw requests that take from one. Missions and withdraw tasks come from the strategy
 * table; the user's amounts, mission counts and withdraw records from the server's stored state.
 */
public class StrategyManager {
    private static final Map<Integer, StrategyManager> INSTANCES = new HashMap<>();

    private final int strategyId;

    private StrategyManager(int strategyId) {
        this.strategyId = strategyId;
    }

    public static synchronized StrategyManager getInstance(int strategyId) {
        StrategyManager manager = INSTANCES.get(strategyId);
        if (manager == null) {
            manager = new StrategyManager(strategyId);
            INSTANCES.put(strategyId, manager);
        }
        return manager;
    }

    public void getStrategyConfig(CommonCallback<NormalStrategyConfig> callback) {
        LocalServer.call(callback, () -> new NormalStrategyConfig(LocalServer.strategy(strategyId)));
    }

    public void queryAssetsInfo(CommonCallback<NormalAssetsInfo> callback) {
        LocalServer.call(callback, () -> {
            JSONObject strategy = LocalServer.strategy(strategyId);
            JSONObject user = LocalServer.currentUser();
            List<StrategyWithdrawRecord> records = new ArrayList<>();
            JSONArray withdraws = user.getJSONArray("withdraws");
            for (int i = withdraws.length() - 1; i >= 0; i--) {
                records.add(new StrategyWithdrawRecord(withdraws.getJSONObject(i)));
            }
            return new NormalAssetsInfo(stocks(strategy, user), records);
        });
    }

    /** A mission whose reward the caller names (within the mission's min..max). */
    public void doMission(String missionName, double value, CommonCallback<NormalMissionResult> callback) {
        LocalServer.call(callback, () -> mission(missionName, value));
    }

    public void doSimpleMission(String missionName, CommonCallback<NormalMissionResult> callback) {
        LocalServer.call(callback, () -> mission(missionName, null));
    }

    public void doCustomRulesMission(String missionName, CommonCallback<NormalMissionResult> callback) {
        LocalServer.call(callback, () -> mission(missionName, null));
    }

    /** The param (a task id or the anti-cheat extra) is not used by the local rules. */
    public void doCustomRulesMissionWithParam(String missionName, String param, CommonCallback<NormalMissionResult> callback) {
        LocalServer.call(callback, () -> mission(missionName, null));
    }

    public void doCustomRulesMissionWithParams(String missionName, String tid, String extra,
                                               CommonCallback<NormalMissionResult> callback) {
        LocalServer.call(callback, () -> mission(missionName, null));
    }

    /**
     * Withdraws by the task: its fixed reward, or extras "withdraw_amount" for a task without one.
     * Refused above the balance or past the task's frequency. The record starts under review
     * (status 1); answers the user's asset stocks after the withdrawal.
     */
    public void requestWithdraw(String withdrawId, Map<String, Object> extras, CommonCallback<List<NormalAssetStock>> callback) {
        LocalServer.call(callback, () -> {
            JSONObject strategy = LocalServer.strategy(strategyId);
            JSONObject user = LocalServer.currentUser();
            JSONObject task = null;
            JSONArray tasks = strategy.getJSONArray("withdrawTasks");
            for (int i = 0; i < tasks.length(); i++) {
                if (tasks.getJSONObject(i).getString("id").equals(withdrawId)) {
                    task = tasks.getJSONObject(i);
                }
            }
            if (task == null) {
                throw new Refusal(LocalServer.ERR_UNKNOWN_WITHDRAW, "unknown withdraw task " + withdrawId);
            }
            String assetName = task.getString("asset");
            double amount = task.optDouble("rewardAmount", 0);
            double cost = task.optDouble("costAssets", 0);
            if (amount <= 0) {
                Object requested = extras == null ? null : extras.get("withdraw_amount");
                amount = requested instanceof Number ? ((Number) requested).doubleValue() : 0;
                if (!(amount >= task.optDouble("minAmount", 0) && amount <= task.optDouble("maxAmount", Double.MAX_VALUE))) {
                    throw new Refusal(LocalServer.ERR_BAD_AMOUNT, "withdraw amount " + amount + " out of range");
                }
                cost = amount * exchangeRate(strategy, assetName);
            }
            String today = LocalServer.today();
            JSONArray withdraws = user.getJSONArray("withdraws");
            int done = 0;
            for (int i = 0; i < withdraws.length(); i++) {
                JSONObject record = withdraws.getJSONObject(i);
                if (record.getString("taskId").equals(withdrawId)
                        && (task.optInt("frequencyType") != 1 || record.getString("requestDay").equals(today))) {
                    done++;
                }
            }
            if (task.optInt("frequency") > 0 && done >= task.optInt("frequency")) {
                throw new Refusal(LocalServer.ERR_WITHDRAW_LIMIT, "withdraw limit reached");
            }
            JSONObject assets = user.getJSONObject("assets");
            if (assets.optDouble(assetName, 0) < cost) {
                throw new Refusal(LocalServer.ERR_BALANCE_NOT_ENOUGH, "balance not enough");
            }
            assets.put(assetName, LocalServer.add(assets.optDouble(assetName, 0), -cost));
            withdraws.put(new JSONObject().put("taskId", withdrawId).put("assetName", assetName)
                    .put("costAssets", cost).put("cashAmount", amount).put("requestDay", today)
                    .put("requestTime", System.currentTimeMillis()).put("status", 1)
                    .put("withdrawWay", extras == null ? null : extras.get("withdraw_way")));
            LocalServer.save();
            return stocks(strategy, user);
        });
    }

    /**
     * Pays the mission's reward into its asset: the fixed reward of the table, else the value the
     * caller names, which must lie within the mission's min..max. Refused for an unknown mission
     * and once its total or daily limit is reached.
     */
    private NormalMissionResult mission(String missionName, Double value) throws Exception {
        JSONObject strategy = LocalServer.strategy(strategyId);
        JSONObject user = LocalServer.currentUser();
        JSONObject mission = strategy.getJSONObject("missions").optJSONObject(String.valueOf(missionName));
        if (mission == null) {
            throw new Refusal(LocalServer.ERR_UNKNOWN_MISSION, "unknown mission " + missionName);
        }
        double reward;
        if (mission.has("reward")) {
            reward = mission.getDouble("reward");
        } else if (value != null && value >= mission.optDouble("min", 0) && value <= mission.optDouble("max", Double.MAX_VALUE)) {
            reward = value;
        } else {
            throw new Refusal(LocalServer.ERR_BAD_REWARD, "reward " + value + " out of range");
        }
        JSONObject counts = user.getJSONObject("missions").optJSONObject(missionName);
        if (counts == null) {
            counts = new JSONObject();
            user.getJSONObject("missions").put(missionName, counts);
        }
        String today = LocalServer.today();
        int todayCount = today.equals(counts.optString("day")) ? counts.optInt("today") : 0;
        if (mission.optInt("totalLimit") > 0 && counts.optInt("total") >= mission.optInt("totalLimit")) {
            throw new Refusal(LocalServer.ERR_MISSION_TOTAL_LIMIT, "mission " + missionName + " already done");
        }
        if (mission.optInt("dailyLimit") > 0 && todayCount >= mission.optInt("dailyLimit")) {
            throw new Refusal(LocalServer.ERR_MISSION_DAILY_LIMIT, "mission " + missionName + " done enough today");
        }
        String assetName = mission.getString("asset");
        JSONObject assets = user.getJSONObject("assets");
        double total = LocalServer.add(assets.optDouble(assetName, 0), reward);
        assets.put(assetName, total);
        counts.put("total", counts.optInt("total") + 1).put("day", today).put("today", todayCount + 1);
        LocalServer.save();
        return new NormalMissionResult(assetName, reward, total);
    }

    private static List<NormalAssetStock> stocks(JSONObject strategy, JSONObject user) throws Exception {
        List<NormalAssetStock> stocks = new ArrayList<>();
        JSONArray assets = strategy.getJSONArray("assets");
        for (int i = 0; i < assets.length(); i++) {
            String name = assets.getJSONObject(i).getString("name");
            stocks.add(new NormalAssetStock(name, user.getJSONObject("assets").optDouble(name, 0)));
        }
        return stocks;
    }

    private static double exchangeRate(JSONObject strategy, String assetName) throws Exception {
        JSONArray assets = strategy.getJSONArray("assets");
        for (int i = 0; i < assets.length(); i++) {
            if (assets.getJSONObject(i).getString("name").equals(assetName)) {
                return assets.getJSONObject(i).optDouble("exchangeRate", 1);
            }
        }
        return 1;
    }
}
