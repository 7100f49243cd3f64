// Small working replacement for ByteDance's drama SDK (not to be had here).
package com.bytedance.sdk.dp;

import java.util.List;
import java.util.Map;

/**
 * Players and catalogue requests. Pages are 1-based; every request answers later on the main
 * looper, with onError when the SDK has not started.
 */
public interface IDPWidgetFactory {

    interface DramaCallback {
        /** ext holds "has_more": whether a next page has dramas. */
        void onSuccess(List<DPDrama> dramas, Map<String, Object> ext);

        void onError(int code, String msg);
    }

    interface DramaCategoryCallback {
        /** The categories in catalogue order; the list may be changed by the caller. */
        void onSuccess(List<String> categories);

        void onError(int code, String msg);
    }

    /** Player of one drama, see {@link DPWidgetDramaDetailParams}. */
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** Recommend feed: the catalogue's dramas one after another. */
    IDPWidget createDraw(DPWidgetDrawParams params);

    void requestDramaCategoryList(DramaCategoryCallback callback);

    /** All dramas in recommend (catalogue) order. */
    void requestAllDramaByRecommend(int page, int count, DramaCallback callback);

    /** The dramas whose type is the category. */
    void requestDramaByCategory(String category, int page, int count, DramaCallback callback);

    /** Dramas whose title holds the keyword (fuzzy) or equals it; a blank keyword is an error. */
    void searchDrama(String keyword, boolean fuzzy, int page, int count, DramaCallback callback);

    /** The dramas with these ids, in their order; unknown ids are left out. */
    void requestDrama(List<Long> ids, DramaCallback callback);
}
