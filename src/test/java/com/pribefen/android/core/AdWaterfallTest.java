package com.pribefen.android.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;
import com.pribefen.android.callback.OnResultListener;
import com.pribefen.android.core.inter.YFAdInterstitialAds;
import com.pribefen.android.core.inter.YFInterstitialListener;
import com.pribefen.android.core.reward.YFAdRewardAds;
import com.pribefen.android.core.reward.YFRewardServerCallBackInf;
import com.pribefen.android.core.reward.YFRewardVideoListener;
import com.pribefen.android.model.YFAdError;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A request through a facade as AdManager makes it: strategy, waterfall, adapter, app callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AdWaterfallTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        YFAdsManager.getInstance().init(RuntimeEnvironment.getApplication(),
                new YFAdsConfig.YFAdsConfigBuilder("2030", "1.0.0", "test", "test").builder());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("bd.nofill");
    }

    private OnResultListener loadOnly(YFBaseAds ads) {
        return new OnResultListener() {
            @Override
            public void onSuccess(String jsonString) {
                ads.loadOnly(jsonString);
            }

            @Override
            public void onFailed(int code, String message) {
                events.add("configFailed " + code);
            }
        };
    }

    @Test
    public void interstitialMovesOnFromNoFillToTheNextNetwork() {
        System.setProperty("bd.nofill", "true");
        YFAdInterstitialAds ads = new YFAdInterstitialAds(activity, new YFInterstitialListener() {
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdExposure() { events.add("exposure"); }
            public void onAdFailed(YFAdError error) { events.add("failed " + error.code); }
            public void onAdSuccess() { events.add("success"); }
        });
        ads.toGetData("", loadOnly(ads));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success"), events);

        ads.showAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success", "exposure", "closed"), events);
    }

    @Test
    public void unitWithoutStrategyFails() {
        YFAdRewardAds ads = new YFAdRewardAds(activity, new YFRewardVideoListener() {
            public void onRewardServerInf(YFRewardServerCallBackInf inf) { events.add("reward"); }
            public void onVideoCached() { events.add("cached"); }
            public void onVideoComplete() { events.add("complete"); }
            public void onVideoSkip() { events.add("skip"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdExposure() { events.add("exposure"); }
            public void onAdFailed(YFAdError error) { events.add("failed " + error.code); }
            public void onAdSuccess() { events.add("success"); }
        }, "user-1");
        ads.toGetData("no-such-unit", loadOnly(ads));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failed 9901"), events);
    }
}
