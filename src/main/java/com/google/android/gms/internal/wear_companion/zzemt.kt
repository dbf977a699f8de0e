/*
 * Builds, only when invoked, one line of text naming the watch and whether the flow is phone
 * switching.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice

internal class zzemt(
  val zza: BluetoothDevice,
  val zzb: Boolean
) : () -> String {
  override fun invoke(): String =
    "createSetupEngineBuilder, " +
      "watch: " +
      zza +
      ", " +
      "isPhoneSwitching: " +
      zzb
}
