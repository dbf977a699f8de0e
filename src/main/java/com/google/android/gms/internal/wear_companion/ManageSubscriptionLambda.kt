/*
 * Runs the change-subscription step of an eSIM flow and turns the server's result code into a flow
 * event. It first builds a profile snapshot for the iccid and runs it through the download lock
 * manager with the optional activation request. If that returns EuiccPending, it stops there.
 * Otherwise it calls change subscription with an AuthToken built from the profile name. A platform
 * request built from the response's web-view data is handed to the events that need one.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log

// Manages a subscription.
internal class ManageSubscriptionLambda(
    private val manager: EsimSetupController,
    private val iccid: String,
    private val activationRequest: ConfigHolder?,
    private val eid: String,
    private val profileName: String?,
) {
    suspend fun manage(): EsimFlowEvent {
        val platformTokens = AuthToken()
        platformTokens.token = profileName ?: ""
        platformTokens.profileName = profileName
        val identifier = manager.invokeBuildProfileSnapshot(iccid)
        val logEnum = manager.getDownloadLockManager().runOperation(identifier, activationRequest)
        if (logEnum is EuiccPending) {
            return logEnum
        }
        val response = manager.invokeChangeSubscription(eid, platformTokens)
        // A null response counts as a failed call and is reported as EuiccPending, not
        // EuiccDenied.
        if (response == null) {
            val failureTag = EsimLogger.getTag()
            // Messages are split into chunks of 4064 minus the tag length; for a 10-character tag
            // each Log.e call gets at most 4054 characters.
            if (Log.isLoggable(failureTag, Log.ERROR)) {
                "Change subscription failed".chunked(4064 - failureTag.length).forEach { Log.e(failureTag, it) }
            }
            return EuiccPending
        }
        val tag = EsimLogger.getTag()
        // Logging is allowed at DEBUG when the debug flag is on and at INFO otherwise, but the
        // message is always written with Log.d.
        if (Log.isLoggable(tag, if (DebugLoggingFlag.isEnabled()) Log.DEBUG else Log.INFO)) {
            "changeSubscription responded with ${response.resultCode}"
                .chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }
        // This may be null; codes 1001 and 1003 fall back to EuiccDenied when it is null.
        val platformRequest =
            manager.buildPlatformRequest(response.webViewData, response.resultCode)
        // Any code not listed below, for example 1000, yields EuiccPending.
        return when (response.resultCode) {
            1001 -> {
                if (platformRequest != null) {
                    UserAuthenticationEvent(platformRequest)
                } else {
                    EuiccDenied
                }
            }
            1003 -> {
                if (platformRequest != null) {
                    SubscriptionWebViewEvent(platformRequest)
                } else {
                    EuiccDenied
                }
            }
            // NotEligibleEvent and AuthenticationErrorEvent receive the platform request even when
            // it is null.
            3010 -> {
                NotEligibleEvent(platformRequest)
            }
            1004 -> {
                EuiccUnavailable
            }
            2001 -> {
                // An errorCode of "403" maps to EuiccCompleted; any other code, or missing
                // errorInfo, maps to EuiccDenied.
                val responseData = response.errorInfo
                if (responseData?.errorCode == "403") {
                    EuiccCompleted
                } else {
                    EuiccDenied
                }
            }
            4001 -> {
                EuiccDenied
            }
            3002 -> {
                EuiccCancelled
            }
            3001 -> {
                AuthenticationErrorEvent(platformRequest)
            }
            else -> EuiccPending
        }
    }
}
