/*
 * Turns an OutcomeReceiver outcome into a Result2 passed to the bridge's ResultCallback, so
 * reflective CDM calls can report completion.
 */
package com.google.android.gms.internal.wear_companion

import android.os.OutcomeReceiver
import cdm.CompanionDeviceManagerBridge
import result.Result2

/**
 * A simple OutcomeReceiver that passes a result to a [CompanionDeviceManagerBridge.ResultCallback]
 */
class OutcomeReceiverAdapter(
  private val callback: CompanionDeviceManagerBridge.ResultCallback
) : OutcomeReceiver<Unit, Exception> {
  override fun onError(exception: Exception) {
    callback.onCompletion(Result2.failure(exception))
  }

  /**
   * The incoming value is ignored, and success always carries Unit, even when null is passed.
   */
  override fun onResult(result: Unit?) {
    callback.onCompletion(Result2.success(Unit))
  }
}
