/*
 * Waits for one watch to reach a Bluetooth connection. It then starts that watch's sync and
 * disposes its stored subscription. Other states do nothing.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.ConnectionState
import kotlin.jvm.internal.Lambda
import com.google.android.libraries.wear.companion.watch.PairedWatch

internal class PeerConnectionListener(val manager: PushTokenManager, val peer: PairedWatch) :
  Lambda<Unit>(1), (ConnectionState) -> Unit {
  override fun invoke(state: ConnectionState) {
    if (state == ConnectionState.BLUETOOTH) {
      manager.startPeerSync(peer)
      manager.subscriptions.get(peer.peerId)?.dispose()
    }
  }
}
