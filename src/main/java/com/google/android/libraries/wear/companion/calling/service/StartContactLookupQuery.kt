/*
 * Runs the contact query and records its result in callInfo. If the call is still in callStates,
 * it attaches the result, sets contactInfoPending and releases the TelecomCall. Otherwise the
 * result is dropped.
 */
package com.google.android.libraries.wear.companion.calling.service

import android.telecom.Call
import calling.telecom.ContactLookupResult
import com.google.android.gms.internal.wear_companion.ValidationResult

internal suspend fun BridgingInCallService.startContactLookupQuery(
  call: Call,
  callInfo: ContactLookupResult
) {
  val lookupResult = contactLookUpQuery.tryStartQuery(call, queryContentResolver) as ValidationResult
  callInfo.queryResult = lookupResult
  callStates[call]?.let {
    it.contactLookupResult = callInfo
    it.contactInfoPending = true
    callClient.release(it)
  }
}
