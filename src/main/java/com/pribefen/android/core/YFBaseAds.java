/*
 * Turns an ad type and unit into a loaded ad in two steps: toGetData hands the caller a strategy
 * JSON, and the caller passes that JSON to loadOnly or loadAndShow. load queues the strategy's
 * suppliers, and loadNext builds one adapter at a time. Each adapter reports back through the
 * YFBaseSetting methods with its own supplier. The queue, the current adapter, loaded, showOnLoad
 * and lastError are shared by these steps, and isCurrent drops callbacks from any adapter that is
 * no longer current.
 */
package com.pribefen.android.core;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.callback.OnResultListener;
import com.pribefen.android.db.imp.MemoryStrategyCache;
import com.pribefen.android.db.imp.PreferencesStrategyCache;
import com.pribefen.android.db.proxy.StrategyProxy;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.StrategyModel;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.ReflectionUtils;
import com.pribefen.android.utils.YFAdsConst;
import com.pribefen.android.utils.YFLog;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the facades. toGetData answers the strategy of the facade's ad type and a unit (from the
 * strategy cache, else from the strategy file shipped in assets); loadOnly / loadAndShow walk its
 * suppliers in order, building each supplier's adapter by class name, until one loads.
 */
public abstract class YFBaseAds implements YFBaseSetting {
    /**
     * Asset file holding a JSON array of strategies; it is read only when neither cache has the
     * dimension.
     */
    public static final String STRATEGY_FILE = "ads_strategy.json";

    protected final SoftReference<Activity> activityRef;
    /**
     * Adapter of the supplier now loading or loaded; null before any load, after destroy, or once
     * every supplier has failed.
     */
    protected BaseChanelAdapter adapter;
    private final YFAdBaseListener listener;
    private final String adType;
    private final String adapterKind;
    private final Class<?> settingClass;
    /**
     * Suppliers still to try, in strategy order; loadNext takes them from the front.
     */
    private final List<SdkSupplier> suppliers = new ArrayList<>();
    private boolean showOnLoad;
    /**
     * Set by the first success of the current load; after that a second success is ignored and a
     * failure goes straight to the app.
     */
    private boolean loaded;
    private YFAdError lastError;

    protected YFBaseAds(Activity activity, YFAdBaseListener listener, String adType, String adapterKind, Class<?> settingClass) {
        this.activityRef = new SoftReference<>(activity);
        this.listener = listener;
        this.adType = adType;
        this.adapterKind = adapterKind;
        this.settingClass = settingClass;
    }

    /**
     * The dimension joins type and unit, so type "reward" with unit "u1" gives "reward&u1". The
     * memory cache is tried first, then the preferences cache (persist is called on a hit there),
     * then the asset file. The answer comes back on the calling thread before this method returns.
     */
    public void toGetData(String unit, OnResultListener resultListener) {
        String dimension = adType + "&" + unit;
        StrategyProxy proxy = new StrategyProxy(new MemoryStrategyCache(), new PreferencesStrategyCache());
        if (!proxy.loadFromPrimary(dimension)) {
            if (proxy.loadFromSecondary(dimension)) {
                proxy.persist(dimension);
            } else {
                try {
                    proxy.model = readStrategy(unit);
                } catch (Exception e) {
                    YFLog.error("toGetData " + dimension + " failed: " + e);
                    // A missing asset or bad JSON answers 9902 with the exception message, and
                    // nothing is stored.
                    resultListener.onFailed(9902, String.valueOf(e.getMessage()));
                    return;
                }
                // Even a model with no suppliers is stored under the dimension.
                proxy.store(dimension, proxy.model);
            }
        }
        resultListener.onSuccess(StrategyModel.convertString(proxy.getModel()));
    }

