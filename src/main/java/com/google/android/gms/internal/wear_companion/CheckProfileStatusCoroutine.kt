/*
 * Logs a status-check line for one paired watch when the connector's tag allows INFO. It then asks
 * the connector's ODSA manager to download a profile for that watch's peer ID, passing the
 * activation channel, the non-primary ICCID profile flow and four null arguments.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class CheckProfileStatusCoroutine(
  private val watch: PairedWatch,
  private val pushConnector: PushConnectorImpl,
) {
  suspend fun checkProfileStatus() {
    val peerId = watch.peerId
    val tags = pushConnectorLogTags()
    if (Log.isLoggable(tags[0], Log.INFO)) {
      val chunkSize = 4064 - tags[1].length - 1 - tags[0].length
      // Long messages are logged in chunks
      for (chunk in "Check profile status for watch $peerId".chunked(chunkSize)) {
        Log.i(tags[0], tags[1] + " " + chunk)
      }
    }

    pushConnector.odsaManager.downloadProfile(
      peerId,
      pushConnector.activationEventChannelProvider.channel,
      pushConnector.nonPrimaryIccidsEventChannelProvider.profileFlow,
      null, null, null, null,
    )
  }
}
