/*
 * Unpairs one watch and reports the result. The controller call depends on whether the watch is an
 * emulator. It then checks up to three times, one second apart, whether the peerId has left
 * watchesByNodeId, warning on each miss and once more if it never leaves. Finally it broadcasts
 * ACTION_WATCH_UNPAIRED so the paired-watches receiver refreshes the watch API, and stores the
 * controller result in resultObservable even if the watch still appears.
 */
package com.google.android.libraries.wear.companion.watch.impl

import android.content.Intent
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.gms.internal.wear_companion.WatchModel
import pairing.BooleanResult
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class UnpairWatchCoroutine(
  private val watch: WatchModel,
  private val api: WatchApiImpl,
  private val rebootWatch: Boolean,
  private val startWifiSetupOnWatch: Boolean,
  private val showWatchFace: Boolean,
  private val resultObservable: StateStore<BooleanResult>,
) {

  suspend operator fun invoke() {
    val result =
      if (!watch.isEmulator()) {
        api.unpairWatchController.zzd(
          watch,
          rebootWatch,
          startWifiSetupOnWatch,
          showWatchFace
        )
      } else {
        api.unpairWatchController.zzb(
          watch.displayName,
          watch.peerId,
        )
      }

    // Wait for the watch to be removed from the paired watches.
    var counter = 1
    // counter takes the values 1, 2 and 3: a watch still present at every check gives warnings 1
    // to 3 after about three seconds of delay.
    while (counter < 4) {
      delay(1.seconds)
      api.awaitReady()
      if (!api.watchesByNodeId.containsKey(watch.peerId)) break
      api.logger.warn(ConfigDelayMessage(counter))
      counter++
    }
    // Checked again after the loop, because leaving the loop does not by itself tell whether
    // removal succeeded.
    if (api.watchesByNodeId.containsKey(watch.peerId)) {
      api.logger.warn(ConnectionConfigExistsMessage)
    }

    // Inform the WatchApi of the change in watches to update its output flows.
    api.context.sendBroadcast(
      Intent(
          api.context,
          PairedWatchesBroadcastReceiver::class.java,
        )
        .setAction(PairedWatchesBroadcastReceiver.ACTION_WATCH_UNPAIRED)
    )

    api.logger.info { "Finished unpairing ${watch.peerId}: $result" }
    // Set last, so observers see the result only after the broadcast has been sent.
    resultObservable.setValue(result)
  }
}
