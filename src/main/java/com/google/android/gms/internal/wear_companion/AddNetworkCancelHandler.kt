/*
 * Invoked with the cancellation cause, which may be null and is ignored, it logs a warning and
 * unregisters the listener from the add-network message path.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class AddNetworkCancelHandler(
  private val service: WifiSetupController,
  private val listener: AddNetworkMessageListener,
) : (Throwable?) -> Unit {

  override fun invoke(cause: Throwable?) {
    val tag = WifiConnectionLog.tag()
    if (Log.isLoggable(tag, Log.WARN)) {
      "Add Network Cancelled - unregistering listener".chunked(4064 - tag.length).forEach {
        Log.w(tag, it)
      }
    }
    service.messageClientReceiver.removeListener(WifiMessagePaths.ADD_NETWORK.path, listener)
  }
}
