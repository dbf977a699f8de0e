package esim.flow

import kotlinx.coroutines.channels.SendChannel

/** Gives a carrier web page its JavaScript bridges; each sends the page's events to the channel. */
interface CallbackProvider {
  /** The bridges to add to the page, or null when the carrier has none. */
  fun getInterfaces(channel: SendChannel<Any?>): List<JsInterface>?

  /** A bridge object and the name the page reaches it by. */
  class JsInterface(val obj: Any, val name: String)
}
