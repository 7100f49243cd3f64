// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import java.util.Map;

/** Ad events of a player; the stand-in players show no ads, so they never call it. */
public interface IDPAdListener {
    void onDPAdRequest(Map<String, Object> map);

    void onDPAdRequestSuccess(Map<String, Object> map);

    void onDPAdRequestFail(int code, String msg, Map<String, Object> map);

    void onDPAdFillFail(Map<String, Object> map);

    void onDPAdShow(Map<String, Object> map);

    void onDPAdPlayStart(Map<String, Object> map);

    void onDPAdPlayPause(Map<String, Object> map);

    void onDPAdPlayContinue(Map<String, Object> map);

    void onDPAdPlayComplete(Map<String, Object> map);

    void onDPAdClicked(Map<String, Object> map);

    default void onRewardVerify(Map<String, Object> map) {
    }

    default void onSkippedVideo(Map<String, Object> map) {
    }
}