    /** The file's strategy of this ad type and unit; one with no suppliers when it has none. */
    private StrategyModel readStrategy(String unit) throws Exception {
        // Before YFAdsManager.init the context is null, so open throws here and toGetData answers
        // 9902; the first matching entry wins.
        Context context = YFAdsManager.getInstance().getContext();
        try (Reader reader = new InputStreamReader(context.getAssets().open(STRATEGY_FILE), "UTF-8")) {
            for (StrategyModel model : new Gson().fromJson(reader, StrategyModel[].class)) {
                if (adType.equals(model.type) && unit.equals(model.unit)) {
                    return model;
                }
            }
        }
        StrategyModel none = new StrategyModel();
        none.type = adType;
        none.unit = unit;
        return none;
    }

    public void loadOnly(String json) {
        load(json, false);
    }

    public void loadAndShow(String json) {
        load(json, true);
    }

    /**
     * Calls the adapter without checking loaded; loadAndShow calls it after success.
     */
    public void showAds() {
        if (adapter != null) {
            adapter.doShowAD();
        }
    }

    public void destroy() {
        if (adapter != null) {
            adapter.doDestroy();
            // With the adapter gone, isCurrent is false for every later callback from it.
            adapter = null;
        }
        suppliers.clear();
    }

    private void load(String json, boolean show) {
        StrategyModel model = StrategyModel.convertModel(json);
        showOnLoad = show;
        loaded = false;
        suppliers.clear();
        // A null or invalid model leaves the queue empty, so loadNext reports 9901 at once.
        if (model != null && model.isValid()) {
            suppliers.addAll(model.suppliers);
        }
        // Preset so that an empty queue, or one where no adapter can be built, reports "<type> has
        // no supplier".
        lastError = YFAdError.parseErr("9901", adType + " has no supplier");
        loadNext();
    }

    /** Builds and loads the next supplier's adapter; with none left the app hears the last error. */
    private void loadNext() {
        // A supplier is skipped, keeping lastError, when its network maps to no adapter class, the
        // class is absent, or the built object is not a BaseChanelAdapter; with suppliers [A, B]
        // and A unbuildable, B is loaded.
        while (!suppliers.isEmpty()) {
            SdkSupplier supplier = suppliers.remove(0);
            String className = YFAdsConst.ReportAdnIdValue.adapterClass(supplier.network == null ? null : supplier.network.name, adapterKind);
            Object created = className != null && ReflectionUtils.hasClass(className)
                    ? ReflectionUtils.getSDKAdapter(className, activityRef, settingClass, this) : null;
            if (created instanceof BaseChanelAdapter) {
                YFLog.high("load " + adType + " with " + supplier);
                adapter = (BaseChanelAdapter) created;
                // Set before doLoadAD so that callbacks during the load pass isCurrent.
                adapter.sdkSupplier = supplier;
                adapter.doLoadAD();
                return;
            }
        }
        adapter = null;
        listener.onAdFailed(lastError);
    }

    protected boolean isCurrent(SdkSupplier supplier) {
        return adapter != null && adapter.sdkSupplier == supplier;
    }

    @Override
    public void adapterDidSucceed(SdkSupplier supplier) {
        // Only the first success of the current adapter counts; with loadAndShow it is shown right
        // away.
        if (!isCurrent(supplier) || loaded) {
            return;
        }
        loaded = true;
        listener.onAdSuccess();
        if (showOnLoad) {
            showAds();
        }
    }

    @Override
    public void adapterDidFailed(SdkSupplier supplier, YFAdError error) {
        if (!isCurrent(supplier)) {
            return;
        }
        YFLog.high(adType + " " + supplier + " failed: " + error);
        // After a success, a failure is a show failure: it is reported with no fallback to the
        // next supplier.
        if (loaded) {
            listener.onAdFailed(error);
            return;
        }
        // Before a success the error is remembered and the next supplier tried, so the app hears
        // the last supplier's error.
        lastError = error;
        loadNext();
    }

    @Override
    public void adapterDidExposure(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onAdExposure();
        }
    }

    @Override
    public void adapterDidClicked(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onAdClicked();
        }
    }

    @Override
    public void adapterDidCached(SdkSupplier supplier) {
    }

    /** Tells the app the current ad closed (close, skip, time over or dislike). */
    protected void closed(SdkSupplier supplier) {
        if (isCurrent(supplier)) {
            listener.onAdClosed();
        }
    }
}
