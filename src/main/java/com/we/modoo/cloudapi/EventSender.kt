package com.we.modoo.cloudapi

/**
 * 应用内消息的接收方，登记在 App 的监听列表里。
 */
interface EventSender {
    fun send(what: Int, obj: Any?)
}
