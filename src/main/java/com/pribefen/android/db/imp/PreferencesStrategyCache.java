/*
 * Stores strategy models as strings in the private "adsConfig" SharedPreferences file. It uses the
 * same app id "&" name key as the in-memory store, with StrategyModel.convertString and
 * convertModel translating in each direction.
 */
package com.pribefen.android.db.imp;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.model.StrategyModel;
import com.pribefen.android.db.inf.StrategyStore;

public class PreferencesStrategyCache implements StrategyStore {

    @Override
    public StrategyModel loadModel(String name) {
        // A missing key passes null to convertModel.
        return StrategyModel.convertModel(YFAdsManager.getInstance().getContext().getSharedPreferences("adsConfig", Context.MODE_PRIVATE)
                .getString(YFAdsManager.getInstance().getYFAdsConfig().getAppId() + "&" + name, null));
    }

    @Override
    public boolean saveModel(String name, StrategyModel model) {
        if (model == null)
            return false;
        // A null or invalid model returns false and leaves any earlier saved string untouched.
        if (model.isValid()) {
            SharedPreferences.Editor edit = YFAdsManager.getInstance().getContext().getSharedPreferences("adsConfig", Context.MODE_PRIVATE).edit();
            edit.putString(YFAdsManager.getInstance().getYFAdsConfig().getAppId() + "&" + name, StrategyModel.convertString(model));
            // Because apply writes to disk asynchronously, true means the edit was committed in
            // memory, not that it is already on disk.
            edit.apply();
            return true;
        }
        return false;
    }
}
