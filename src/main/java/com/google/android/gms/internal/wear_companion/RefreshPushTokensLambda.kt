/*
 * Refreshes push tokens for one iccid in a fixed sequence that returns at the first failure,
 * logging an error each time. Device info must be present and pass the profile-info check. The
 * visible profiles and device info are then combined into profile info, turned into a profile
 * state and run through the download lock manager with no activation request. Only a non-pending
 * result leads to a profile sync request, whose status code must be 1000 to count as success.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

// Refresh the push token for the given iccid.
private class RefreshPushTokensLambda(
    private val manager: EsimSetupController,
    private val iccid: String,
) {
    suspend fun refresh() {
        val deviceInfo = manager.esimCommunicator.getDeviceInfo(iccid)
        if (deviceInfo == null || !manager.invokeIsValidProfileInfo(deviceInfo)) {
            val tag = EsimLogger.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Cannot refresh push tokens due to missing device info: $deviceInfo"
                    .chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
            return
        }
        val profiles = manager.invokeListVisibleProfiles(iccid)
        val profileInfo = manager.buildProfileInfo(deviceInfo, profiles)
        val profileState = manager.invokeCreateProfileState(iccid, profileInfo)
        val logEnum = manager.getDownloadLockManager().runOperation(profileState, null)
        if (logEnum is EuiccPending) {
            val tag = EsimLogger.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "refreshPushTokens aborted due to ODSA failure."
                    .chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
            return
        }
        val subscriptionResponse = manager.invokeRequestProfileSync(profileInfo)
        // A null response makes statusCode null, which also differs from 1000 and is logged as a
        // failure.
        val statusCode = (subscriptionResponse?.statusCode)
        if (statusCode != 1000) {
            val tag = EsimLogger.getTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "Failed to refresh push token: $iccid"
                    .chunked(4064 - tag.length)
                    .forEach { Log.e(tag, it) }
            }
        }
        return
    }
}
