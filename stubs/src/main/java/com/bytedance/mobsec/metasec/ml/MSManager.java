// Stand-in for a MetaSec manager: keeps the ids; reports go nowhere, there is no risk server.
package com.bytedance.mobsec.metasec.ml;

import android.util.Log;

public final class MSManager {
    String deviceId;
    String installId;

    MSManager(MSConfig config) {
        this.deviceId = config.deviceId;
        this.installId = config.installId;
    }

    public void setBDDeviceID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setInstallID(String installId) {
        this.installId = installId;
    }

    public void report(String scene) {
        Log.d("MSManager", "report " + scene + " did=" + deviceId + " iid=" + installId);
    }
}
