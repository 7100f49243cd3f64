package com.pribefen.android.upload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pribefen.android.libs.net.BaseResponse;
import com.pribefen.android.libs.net.NetCallBack;
import com.pribefen.android.libs.net.RequestTask;
import com.pribefen.android.model.EventData;
import com.pribefen.android.utils.YFLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects events on the upload thread and posts them as one JSON array to the report URL on a
 * flush (message 1), when the app goes to the background, or once 20 have gathered. With no report
 * URL set the events are dropped at the flush.
 */
public class UploadHandler extends Handler {
    public static String reportUrl = "";
    static final int FLUSH = 1;
    private static final int BATCH = 20;
    private final List<EventData> events = new ArrayList<>();

    public UploadHandler(Looper looper) {
        super(looper);
    }

    public void setForeground(boolean foreground) {
        if (!foreground) {
            sendEmptyMessage(FLUSH);
        }
    }

    public void addEvent(EventData eventData) {
        post(() -> {
            events.add(eventData);
            if (events.size() >= BATCH) {
                flush();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == FLUSH) {
            flush();
        }
    }

    private void flush() {
        if (events.isEmpty()) {
            return;
        }
        String body = new Gson().toJson(events);
        events.clear();
        if (TextUtils.isEmpty(reportUrl)) {
            return;
        }
        new RequestTask(reportUrl, body, null, new NetCallBack() {
            @Override
            public void onSuccess(BaseResponse response) {
                YFLog.debug("events uploaded");
            }

            @Override
            public void onError(BaseResponse response) {
                YFLog.error("events upload failed: " + response.code);
            }
        });
    }
}
