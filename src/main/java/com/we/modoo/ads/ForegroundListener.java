package com.we.modoo.ads;

/** App 前后台状态变更回调接口。 */
public interface ForegroundListener {
    /**
     * App 前后台状态回调。
     * @param isForeground 是否处于前台
     */
    void onForegroundChanged(boolean isForeground);
}
