// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.base.bean;

import org.json.JSONObject;

/** One withdraw request of the user. status: 1 = under review (2, 4 also pending), 100 = paid, else failed. */
public class StrategyWithdrawRecord {
    private final String taskId;
    private final double cashAmount;
    private final String requestDay;
    private final int status;

    public StrategyWithdrawRecord(JSONObject record) {
        taskId = record.optString("taskId");
        cashAmount = record.optDouble("cashAmount", 0);
        requestDay = record.optString("requestDay");
        status = record.optInt("status");
    }

    public String getTaskId() {
        return taskId;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public String getRequestDay() {
        return requestDay;
    }

    public int getStatus() {
        return status;
    }
}
