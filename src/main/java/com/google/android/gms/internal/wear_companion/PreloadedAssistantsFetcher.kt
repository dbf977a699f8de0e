/*
 * Watches setup step changes and, once per setup run, asks the watch over the message channel for
 * its preloaded assistant list. The parsed list is stored in the shared setup state. onStepUpdate
 * acts as a gate: a null step resets every flag, while phone switching, a set orientation, a
 * missing capability or an unusable assistant app mark the run as done without fetching. The fetch
 * waits for a step that comes after a watch connection step. It then runs on the main dispatcher
 * with up to three tries.
 */
package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import com.google.android.libraries.wear.companion.setup.SetupEngine.SetupStepChange
import com.google.android.libraries.wear.companion.setup.StepType
import com.google.android.libraries.wear.companion.setup.WatchConnectionSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Fetches preloaded assistant setup info from watch */
class PreloadedAssistantsFetcher(
    private val packageManager: PackageManager,
    private val setupState: SetupState,
    private val messageClientSender: MessageSender,
    private val mainCoroutineDispatcher: MainDispatcherHolder,
) : SetupEventHandler {
    private var hasConnectionStep: Boolean = false
    /**
     * Cached result of the app check; null means the app has not yet been checked in this run.
     */
    private var agsaAvailable: Boolean? = null
    /**
     * True once the run needs no more attempts, either after a response or after any stop
     * condition. Only a null step clears it.
     */
    private var fetched = false
    private var fetchJob: Job? = null
    private val LOGGER = PreloadedAssistantsLogger.getLogger()

    /**
     * A malformed payload is logged and dropped, leaving the setup state unchanged while fetched
     * is already true.
     */
    private fun storePreloadedAssistants(bytes: ByteArray) {
        try {
            val assistants = PreloadedAssistantList.parseFrom(bytes).assistants
            setupState.setPhoneNumbers(assistants)
            LOGGER.info { "preloaded assistants: $assistants" }
        } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
            LOGGER.error(e) { "Invalid protobuf." }
        }
    }

    /** Monitor states to schedule a rpc to fetch preloaded assistants */
    override fun onStepUpdate(change: SetupStepChange) {
        LOGGER.info { "onStepChanged: $change, isFetched: $fetched" }

        val currentState = change.currentStep
        if (currentState == null) {
            LOGGER.info { "Reset because setup completed" }
            fetchJob?.cancel()
            fetched = false
            hasConnectionStep = false
            agsaAvailable = null
            return
        }

        if (fetched) {
            return
        }

        if (setupState.isPhoneSwitching) {
            LOGGER.info { "Stopped because of phone switching." }
            fetched = true
            return
        }

        if (setupState.isOrientationSet) {
            LOGGER.info { "Stopped because supervised account transferred." }
            fetched = true
            return
        }

        setupState.loadSetupCapabilities()

        // The setup capability is only checked once the connection step was seen
        if (hasConnectionStep && !setupState.hasPreloadedAssistant) {
            LOGGER.info { "Stopped because setup capability absent." }
            fetched = true
            return
        } else if (!hasConnectionStep) {
            // Example: steps A, connection, B. A only logs, the connection step sets the flag and
            // returns, and B is the first update that reaches the capability check.
            if (currentState is WatchConnectionSetupStep) {
                hasConnectionStep = true
                LOGGER.info { "Has connection step. Setup capability will be checked." }
            } else {
                LOGGER.info { "Setup capability not available yet." }
            }
            return
        }

        if (agsaAvailable == null) agsaAvailable = packageManager.isAgsaEnabledAndSupported

        // Stop fetching if agsa is not available
        if (agsaAvailable == false) {
            LOGGER.info { "Stopped because agsa not available, version: ${packageManager.agsaVersionName}" }
            fetched = true
            return
        }

        // An unfinished job means an earlier update already started the fetch, so no second job is
        // launched.
        if (fetchJob?.isCompleted == false) {
            LOGGER.info { "Skipped due to active job running" }
            return
        }
        LOGGER.info { "Start getting preloaded assistants" }
        val peerId = setupState.watch.peerId
        fetchJob =
            CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
                // Allow 3 attempts
                (1..3).forEach { attempt ->
                    val response: ByteArray? =
                        messageClientSender.sendMessageSuspend(peerId, PreloadedAssistantsPath.PRELOADED_ASSISTANTS.path)
                    // A null response is retried. After three nulls fetched stays false, so the
                    // next step update starts a new job.
                    if (response != null) {
                        fetched = true
                        storePreloadedAssistants(response)
                        return@launch
                    }
                    // Attempt 1 logs "time"; attempts 2 and 3 log "times".
                    LOGGER.info { "response null for $attempt ${if (attempt == 1) "time" else "times"}" }
                }
                LOGGER.info { "failed loading watch preloaded assistants" }
            }
    }

    /**
     * Returns true exactly when GOOGLE_ASSISTANT is among the given steps, and logs the result.
     */
    override fun hasCompleted(setupSteps: Set<StepType>): Boolean {
        return (StepType.GOOGLE_ASSISTANT in setupSteps).also { appliesToThisFlow -> LOGGER.info { "applies to this flow: $appliesToThisFlow" } }
    }
}
