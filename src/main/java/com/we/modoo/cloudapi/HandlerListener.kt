/*
 * Adapts an Android Handler to the EventSender interface.
 */
package com.we.modoo.cloudapi

import android.os.Handler

/**
 * 把消息转交给 Handler，在其线程上处理。
 */
class HandlerListener(private val handler: Handler) : EventSender {
    override fun send(what: Int, obj: Any?) {
        // sendToTarget queues a pooled Message and returns at once, without waiting for the
        // handler.
        handler.obtainMessage(what, obj).sendToTarget()
    }
}
