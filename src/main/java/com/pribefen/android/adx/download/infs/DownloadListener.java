/*
 * Receives start, finish and failure notices for a download, each identified by its URL.
 */
package com.pribefen.android.adx.download.infs;

public interface DownloadListener {

    void onFinish(String url);

    void onFail(String url);

    void onStart(String url);

}
