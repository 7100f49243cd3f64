/*
 * Shared facade that hands ID loading and lookup to a MetaSec-backed provider. It also reports the
 * device ID under "volc" at most once per calendar day. The day check uses a timestamp kept in
 * ReportTimePrefs, which is written only after a report is made.
 */
package com.we.modoo.identity;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.we.modoo.util.AppLog2;
import com.we.modoo.util.ReportTimePrefs;

import we.studio.embed.EmbedSDK;

public class ThirdIdManager implements ThirdIdProvider {

    public interface IdCallback {
        void onIdReady(String deviceId, String installId);
    }

    /**
     * Created eagerly. The provider field is public and not final, and a null provider turns both
     * delegating methods into no-ops.
     */
    public static ThirdIdManager sInstance = new ThirdIdManager();

    public ThirdIdProvider provider = new MetaSecIdProvider();

    public static ThirdIdManager getInstance() {
        return sInstance;
    }


    @Override
    public String getThirdId() {
        if (provider != null) {
            return provider.getThirdId();
        }
        return null;
    }

    @Override
    public void loadId(Context context, String appId, String channel, IdCallback callback) {
        if (provider != null) {
            provider.loadId(context, appId, channel, callback);
        }
    }

    /**
     * Synchronized, so two calls on the instance cannot both pass the day check and report twice.
     */
    public synchronized void reportThirdId() {

        try {
            long lastReportTime = ReportTimePrefs.getLastReportTime(EmbedSDK.getInstance().getContext());
            // Any timestamp from an earlier local day fails this check and leads to a report.
            boolean isToday = DateUtils.isToday(lastReportTime);
            if (isToday) {
                AppLog2.d("reportWThirdId volc: last report time isToday");
                return;
            }

            AppLog2.d("reportWThirdId volc: last report time is not today, need report");
            String volcDeviceId = getThirdId();
            if (!TextUtils.isEmpty(volcDeviceId)) {
                AppLog2.d("reportWThirdId volc: report to EventIO");
                long now = System.currentTimeMillis();
                EmbedSDK.reportWThirdID("volc", volcDeviceId);
                // The time is stored only after reporting, so an empty ID leaves the old timestamp
                // in place and the next call tries again.
                ReportTimePrefs.setLastReportTime(EmbedSDK.getInstance().getContext(), now);
            } else {
                AppLog2.e("reportWThirdId volc: volc Id is Empty");
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }


}
