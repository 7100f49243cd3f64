// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.listener;

/** Answer of a pay request. */
public interface PayResult {
    void onSuccess(Object data);

    void onFailed(int code, String message);

    void onCancel();
}
