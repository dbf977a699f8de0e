/*
 * Refreshes a bridged TelecomCall when Telecom reports a change. Each callback looks the call up
 * in callStates, stores a fresh wrapper and passes it to callClient.release; calls not in the map
 * are ignored. Detail changes set contactInfoPending true, state changes false.
 */
package com.google.android.libraries.wear.companion.calling.service

import android.telecom.Call

/** Handles telecom call state updates. */
internal class CallStateCallback(private val service: BridgingInCallService) : Call.Callback() {
  override fun onDetailsChanged(call: Call, details: Call.Details) {
    service.callStates[call]?.let {
      it.contactInfoPending = true
      it.telecomCall = service.callWrapperFactory.create(call)
      service.callClient.release(it)
    }
  }

  override fun onStateChanged(call: Call, state: Int) {
    service.callStates[call]?.let {
      it.contactInfoPending = false
      it.telecomCall = service.callWrapperFactory.create(call)
      service.callClient.release(it)
    }
  }
}
