/*
 * Native express callbacks of the app: the common ones plus the rendered views or a render
 * failure.
 */
package com.pribefen.android.core.nat;

import android.view.View;

import com.pribefen.android.core.YFAdBaseListener;

import java.util.List;

public interface YFNativeExpressListener extends YFAdBaseListener {

    void onAdRenderFailed();

    void onAdRenderSuccess(List<? extends View> views);
}
