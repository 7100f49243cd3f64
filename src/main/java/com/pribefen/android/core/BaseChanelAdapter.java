/*
 * Base for one network's ad adapter: a subclass loads and shows through its SDK and reports the
 * results through the handle methods, which forward to the shared YFBaseSetting. A load timeout
 * runs on the main looper: sendInterruptMsg arms it, success or failure cancels it, and if it
 * fires first the load fails with 9905. The activity is held softly, so getContext falls back to
 * the application context once the activity is gone.
 */
package com.pribefen.android.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.model.SdkSupplier;
import com.pribefen.android.model.YFAdError;

import java.lang.ref.SoftReference;

/**
 * Base of the network adapters. A facade builds one per supplier; the adapter loads and shows through
 * its network's SDK and reports back with the handle* calls, which reach the facade's setting.
 */
public abstract class BaseChanelAdapter {
    private static final long DEFAULT_TIMEOUT = 5000;
    /**
     * One handler serves every adapter. Each adapter posts its own interrupt Runnable, so removing
     * it cancels only that adapter's timeout.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SdkSupplier sdkSupplier;
    public String tag;
    protected int ecpm;
    private final SoftReference<Activity> activityRef;
    private final YFBaseSetting baseSetting;
    /**
     * Kept as one instance so that removeCallbacks can find the exact Runnable that was posted.
     */
    private final Runnable interrupt = () -> handleFailed(YFAdError.parseErr("9905"));

    public BaseChanelAdapter(SoftReference<Activity> activityRef, YFBaseSetting setting) {
        this.activityRef = activityRef;
        this.baseSetting = setting;
        this.tag = "[" + getClass().getSimpleName() + "] ";
    }

    public abstract void doLoadAD();

    public abstract void doShowAD();

    public abstract void doDestroy();

    public abstract int getAdnId();

    /** The load itself, for adapters that wait for their SDK's init first. */
    public void startLoadAD() {
    }

    public String getAppID() {
        // Null when the supplier or its network is missing; KSUtil's initAD handles that the same
        // way as an empty id.
        return sdkSupplier == null || sdkSupplier.network == null ? null : sdkSupplier.network.appId;
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    public Context getContext() {
        Activity activity = getActivity();
        // Falls back to the context stored by YFAdsManager.init, which is still null before init.
        return activity != null ? activity : YFAdsManager.getInstance().getContext();
    }

    public boolean isBidding() {
        return sdkSupplier != null && sdkSupplier.bidding;
    }

    protected void setEcpm(int ecpm) {
        this.ecpm = ecpm;
    }

    protected void setEcpmByStr(String ecpm) {
        // A null or non-numeric price leaves the previous ecpm unchanged.
        try {
            setEcpm(Integer.parseInt(ecpm));
        } catch (RuntimeException ignored) {
        }
    }

    /** Starts (again) the supplier's timeout; when it runs out the load fails with 9905. */
    protected void sendInterruptMsg() {
        MAIN.removeCallbacks(interrupt);
        // A supplier timeout of 0 or less uses 5000 ms. Calling this again removes the pending
        // timeout first, so the countdown restarts.
        MAIN.postDelayed(interrupt, sdkSupplier != null && sdkSupplier.timeout > 0 ? sdkSupplier.timeout : DEFAULT_TIMEOUT);
    }

    protected void handleSucceed() {
        MAIN.removeCallbacks(interrupt);
        baseSetting.adapterDidSucceed(sdkSupplier);
    }

    public void handleFailed(String code, String msg) {
        handleFailed(YFAdError.parseErr(code, msg));
    }

    protected void handleFailed(int code, String msg) {
        handleFailed(YFAdError.parseErr(code, msg));
    }

    protected void handleFailed(YFAdError error) {
        // Cancelled before reporting, so a late timeout cannot send a second failure for the same
        // load.
        MAIN.removeCallbacks(interrupt);
        baseSetting.adapterDidFailed(sdkSupplier, error);
    }

    protected void handleExposure() {
        baseSetting.adapterDidExposure(sdkSupplier);
    }

    protected void handleClick() {
        baseSetting.adapterDidClicked(sdkSupplier);
    }

    protected void handleCached() {
        baseSetting.adapterDidCached(sdkSupplier);
    }
}
