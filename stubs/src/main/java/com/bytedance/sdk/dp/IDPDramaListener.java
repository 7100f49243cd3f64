// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Events of the drama player. The maps of the video events hold the drama (see
 * DramaCatalogue.toMap) and "index", the episode (Integer, 1-based).
 */
public abstract class IDPDramaListener {

    /** Lets {@link #showAdIfNeeded} go on with the blocked episode once the reward is earned. */
    public interface Callback {
        void onDramaRewardArrived();
    }

    /** Asked before each episode plays; true blocks it until {@link Callback#onDramaRewardArrived}. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    /** Called for a blocked episode; the player waits for the callback. */
    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public void onUnlockDialogAction(String action, Map<String, Object> map) {
    }

    public void onDPRequestStart(Map<String, Object> map) {
    }

    public void onDPRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPRequestSuccess(List<Map<String, Object>> list) {
    }

    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public void onDPVideoCompletion(Map<String, Object> map) {
    }

    /** A video stopped before its end (the player moved on or was destroyed). */
    public void onDPVideoOver(Map<String, Object> map) {
    }

    public void onDPSeekTo(int position, long time) {
    }

    /** The player moved to another page (0-based episode). */
    public void onDPPageChange(int page, Map<String, Object> map) {
    }

    public void onDPClose() {
    }

    public void onDramaSwitch(Map<String, Object> map) {
    }

    public void onRewardDialogShow(Map<String, Object> map) {
    }

    public void onDramaGalleryShow(Map<String, Object> map) {
    }

    public void onDramaGalleryClick(Map<String, Object> map) {
    }
}
