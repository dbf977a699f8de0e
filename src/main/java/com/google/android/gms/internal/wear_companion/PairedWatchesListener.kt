/*
 * Handles the paired-watch list for PushTokenManager. On success, each watch already on Bluetooth
 * starts a sync at once. Each other watch gets a connection subscription, stored by peer id. The
 * manager's paired-watch subscription is then disposed. A failed result does nothing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.ConnectionState
import kotlin.jvm.internal.Lambda
import results.ApiResult
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class PairedWatchesListener(val manager: PushTokenManager) : Lambda<Unit>(1),
  (ApiResult<List<PairedWatch>>) -> Unit {
  override fun invoke(result: ApiResult<List<PairedWatch>>) {
    val value = result.value
    with(manager) {
      if (result.isSuccess) {

        for (peer in (value as List<PairedWatch>)) {
          if (peer.isConnected().currentValue == ConnectionState.BLUETOOTH) {
            startPeerSync(peer)
          } else {
            val subscription =
              peer.isConnected().subscribe(PeerConnectionListener(this@with, peer))
            subscriptions.put(peer.peerId, subscription)
          }
        }
        pairedWatchesSubscription?.dispose()
      }
    }
  }
}
