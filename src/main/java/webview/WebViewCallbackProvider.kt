package webview

import esim.flow.CallbackProvider
import kotlinx.coroutines.channels.SendChannel

/**
 * A carrier web page's callbacks (their JavaScript bridges), added to the page under the name of
 * the bridge's interface (Ts43JsInterface, Ts43V6JsInterface, ...) or, for a bridge without one,
 * of its class.
 */
interface WebViewCallbackProvider : CallbackProvider {
  /** The callbacks for the page, or null when the carrier has none. */
  fun getCallbacks(channel: SendChannel<Any?>): List<WebViewCallback>?

  override fun getInterfaces(channel: SendChannel<Any?>): List<CallbackProvider.JsInterface>? =
    getCallbacks(channel)?.map { callback ->
      val bridge = callback.jsObject
      val name = bridge.javaClass.interfaces.firstOrNull()?.simpleName ?: bridge.javaClass.simpleName
      CallbackProvider.JsInterface(bridge, name)
    }
}
