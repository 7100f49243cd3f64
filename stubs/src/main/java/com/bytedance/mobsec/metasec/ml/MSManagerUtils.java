// Stand-in for the MetaSec SDK entry: one manager per app id, created by init.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MSManagerUtils {
    private static final Map<String, MSManager> managers = new HashMap<>();

    private MSManagerUtils() {
    }

    public static synchronized void init(Context context, MSConfig config) {
        managers.put(config.appId, new MSManager(config));
    }

    public static synchronized MSManager get(String appId) {
        return managers.get(appId);
    }
}
