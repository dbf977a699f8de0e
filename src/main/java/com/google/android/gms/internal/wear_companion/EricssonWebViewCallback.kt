package com.google.android.gms.internal.wear_companion

import webview.WebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import esim.provisioning.CustomSchedule
import esim.provisioning.Schedule

/**
 * WebViewCallback implementation for Ericsson.
 */
class EricssonWebViewCallback(private val eventChannel: SendChannel<Any>, private val coroutineScope: CoroutineScope) : WebViewCallback() {
    companion object {
        private val LOG_TAGS = TagValidator.makeTagPair(LogTag.getWebViewTag(), "[EricssonWebViewCallback]")
        /**
         * An eight-step schedule, converted to Long, identical to the one in
         * SamsungWebViewCallback.
         */
        private val timeouts = CustomSchedule(intArrayOf(30, 60, 300, 300, 600, 1800, 1800, 2400).map { it.toLong() })

        /** When a provisioning started from the carrier's page is checked again. */
        @JvmStatic
        fun getTimeouts(): Schedule = timeouts
    }

    /**
     * Built once per callback, so getJsBridge returns the same object on every call.
     */
    private val bridge = ProfileHolder(this)

    /** JavaScript interface object exposed to Ericsson's ODSA.  */
    override val jsObject: Any get() = bridge
}
