/*
 * Decides whether an ad type has reached its daily show limit, using the fields `values`,
 * `expireTime` and `isExpired` inherited from CachedValue. It returns true only when the record is
 * not expired, `values[0]` matches the current date and the count parsed from `values[1]` has
 * reached `expireTime`.
 */
package com.pribefen.android.db.imp;

import android.text.TextUtils;

import com.pribefen.android.utils.YFLog;
import com.pribefen.android.utils.YFTimeUtils;
import com.pribefen.android.db.inf.CachedValue;

import java.util.Calendar;

public class DayFrequencyCheck extends CachedValue {

    /**
     * 天频控
     * @param frequencyThreshold 频次阈值,用于判断是否命中
     * */
    public DayFrequencyCheck(String adType, long frequencyThreshold) {
        super(adType, frequencyThreshold, "dayT");
    }

    @Override
    public boolean isAvailable() {
        try {
            if (isExpired()) {
                YFLog.debug("DayFrequencyhas no limit " + expireTime);
                return false;
            }
            // When `values[0]` does not match at `Calendar.DATE`, the stored count is ignored and
            // the method falls through to false.
            if (YFTimeUtils.isEquals(values[0], Calendar.DATE)) {
                // An empty count reads as zero; a non-numeric count throws NumberFormatException,
                // which the catch below turns into false.
                int showNumbers = TextUtils.isEmpty(values[1]) ? 0 : Integer.parseInt(values[1]);
                // For example, a threshold of 3 hits with a count of "3" but not with "2".
                boolean isHit = showNumbers >= expireTime;
                YFLog.debug("DayFrequency lastAdsTime = " + values[0] + ", frequency = " + expireTime + ", showNumbers = " + showNumbers + " , isHit " + isHit);
                return isHit;
            }
        } catch (Exception e) {
            YFLog.error("DayFrequency isHit exception " + e.getMessage());
        }
        return false;
    }
}
