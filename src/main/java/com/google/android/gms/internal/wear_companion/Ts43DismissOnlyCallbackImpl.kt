package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.esim.provisioning.odsa.webview.Ts43JsInterface
import esim.flow.Ts43JsWebViewCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/**
 * [Ts43JsWebViewCallback] whose JS object only lets the user dismiss the flow.
 *
 * This is a simple implementation that returns the same [Ts43DismissOnlyJsBridge] instance from
 * [jsObject].
 */
class Ts43DismissOnlyCallbackImpl(
  internal val eventChannel: SendChannel<Any?>,
  internal val coroutineScope: CoroutineScope,
) : Ts43JsWebViewCallback() {
  internal companion object {
    @JvmStatic
    val logTags: Array<String> =
      TagValidator.makeTagPair(LogTag.getWebViewTag(), "[Ts43DismissOnlyCallback]")

    @JvmStatic
    fun getCoroutineScope(callback: Ts43DismissOnlyCallbackImpl): CoroutineScope = callback.coroutineScope
  }

  /**
   * Created once and given `this`, so the bridge reaches eventChannel and coroutineScope through
   * this instance.
   */
  private val jsInterface: Ts43JsInterface = Ts43JsBridge(this)

  /**
   * Every read returns that one bridge object, never a new one.
   */
  override val jsObject: Any
    get() = jsInterface
}
