package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43V6JsInterface
import esim.flow.Ts43V6JsWebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * [Ts43V6JsWebViewCallback] whose JS object only lets the user dismiss the flow.
 *
 * This is a simple implementation that returns the same [Ts43V6DismissOnlyJsBridge] instance from
 * [jsObject].
 */
class Ts43V6DismissOnlyCallbackImpl(
  internal val eventChannel: SendChannel<Any?>,
  internal val coroutineScope: CoroutineScope,
) : Ts43V6JsWebViewCallback() {
  internal companion object {
    @JvmStatic
    val logTags: Array<String> =
      TagValidator.makeTagPair(LogTag.getWebViewTag(), "[Ts43V6DismissOnlyCallback]")

    @JvmStatic
    fun getCoroutineScope(callback: Ts43V6DismissOnlyCallbackImpl): CoroutineScope = callback.coroutineScope
  }

  /**
   * Created once and given `this`, so the bridge reaches eventChannel and coroutineScope through
   * this instance.
   */
  private val jsInterface: Ts43V6JsInterface = Ts43V6JsBridge(this)

  /**
   * Every read returns that one bridge object, never a new one.
   */
  override val jsObject: Any
    get() = jsInterface
}
