package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import webview.WebViewCallback

/**
 * The web page callback of an MVS carrier (one provisioned through its own service app): like the
 * Ericsson and Samsung ones, its bridge is one object bound to this callback.
 */
class MvsWebViewCallback(
  internal val eventChannel: SendChannel<Any?>,
  internal val coroutineScope: CoroutineScope,
) : WebViewCallback() {
  private val bridge = MvsBridge(this)

  override val jsObject: Any
    get() = bridge

  /** The JavaScript bridge of an MVS carrier's page. */
  class MvsBridge internal constructor(internal val callback: MvsWebViewCallback)
}
