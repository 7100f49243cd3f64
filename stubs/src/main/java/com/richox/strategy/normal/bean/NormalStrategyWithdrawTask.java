// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.normal.bean;

import com.richox.strategy.base.bean.StrategyWithdrawTask;

import org.json.JSONObject;

/** A withdraw task of the normal strategy. */
public class NormalStrategyWithdrawTask extends StrategyWithdrawTask {
    public NormalStrategyWithdrawTask(JSONObject task) {
        super(task);
    }
}
