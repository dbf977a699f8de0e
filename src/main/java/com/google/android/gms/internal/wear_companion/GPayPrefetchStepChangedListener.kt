/*
 * Starts a background prefetch of the pay pending intent for the watch, driven by setup step
 * changes. The fetched flag and prefetchJob are the shared state. A null current step cancels the
 * job and clears the flag. Otherwise, any of three setup-state conditions latches fetched and
 * stops further work. Once isBatteryOptimizationDisabled is true, a coroutine on the main
 * dispatcher waits for a non-zero Android Id, marks the account added, latches fetched and
 * requests the prefetch intent up to three times.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.SetupEngine
import com.google.android.libraries.wear.companion.setup.StepType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GPayPrefetchStepChangedListener constructor(
    private val setupStateInternal: SetupState,
    private val payController: GooglePayController,
    private val mainDispatcher: CoroutineDispatcher,
) : SetupEventHandler {
    private var prefetchJob: Job? = null
    private var fetched = false

    override fun onStepUpdate(change: SetupEngine.SetupStepChange) {
        SetupLogger.logger.debug { "onStepChanged: $change, isFetched: $fetched" }
        // A null current step means the flow has ended, and clearing fetched lets a later flow
        // prefetch again.
        if (change.currentStep == null) {
            SetupLogger.logger.debug { "Reset because setup completed" }
            prefetchJob?.cancel()
            fetched = false
            return
        }
        // Once fetched is true, every step change is ignored until the reset above.
        if (fetched) {
            return
        }
        when {
            setupStateInternal.isWifiConnected -> {
                SetupLogger.logger.debug { "Stopped because prefetch hasn't finished before pay step." }
                fetched = true
                return
            }

            setupStateInternal.isPhoneSwitching -> {
                SetupLogger.logger.debug { "Stopped because phone switching session is detected." }
                fetched = true
                return
            }

            setupStateInternal.isOrientationSet -> {
                SetupLogger.logger.debug { "Stopped because supervised account transferred." }
                fetched = true
                return
            }
        }
        SetupLogger.logger.debug {
            "Checking condition, currentStep: ${change.currentStep}, isAccountTransferred: ${setupStateInternal.isBatteryOptimizationDisabled}"
        }
        // A running job is never replaced, while a null or completed job lets this step change
        // start a new attempt.
        if (prefetchJob?.isCompleted == false) {
            SetupLogger.logger.debug { "Skipped due to active job running" }
            return
        }
        if (setupStateInternal.isBatteryOptimizationDisabled) {
            SetupLogger.logger.debug { "Start getting Android Id" }
            val watch =
                checkNotNull(setupStateInternal.nextStep) { "Watch should be available once account is transferred" }
            val peerId = watch.peerId
            prefetchJob = CoroutineScope(mainDispatcher).launch {
                val androidId = watch.getAndroidId().await()
                // Zero counts as no Android Id, so the job ends without latching fetched and a
                // later step change can start another attempt.
                val isAndroidIdAvailable = androidId != 0L
                SetupLogger.logger.debug { "Android Id available: $isAndroidIdAvailable" }
                if (isAndroidIdAvailable) {
                    setupStateInternal.setAccountAdded(true)
                    fetched = true
                    tryCachingOOBEPendingIntent(peerId)
                }
            }
        }
    }

    /**
     * Returns true whenever the given steps include GOOGLE_PAY, whatever their progress.
     */
    override fun hasCompleted(setupSteps: Set<StepType>): Boolean {
        val isContainsGpayStep = setupSteps.contains(StepType.GOOGLE_PAY)
        SetupLogger.logger.debug { "applies to this flow: $isContainsGpayStep" }
        return isContainsGpayStep
    }

    private suspend fun tryCachingOOBEPendingIntent(peerId: String) {
        var tries = 1
        // tries takes the values 1, 2 and 3, so the intent is requested at most three times. A
        // success breaks out early, and a failure is only logged.
        while (tries < 4) {
            val res = zzapq.zzb(payController.getPrefetchIntent(peerId))
            if (res.isSuccess) {
                SetupLogger.logger.debug { "getOobePendingIntent succeeded with $tries ${if (tries == 1) "try" else "tries"}" }
                break
            }
            res.exceptionOrNull()?.let { exception ->
                SetupLogger.logger.error(exception) { "getOobePendingIntent failed $tries ${if (tries == 1) "time" else "times"}" }
            }
            tries++
        }
    }
}
