/*
 * Initializes ODSA for a peer device. It reads and validates device info for the eid, combines it
 * with the visible profiles, and starts the ODSA flow with the retry limit. Each outcome maps to a
 * single event returned to the caller.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

internal class InitForPeerLambda(
    private val manager: EsimSetupController,
    private val eid: String,
    private val retryLimit: Int
) {
  suspend fun invokeSuspend(): EsimEvent {
        val profileInfo = manager.esimCommunicator.readDeviceInfo(eid)
        if (profileInfo == null || !manager.invokeIsValidProfileInfo(profileInfo)) {
          val tag = LogTag.getOdsaTag()
          if (Log.isLoggable(tag, Log.ERROR)) {
            ("Cannot initialize ODSA due to invalid device info: " + profileInfo)
                .chunked(4064 - tag.length)
                .forEach { Log.e(tag, it) }
          }
          // Missing or invalid device info returns here, before any profile listing or flow start.
          return EuiccTimedOut
        }
        val finalInfo = manager.buildProfileInfo(profileInfo,
            manager.invokeListVisibleProfiles(eid) as List<Profile?>)
        val initResponse = manager.invokeStartOdsaFlow(eid, finalInfo, retryLimit) as InitResponse?
        return if (initResponse?.resultCode == ResultCode.SUCCESS) {
          // A SUCCESS code yields EuiccUnavailable, and a null response or any other code yields
          // EuiccPending.
          EuiccUnavailable
        } else {
          val tag = LogTag.getOdsaTag()
          if (Log.isLoggable(tag, Log.ERROR)) {
            "Failed to initialize ODSA parameters"
                .chunked(4064 - tag.length)
                .forEach { Log.e(tag, it) }
          }
          EuiccPending
        }
      }
}
