/*
 * For one paired watch, logs a push-token refresh line when the connector's tag allows INFO. It
 * then registers with the connector's ODSA manager for the watch's peer ID, passing null as the
 * callback.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class RefreshRegistrationCoroutine(
  private val watch: PairedWatch,
  private val pushConnector: PushConnectorImpl,
) {
  suspend fun refreshRegistration() {
    val peerId = watch.peerId
    val tags = pushConnectorLogTags()
    if (Log.isLoggable(tags[0], Log.INFO)) {
      val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
      // Long messages are logged in chunks
      for (chunk in "Refresh push token for watch $peerId".chunked(chunkSize)) {
        Log.i(tags[0], tags[1] + " " + chunk)
      }
    }
    pushConnector.odsaManager.registerCallback(peerId, null)
  }
}
