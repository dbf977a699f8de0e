package com.google.android.gms.internal.wear_companion

/** Waits for the bond result, reports it and always unregisters the bond state receiver. */
private class CreateBondUnregisterLambda(private val creator: BluetoothBondCreator) {

  suspend operator fun invoke() {
    try {
      val success = creator.awaitBond()
      creator.emitResult(success)
    } finally {
      creator.context.unregisterReceiver(creator.bondStateReceiver)
    }
  }
}
