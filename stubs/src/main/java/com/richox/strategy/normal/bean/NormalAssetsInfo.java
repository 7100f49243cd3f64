// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.strategy.normal.bean;

import com.richox.strategy.base.bean.StrategyWithdrawRecord;

import java.util.ArrayList;
import java.util.List;

/** The user's stock of every asset of the strategy and the withdraw records, newest first. */
public class NormalAssetsInfo {
    private final List<NormalAssetStock> assetStockList;
    private final List<StrategyWithdrawRecord> withdrawRecords;

    public NormalAssetsInfo() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    public NormalAssetsInfo(List<NormalAssetStock> assetStockList, List<StrategyWithdrawRecord> withdrawRecords) {
        this.assetStockList = assetStockList;
        this.withdrawRecords = withdrawRecords;
    }

    public List<NormalAssetStock> getAssetStockList() {
        return assetStockList;
    }

    public List<StrategyWithdrawRecord> getWithdrawRecords() {
        return withdrawRecords;
    }
}
