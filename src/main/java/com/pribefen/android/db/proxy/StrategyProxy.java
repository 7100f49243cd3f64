/*
 * Holds one StrategyModel loaded from a primary or secondary StrategyStore, and writes models back
 * to one or both stores.
 */
package com.pribefen.android.db.proxy;

import com.pribefen.android.db.inf.StrategyStore;
import com.pribefen.android.model.StrategyModel;

// 策略模型持久化代理类，管理主辅数据源
public class StrategyProxy {
    
    public final StrategyStore primary;
    public final StrategyStore secondary;
    public StrategyModel model;
    
    public StrategyProxy(StrategyStore primary, StrategyStore secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
    
    // 从主源加载模型
    public boolean loadFromPrimary(String dimension) {
        // The field is overwritten even when the load fails, so getModel then returns that null or
        // invalid result.
        model = primary.loadModel(dimension);
        return model != null && model.isValid();
    }
    
    // 从辅源加载模型
    public boolean loadFromSecondary(String dimension) {
        model = secondary.loadModel(dimension);
        return model != null && model.isValid();
    }
    
    // 将当前模型写入主源
    public void persist(String dimension) {
        // Writes whatever the last load left in model, such as a model loaded from secondary; the
        // save result is ignored.
        primary.saveModel(dimension, model);
    }
    
    // 保存模型到主辅两个数据源
    public void store(String dimension, StrategyModel model) {
        // Leaves the model field unchanged.
        primary.saveModel(dimension, model);
        secondary.saveModel(dimension, model);
    }
    
    // 获取当前模型
    public StrategyModel getModel() {
        return model;
    }
}
