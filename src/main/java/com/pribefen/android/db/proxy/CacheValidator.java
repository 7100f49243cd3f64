/*
 * Checks a cache entry by delegating to its own isAvailable, so a null entry throws.
 */
package com.pribefen.android.db.proxy;

import com.pribefen.android.db.inf.CachedValue;

public class CacheValidator {
    
    // 校验缓存项可用性
    public boolean validate(CachedValue cache) {
        return cache.isAvailable();
    }
}
