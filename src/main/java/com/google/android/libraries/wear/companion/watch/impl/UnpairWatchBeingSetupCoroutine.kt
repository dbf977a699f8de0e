/*
 * Unpairs a device during setup. A device without a name gets a warning and nothing more.
 * Otherwise, a paired watch with the same address is unpaired without a reboot and awaited, and an
 * unmatched device is passed to unpairWatchController.zzc.
 */
package com.google.android.libraries.wear.companion.watch.impl

import android.bluetooth.BluetoothDevice

internal class UnpairWatchBeingSetupCoroutine(
  private val device: BluetoothDevice,
  private val api: WatchApiImpl,
) {

  suspend operator fun invoke() {
    val deviceName = device.name
    val deviceAddress = device.address

    if (deviceName == null) {
      api.logger.warn(BluetoothNameNullMessage)
      return
    }

    api.logger.info { "Unpairing watch: $deviceAddress" }

    // A null currentValue or getOrNull leaves watch null, which takes the controller branch below.
    val watch =
      api.getPairedWatchesState().currentValue
        ?.getOrNull()
        ?.find { it.macAddress.orNull() == deviceAddress }

    if (watch != null) {
      api
        .unpairWatch(watch, /* rebootWatch= */ false)
        .await()
    } else {
      // deviceAddress!! throws NullPointerException if the device reports no address.
      api.unpairWatchController.zzc(
        deviceName,
        deviceAddress!!
      )
    }
  }
}
