/*
 * Base for cached entries: the constructor reads a stored string from CacheStore by file name and
 * key and splits it into parts, and subclasses decide when the entry is available.
 */
package com.pribefen.android.db.inf;

import android.text.TextUtils;

import com.pribefen.android.YFAdsManager;
import com.pribefen.android.db.CacheStore;

public abstract class CachedValue {
    public String key;
    public String[] values;
    public long expireTime;

    public CachedValue(String key, long expireTime, String fileName) {
        this.key = key;
        this.expireTime = expireTime;
        String data = CacheStore.getValue(YFAdsManager.getInstance().getContext(), fileName, key);
        if (!TextUtils.isEmpty(data)) {
            // Parts are split on "&", so "a&b" gives two parts; null or empty data leaves values
            // null.
            values = data.split("&");
        }
    }

    /**
     * cache 是否有效
     */
    public abstract boolean isAvailable();


    /**
     * 未设置过期时间或者缓存内容不完整时返回 true
     */
    public boolean isExpired() {
        // Only presence is checked here, and expireTime is never compared with the clock.
        if (expireTime == 0) {
            return true;
        }
        if (values == null || values.length < 2) {
            return true;
        }
        return false;
    }
}
