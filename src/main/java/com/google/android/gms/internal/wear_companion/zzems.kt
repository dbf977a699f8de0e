/*
 * Puts the watch, model ID, pairing flag and pairing data into one line of text when invoked.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice

internal class zzems(
  val zza: BluetoothDevice,
  val zzb: String,
  val zzc: Boolean,
  val zzd: ByteArray?,
) : () -> String {
  /**
   * The nullable byte array prints through its default toString, not its bytes.
   */
  override fun invoke(): String =
    "Device to setup: $zza. " +
      "FP Model ID: $zzb. " +
      "Needs pairing: $zzc. " +
      "Pairing data: $zzd."
}
