/*
 * Banner callbacks of the app: only the common ones of YFAdBaseListener.
 */
package com.pribefen.android.core.banner;

import com.pribefen.android.core.YFAdBaseListener;

public interface YFBannerListener extends YFAdBaseListener {
}
