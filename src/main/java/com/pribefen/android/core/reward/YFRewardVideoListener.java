/*
 * Reward video callbacks of the app: the common ones plus reward data, caching, completion and
 * skip.
 */
package com.pribefen.android.core.reward;

import com.pribefen.android.core.YFAdBaseListener;

public interface YFRewardVideoListener extends YFAdBaseListener {

    void onRewardServerInf(YFRewardServerCallBackInf inf);

    void onVideoCached();

    void onVideoComplete();

    void onVideoSkip();
}
