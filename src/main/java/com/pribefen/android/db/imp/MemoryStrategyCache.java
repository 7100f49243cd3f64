/*
 * Holds strategy models in one static HashMap that every instance shares for the life of the
 * process. Keys are app id, "&" and name, so the same name under different app ids stays separate.
 */
package com.pribefen.android.db.imp;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.model.StrategyModel;
import com.pribefen.android.db.inf.StrategyStore;

import java.util.HashMap;
import java.util.Map;

public class MemoryStrategyCache implements StrategyStore {

    public static final Map<String, StrategyModel> strategies = new HashMap<>();

    @Override
    public StrategyModel loadModel(String name) {
        return strategies.get(YFAdsManager.getInstance().getYFAdsConfig().getAppId() + "&" + name);
    }

    @Override
    public boolean saveModel(String name, StrategyModel model) {
        strategies.put(YFAdsManager.getInstance().getYFAdsConfig().getAppId() + "&" + name, model);
        // Null models are stored as well, and the result is true in every case.
        return true;
    }
}
