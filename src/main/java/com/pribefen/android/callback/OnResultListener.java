package com.pribefen.android.callback;

/**
 * Answer of toGetData: the strategy JSON to load, or why there is none.
 */
public interface OnResultListener {

    void onSuccess(String jsonString);

    void onFailed(int code, String message);
}
