// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base;

/** Answer of every RichOX request; it arrives on the main looper after the call has returned. */
public interface CommonCallback<T> {
    void onSuccess(T result);

    void onFailed(int code, String msg);
}
