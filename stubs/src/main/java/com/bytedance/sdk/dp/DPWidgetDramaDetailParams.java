// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

/** What {@link IDPWidgetFactory#createDramaDetail} plays: a drama of the catalogue by id. */
public final class DPWidgetDramaDetailParams {
    DPDramaDetailConfig config = DPDramaDetailConfig.obtain("specific");
    long id;
    int index = 1;
    int currentDuration;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.config = config;
        return this;
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    /** Episode to start from (1-based). */
    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    /** Milliseconds of the first episode already watched. */
    public DPWidgetDramaDetailParams currentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        return this;
    }
}
