/*
 * Pads the root by the status and navigation bar heights; each call adds the padding again.
 */
package com.we.modoo.ads;

import android.view.View;

/** 主页面根视图让出状态栏与导航栏的位置。 */
public final class AdViewHelper {
    private AdViewHelper() {
    }

    public static void bind(View root) {
        SystemBars.fitStatusBar(root);
        SystemBars.fitNavigationBar(root);
    }
}
