/*
 * Collects events and sends them from one background upload thread. A single shared instance owns
 * a HandlerThread and an UploadHandler bound to its looper. Every report method builds or receives
 * an EventData and passes it to that handler. start() must run before any report call, because it
 * starts the thread, creates the handler and registers for app lifecycle callbacks. The foreground
 * and background callbacks then pass the app's visibility on to the handler.
 */
package com.pribefen.android.upload;

import android.app.Activity;
import android.os.Bundle;
import android.os.HandlerThread;

import com.pribefen.android.libs.utils.Util;
import com.pribefen.android.lifecycle.LifecycleListener;
import com.pribefen.android.lifecycle.LifecycleObserver;
import com.pribefen.android.model.EventData;
import com.pribefen.android.utils.YFLog;

public final class UploadManager implements LifecycleListener {

    public HandlerThread workerThread;
    public UploadHandler uploadHandler;

    private UploadManager() {
        // The thread is created here but not started; start() starts it.
        workerThread = new HandlerThread("handlerThread");
    }

    public static UploadManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Call this at most once. A second call makes Thread.start throw IllegalThreadStateException,
     * and the null check below guards only the handler.
     */
    public void start() {
        workerThread.start();
        if (uploadHandler == null) {
            // getLooper blocks until the newly started thread has prepared its looper, so the
            // handler's messages are always processed on the worker thread.
            uploadHandler = new UploadHandler(workerThread.getLooper());
        }
        registerLifecycle();
    }

    public final void registerLifecycle() {
        // Removing this listener before adding it keeps a repeated call from leaving a second
        // registration.
        LifecycleObserver.getInstance().unRegisterLifecycleListener(this);
        LifecycleObserver.getInstance().registerLifecycleListener(this);
    }

    public void sendFlushMessage() {
        if (uploadHandler != null) {
            // Before start() the handler is null, so a flush request is silently dropped.
            uploadHandler.sendMessage(uploadHandler.obtainMessage(UploadHandler.FLUSH));
        }
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(final Activity activity) {
    }

    @Override
    public void onActivityResumed(final Activity activity) {
    }

    @Override
    public void onActivityDestroyed(final Activity activity) {
    }

    @Override
    public void onBackToBackground() {
        YFLog.high("FCUploadManager onBackToBackground");
        if (uploadHandler != null) {
            uploadHandler.setForeground(false);
        }
    }

    @Override
    public void onBackToForeground() {
        YFLog.high("FCUploadManager onBackToForeground");
        if (uploadHandler != null) {
            uploadHandler.setForeground(true);
        }
    }
    /**
     * 上传表面事件
     *
     * @param eId   事件id/广告模板id
     * @param eType 事件类型
     */
    public void reportEvent(String eId, int eType) {
        EventData eventData = new EventData();
        eventData.eId = eId;
        eventData.eType = eType;
        eventData.t = Util.getCurrentTime();
        // Throws NullPointerException if start() has not run, since this and the other report
        // methods do not check the handler. The timestamp records when the event was reported, not
        // when it is uploaded.
        uploadHandler.addEvent(eventData);
    }

    /**
     * 上传事件
     *
     * @param eId   事件id/广告模板id
     * @param eType 事件类型
     * @param adId  广告id
     * @param aType 广告类型
     */
    public void reportAdEvent(String eId, int eType, int aType, String rId, String adId, String sId) {
        EventData eventData = new EventData();
        eventData.eId = eId;
        eventData.t = Util.getCurrentTime();
        eventData.eType = eType;
        eventData.aType = aType;
        eventData.rId = rId;
        eventData.adId = adId;
        eventData.sId = sId;
        uploadHandler.addEvent(eventData);
    }

    /**
     * 上传事件
     *
     * @param eventData 事件
     */
    public void submitEvent(EventData eventData) {
        uploadHandler.addEvent(eventData);
    }

    public static class SingletonHolder {
        public static final UploadManager instance = new UploadManager();

        public static UploadManager getInstance() {
            return instance;
        }
    }
}
