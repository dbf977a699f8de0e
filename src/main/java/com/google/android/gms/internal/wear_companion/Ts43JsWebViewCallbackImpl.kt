/*
 * Gives a webview a JS object built from this callback; the callback lambdas send their flow
 * events on eventChannel, and the companion exposes coroutineScope.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
import esim.flow.Ts43JsWebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * Implementation of [Ts43JsWebViewCallback].
 *
 * This is a simple implementation that returns the same [Ts43JsDispatcher] instance from
 * [jsObject].
 */
class Ts43JsWebViewCallbackImpl(
  internal val eventChannel: SendChannel<Any?>,
  internal val coroutineScope: CoroutineScope,
) : Ts43JsWebViewCallback() {
  internal companion object {
    /**
     * The callback lambdas use index 0 as the log tag and index 1 as the message prefix.
     */
    @JvmStatic
    val logTags: Array<String> =
      TagValidator.makeTagPair(LogTag.getWebViewTag(), "[Ts43JsWebViewCallbackImpl]")

    @JvmStatic
    fun getCoroutineScope(callback: Ts43JsWebViewCallbackImpl): CoroutineScope = callback.coroutineScope
  }

  /**
   * Built once from this instance, so every read of jsObject returns the same object.
   */
  private val jsInterface: Ts43JsInterface = Ts43JsDispatcher(this)

  override val jsObject: Any
    get() = jsInterface
}
