/*
 * Splash callbacks of the app: only the common ones of YFAdBaseListener.
 */
package com.pribefen.android.core.splash;

import com.pribefen.android.core.YFAdBaseListener;

public interface YFSplashListener extends YFAdBaseListener {
}
