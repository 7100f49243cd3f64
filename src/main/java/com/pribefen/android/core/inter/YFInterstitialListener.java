/*
 * Interstitial callbacks of the app: only the common ones of YFAdBaseListener.
 */
package com.pribefen.android.core.inter;

import com.pribefen.android.core.YFAdBaseListener;

public interface YFInterstitialListener extends YFAdBaseListener {
}
