/*
 * Web view callback whose jsObject is a Ts43V6JsDispatcher, built once around this instance. The
 * companion gives static access to the event channel, coroutine scope and shared log tags. The
 * event lambdas in this package use them to report results.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
import esim.flow.Ts43V6JsWebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

class Ts43V6JsWebViewCallbackImpl(
    internal val eventChannel: SendChannel<Any>,
    private val coroutineScope: CoroutineScope,
) : Ts43V6JsWebViewCallback() {
    private val jsInterface: Ts43V6JsInterface = Ts43V6JsDispatcher(this)

    override val jsObject: Any
        get() = jsInterface

    companion object {
        private val logTags: Array<String> =
            TagValidator.makeTagPair(LogTag.getWebViewTag(), "[Ts43V6JsWebViewCallbackImpl]")

        @JvmStatic
        fun getCoroutineScope(callback: Ts43V6JsWebViewCallbackImpl): CoroutineScope = callback.coroutineScope

        @JvmStatic
        fun getEventChannel(callback: Ts43V6JsWebViewCallbackImpl): SendChannel<Any> = callback.eventChannel

        @JvmStatic
        fun getLogTags(): Array<String> = logTags
    }
}
