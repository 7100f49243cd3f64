// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

/** A player made by {@link IDPWidgetFactory}: its fragment goes into the caller's layout. */
public interface IDPWidget {
    Fragment getFragment();

    /** Stops playing; the widget does nothing afterwards. */
    void destroy();

    /** Moves to the given episode (1-based), asking the listener whether it is blocked first. */
    void setCurrentDramaIndex(int index);

    /** The episode (1-based) the player is on. */
    int getCurrentDramaIndex();

    /** Moves to the given page (0-based); false when there is no such page. */
    boolean setCurrentPage(int page);
}
