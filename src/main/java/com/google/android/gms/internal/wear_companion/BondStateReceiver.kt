/*
 * Watches Bluetooth pairing-request and bond-state broadcasts for the device that a BondCreator is
 * bonding, and turns them into a result on a suspended continuation. A pairing request only marks
 * the creator's dialog as shown. Bond changes for other devices are ignored. A drop from BONDING
 * to NONE either retries through the creator with the same continuation or resumes with FAILURE.
 * BONDED resumes with SUCCESS, and BONDING cancels the creator's timeout job.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlinx.coroutines.CancellableContinuation

class BondStateReceiver
internal constructor(
  private val creator: BondCreator,
  private val callback: CancellableContinuation<SuccessOrFailure>,
) : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (BluetoothDevice.ACTION_PAIRING_REQUEST == intent.action) {
      logInfo(BondCreator.TAG) {
        "bondStateReceiver received pairing request, has dialog shown: ${creator.dialogHasShown}"
      }
      // Returns before any device check, so a pairing request for any device sets the flag.
      creator.dialogHasShown = true
      return
    }
    if (BluetoothDevice.ACTION_BOND_STATE_CHANGED != intent.action) {
      return
    }
    val device =
      intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        ?: return
    // creator.device must be set while this receiver is registered, because a null value here
    // throws.
    if (device.address != creator.device!!.device.address) {
      return
    }
    // A missing extra defaults to BOND_NONE, so a broadcast without a previous state is never
    // treated as a failed bonding attempt.
    val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
    val prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE)
    logInfo(BondCreator.TAG) { "bondStateReceiver received state: $state, previous state: $prevState" }
    when (state) {
      BluetoothDevice.BOND_NONE -> {
        // NONE reached from any state other than BONDING is ignored and leaves the continuation
        // suspended.
        if (prevState == BluetoothDevice.BOND_BONDING) {
          logWarning(BondCreator.TAG) { "bonding started but ended with bond state BOND_NONE" }
          if (creator.canRetry()) {
            logInfo(BondCreator.TAG) { "Retrying bond" }
            // The original continuation is handed on, so the retry resumes the same caller.
            creator.zzt(callback)
          } else {
            logInfo(BondCreator.TAG) { "Not retrying bond" }
            callback.resumeIfActive(SuccessOrFailure.FAILURE)
          }
        }
      }
      BluetoothDevice.BOND_BONDED -> {
        callback.resumeIfActive(SuccessOrFailure.SUCCESS)
      }
      BluetoothDevice.BOND_BONDING -> {
        creator.bondingTimeoutJob.cancel()
      }
    }
  }
}

/** Logs the message at INFO when loggable, split into chunks that fit a single logcat entry. */
private inline fun logInfo(tag: String, message: () -> String) {
  if (Log.isLoggable(tag, Log.INFO)) {
    for (chunk in message().chunked(4064 - tag.length)) {
      Log.i(tag, chunk)
    }
  }
}

/** Logs the message at WARN when loggable, split into chunks that fit a single logcat entry. */
private inline fun logWarning(tag: String, message: () -> String) {
  if (Log.isLoggable(tag, Log.WARN)) {
    for (chunk in message().chunked(4064 - tag.length)) {
      Log.w(tag, chunk)
    }
  }
}
