/*
 * Forwards each JavaScript console message from a WebView page to Logger as two debug lines, and
 * reports page-load progress to Tracker before passing it on to the base class.
 */
package com.we.modoo.ads;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.applog.tracker.Tracker;

/**
 * WebView Console 日志输出客户端。
 *
 * <p>将页面内 JavaScript 的 console 消息转发到日志。</p>
 */
public class ConsoleLogChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.debug(LogTags.tag, consoleMessage.lineNumber() + "." + consoleMessage.message());
        Logger.debug(LogTags.tag, "sourceID:" + consoleMessage.sourceId());
        // Returning true marks the message as handled, so the WebView does not print it again on
        // its own.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Tracker.onProgressChanged(this, view, newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
