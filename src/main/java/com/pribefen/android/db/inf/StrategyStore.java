/*
 * Loads and saves a StrategyModel per dimension string, with save reporting success.
 */
package com.pribefen.android.db.inf;

import com.pribefen.android.model.StrategyModel;

// 策略模型持久化接口
public interface StrategyStore {
    StrategyModel loadModel(String dimension);

    boolean saveModel(String dimension, StrategyModel model);
}
