/*
 * Delivers messages, on the Looper of the thread that built it, to a weakly held callback, and
 * drops them once that callback has been collected.
 */
package com.torsazo.health.connect.step.view

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

open class MessageHandler(msgHandler: HandlerCallback) : Handler() {
    private var callback = WeakReference<HandlerCallback>(msgHandler)

    interface HandlerCallback {
        fun handleMessage(msg: Message?)
    }

    override fun handleMessage(msg: Message) {
        val handlerCallback: HandlerCallback? = callback.get()
        if (handlerCallback != null) {
            handlerCallback.handleMessage(msg)
        }
    }
}
