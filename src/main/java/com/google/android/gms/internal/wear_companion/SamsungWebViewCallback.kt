/*
 * Exposes a SessionHolder built with this callback as the object the WebView's JavaScript reaches
 * through jsObject, and keeps the event channel and coroutine scope passed in at construction.
 */
package com.google.android.gms.internal.wear_companion

import webview.WebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import esim.provisioning.CustomSchedule

/**
 * JavaScript-WebView interface for Samsung ODSA.
 */
class SamsungWebViewCallback(private val eventChannel: SendChannel<Any>, private val coroutineScope: CoroutineScope) : WebViewCallback() {
    companion object {
        private val LOG_TAGS =
                TagValidator.makeTagPair(LogTag.getWebViewTag(), "[SamsungWebViewCallback]")

        /**
         * Eight delays, from 30 up to 2400, converted from Int to Long before being given to
         * CustomSchedule.
         */
        private val timeouts =
            CustomSchedule(
                intArrayOf(
                    30,
                    60,
                    300,
                    300,
                    600,
                    1800,
                    1800,
                    2400,
                )
                    .map { it.toLong() })
    }

    private val bridge = SessionHolder(this)

    override val jsObject: Any get() = bridge
}
