// Small working replacement for the RichOX SDK and its server (not to be had here).
package com.richox.base;

/** Answer of {@link RichOX#init}. */
public interface InitCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
