/*
 * Starts a Bluetooth re-pairing for a paired watch and reports the outcome through a state store.
 * Emulators and watches without a MAC address are rejected at once: a warning is logged and a
 * failed RePairResult is published. Otherwise, the address is resolved to a wrapped remote device
 * and a pairing flow is requested with the default timeout in milliseconds. A subscribed
 * PairingResultHandler then publishes the result.
 */
package com.google.android.libraries.wear.companion.watch.impl

import com.google.android.gms.internal.wear_companion.BluetoothDeviceWrapper
import com.google.android.gms.internal.wear_companion.StateStore
import kotlin.jvm.internal.Ref
import com.google.android.libraries.wear.companion.watch.PairedWatch
import pairedwatch.RePairResult

/** Instantiates a pairing flow and provides state updates on the result of that pairing. */
internal class RePairWatchAction(
  val watch: PairedWatch,
  val watchApi: WatchApiImpl,
  val callback: StateStore<RePairResult>,
) {

  suspend operator fun invoke() {
    val finalResult = Ref.ObjectRef<RePairResult>()
    when {
      watch.isEmulator() -> {
        watchApi.logger.warn(EmulatorRePairUnsupportedMessage)
        finalResult.element = RePairResult(success = false)
        callback.setValue(finalResult.element)
      }
      // The emulator check runs first, so an emulator that has no address still gets only the
      // emulator warning.
      !watch.macAddress.isPresent -> {
        watchApi.logger.warn(NoBluetoothAddressMessage(watch))
        finalResult.element = RePairResult(success = false)
        callback.setValue(finalResult.element)
      }
      else -> {
        val remoteDevice: BluetoothDeviceWrapper =
          watchApi.bluetoothAdapter.getRemoteDevice(watch.macAddress.get())
            .let(BluetoothDeviceWrapper::wrap)
        val pairingFlow =
          watchApi.bluetoothBondCreator.zzf(remoteDevice, WatchApiImpl.DEFAULT_TIMEOUT.inWholeMilliseconds)
        pairingFlow.subscribe(PairingResultHandler(finalResult, callback))
      }
    }
  }
}
