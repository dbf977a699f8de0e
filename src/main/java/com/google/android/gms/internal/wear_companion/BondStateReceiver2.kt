/*
 * Listens for bond state broadcasts and completes a waiting coroutine once the owner's device has
 * no bond. Broadcasts for other devices are ignored by comparing addresses. Each matching
 * broadcast is logged. Only BOND_NONE resumes the continuation with success and unregisters this
 * receiver.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CancellableContinuation

class BondStateReceiver2 internal constructor(
  private val owner: BluetoothWatchPairingStep,
  private val continuation: CancellableContinuation<SuccessOrFailure>
) :
  BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
    if (device != null && device.address == owner.device.device.address) {
      // If the broadcast lacks the bond state extra, the value defaults to BOND_NONE, so it counts
      // as removed.
      val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
      WatchPairingSetupConstants.logger.debug(BondStateReceivedMessage(bondState))
      if (bondState == BluetoothDevice.BOND_NONE) {
        WatchPairingSetupConstants.logger.info(BondNoneMessage)
        // If the continuation was already cancelled, this resume is dropped, and
        // IgnoreErrorCallback discards the cancellation cause.
        continuation.resume(SuccessOrFailure.SUCCESS, IgnoreErrorCallback)
        context.unregisterReceiver(this)
      }
    }
  }
}
