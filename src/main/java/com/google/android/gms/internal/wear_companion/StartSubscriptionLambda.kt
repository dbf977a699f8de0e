/*
 * Runs the start-subscription step of an eSIM flow and maps the server's result code to a flow
 * event. It snapshots the profile for the iccid and runs it through the download lock manager
 * first, returning early if that reports EuiccPending. Only then does it request eUICC info with
 * an AuthToken built from the eid. Some result codes also start provisioning or a profile download
 * through the controller, handing on both send channels. In those cases this method returns
 * EuiccUnavailable, EuiccDenied or EuiccInProgress itself.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierType
import kotlinx.coroutines.channels.SendChannel

/**
 * Starts a new subscription.
 */
internal class StartSubscriptionLambda(
    private val manager: EsimSetupController,
    private val iccid: String,
    private val activationRequest: ConfigHolder?,
    private val eid: String?,
    private val updatedProfile: SendChannel<EsimFlowEvent>,
    private val profileState: SendChannel<EsimFlowEvent>,

    ) {
    suspend fun start(): EsimFlowEvent {
        val platformTokens = AuthToken()
        // The eid fills both token fields; a null eid leaves profileName null.
        platformTokens.token = eid ?: ""
        platformTokens.profileName = eid
        val identifier = manager.invokeBuildProfileSnapshot(this.iccid)
        val logEnum = manager.getDownloadLockManager().runOperation(identifier, this.activationRequest)
        if (logEnum is EuiccPending) {
            return logEnum
        }
        val response = manager.invokeRequestEuiccInfo(platformTokens)
        // A missing response is logged as an error and reported as EuiccPending.
        if (response == null) {
            val failureTag = EsimLogger.getTag()
            if (Log.isLoggable(failureTag, Log.ERROR)) {
                "Start subscription failed".chunked(4064 - failureTag.length).forEach { Log.e(failureTag, it) }
            }
            return EuiccPending
        }
        // This is built before logging and the switch; it may be null, and codes 1001 and 1003
        // then fall back to EuiccDenied.
        val platformRequest = manager.buildPlatformRequest(response.webViewData, response.resultCode)
        val tag = EsimLogger.getTag()
        if (Log.isLoggable(tag, if (DebugLoggingFlag.isEnabled()) Log.DEBUG else Log.INFO)) {
            "Start subscription response: ${response.resultCode}"
                .chunked(4064 - tag.length)
                .forEach { Log.d(tag, it) }
        }
        return when (response.resultCode) {
            // Provisioning is started only when the carrier config's entitlement type is Ericsson,
            // using the Ericsson web-view timeouts. For any other carrier nothing is started, and
            // the result is EuiccUnavailable either way.
            1007 -> {
                val webViewClientInfo = CarrierType.Ericsson
                val esimSetupConfigBuilder = manager.carrierConfig
                if (esimSetupConfigBuilder.entitlementType == webViewClientInfo) {
                    val timeouts = EricssonWebViewCallback.getTimeouts()
                    manager.invokeInProvisioningId(
                        this.iccid,
                        updatedProfile,
                        profileState,
                        timeouts,
                        activationRequest = activationRequest
                    )
                }
                EuiccUnavailable
            }
            2001 -> {
                // An errorCode of "403" maps to EuiccCompleted; any other code, or missing
                // errorInfo, maps to EuiccDenied.
                val responseData = response.errorInfo
                return if (responseData?.errorCode == "403") {
                     EuiccCompleted
                } else {
                    EuiccDenied
                }
            }
            3010 -> {
                // NotEligibleEvent and AuthenticationErrorEvent receive the platform request even
                // when it is null.
                return NotEligibleEvent(platformRequest)
            }
            4001 -> {
                return EuiccDenied
            }
            3001 -> {
                return AuthenticationErrorEvent(platformRequest)
            }
            3002 -> {
                return EuiccCancelled
            }
            1001 -> {
                return if (platformRequest != null) {
                    UserAuthenticationEvent(platformRequest)
                } else {
                    EuiccDenied
                }
            }
            // Codes 1002 and 1005 start provisioning without a timeouts argument and still return
            // EuiccUnavailable.
            1002, 1005 -> {
                manager.invokeInProvisioningId(
                    this.iccid,
                    updatedProfile,
                    profileState,
                    activationRequest = activationRequest
                )
                return EuiccUnavailable
            }
            1003 -> {
                return if (platformRequest != null) {
                     SubscriptionWebViewEvent(platformRequest)
                } else {
                    EuiccDenied
                }
            }
            1004 -> {
                // Installed profiles are matched by iccid against the response's download info. If
                // getInstalledProfiles returns null, no match is found and the download goes
                // ahead.
                val builtProfile = manager.esimCommunicator.getInstalledProfiles(this.iccid)
                val response2 = response.downloadInfo
                val existingProfileInfoFromPartner = builtProfile?.find { profileInfo -> profileInfo.iccid == response2?.iccid}
                if (existingProfileInfoFromPartner != null) {
                    val installedTag = EsimLogger.getTag()
                    if (Log.isLoggable(installedTag, if (DebugLoggingFlag.isEnabled()) Log.DEBUG else Log.INFO)) {
                        "Profile already installed"
                            .chunked(4064 - installedTag.length)
                            .forEach { Log.d(installedTag, it) }
                    }
                    return EuiccUnavailable
                }
                val downloadResult =  manager
                    .invokeHandleDownloadInfo(
                        this.iccid,
                        response2,
                        this.updatedProfile,
                        this.profileState,
                        this.activationRequest
                    )
                // DownloadedProfileEvent maps to EuiccUnavailable and EuiccNotSupported to
                // EuiccDenied; any other download result maps to EuiccInProgress.
                if (downloadResult is DownloadedProfileEvent) {
                    return  EuiccUnavailable
                } else if (downloadResult is EuiccNotSupported) {
                    return EuiccDenied
                } else {
                    return EuiccInProgress.INSTANCE
                }

            }
            else -> {
                // The result is compared by identity with ResultCode.SUCCESS. For example, an
                // unlisted code 1000 with a SUCCESS result returns EuiccUnavailable, while the
                // same code with any other result is logged as an error and returns EuiccPending.
                if (response.result === ResultCode.SUCCESS) {
                    val successTag = EsimLogger.getTag()
                    if (Log.isLoggable(successTag, if (DebugLoggingFlag.isEnabled()) Log.DEBUG else Log.INFO)) {
                        ("Start subscription succeeded, result code = (" + response.resultCode.toString() + ")")
                            .chunked(4064 - successTag.length)
                            .forEach { Log.d(successTag, it) }
                    }
                    return EuiccUnavailable
                }
                val failureTag = EsimLogger.getTag()
                if (Log.isLoggable(failureTag, Log.ERROR)) {
                    ("Start subscription failed with code " + response.resultCode.toString())
                        .chunked(4064 - failureTag.length)
                        .forEach { Log.e(failureTag, it) }
                }
                return EuiccPending
            }
        }

    }
}
