/*
 * Contract for a source that loads a third-party device ID and returns it.
 */
package com.we.modoo.identity;

import android.content.Context;

public interface ThirdIdProvider {
    void loadId(Context context, String appId, String channel, ThirdIdManager.IdCallback callback);

    String getThirdId();
}
