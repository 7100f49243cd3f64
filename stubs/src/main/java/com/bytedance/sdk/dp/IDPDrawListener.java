// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Events of the recommend feed. The maps of the video events hold the drama shown and its
 * episode, see DramaCatalogue.toMap. The click events belong to parts the stand-in has not.
 */
public interface IDPDrawListener {
    void onDPRequestStart(Map<String, Object> map);

    void onDPRequestSuccess(List<Map<String, Object>> list);

    void onDPRequestFail(int code, String msg, Map<String, Object> map);

    void onDPRefreshFinish();

    /** The feed moved to another drama (0-based position). */
    void onDPPageChange(int position);

    void onDPVideoPlay(Map<String, Object> map);

    void onDPVideoPause(Map<String, Object> map);

    void onDPVideoContinue(Map<String, Object> map);

    void onDPVideoCompletion(Map<String, Object> map);

    void onDPVideoOver(Map<String, Object> map);

    void onDPClose();

    void onDPClickAuthorName(Map<String, Object> map);

    void onDPClickAvatar(Map<String, Object> map);

    void onDPClickComment(Map<String, Object> map);

    void onDPClickLike(boolean isLike, Map<String, Object> map);

    void onDPClickShare(Map<String, Object> map);
}
