// Stand-in for the Saturn in-app purchase SDK and its server (billing service; answers unpaid).
package com.saturn.sdk.framework.bean;

/** Answer of a billing request; it arrives on the main looper after the call has returned. */
public interface CommonResponse<T> {
    void onSuccess(T data);

    void onFailed(int code, String message);
}
