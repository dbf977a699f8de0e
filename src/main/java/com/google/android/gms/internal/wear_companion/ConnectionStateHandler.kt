/*
 * Reacts to each connection change while the update runs, using the owner's single job slot as a
 * disconnect timer. A disconnect cancels any held job, starts a new one on the main dispatcher,
 * and sets wasDisconnected, a flag shared with the caller through a Ref. A connected state acts
 * only once that flag is set: it cancels the timer, then restarts setup if a request is in flight,
 * or otherwise requests the update.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.steps.ota.DayZeroOtaSetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Watches the connection during the OTA: a disconnect starts a timer that fails the step,
 * a reconnect cancels it and asks the watch for its status again.
 */
internal class ConnectionStateHandler(
    private val owner: DayZeroOtaSetupStepImpl,
    private val wasDisconnected: Ref.BooleanRef,
) : Function1<ConnectionState, Unit> {
    override operator fun invoke(state: ConnectionState) {
        if (!state.isConnected) {
            DayZeroOtaSetupStepImpl.logger.warn(DisconnectedDuringOtaMessage)
            // Cancelling first keeps just one timer alive across repeated disconnects.
            owner.job?.cancel()
            owner.job = CoroutineScope(owner.mainCoroutineDispatcher.main).launch {
                delay(DayZeroOtaSetupStepImpl.retryInterval)
                DayZeroOtaSetupStepImpl.logger.warn(ReconnectFailedMessage)
                owner.statusHolder.set(
                    DayZeroOtaSetupStep.Status.Failed(DayZeroOtaSetupStep.Error.RECOVERABLE)
                )
            }
            wasDisconnected.element = true
        } else if (wasDisconnected.element && state.isConnected) {
            DayZeroOtaSetupStepImpl.logger.info {
                "watch has reconnected during OTA, re-requesting status ${owner.requestInFlight.get()}"
            }
            owner.job?.cancel()
            if (owner.requestInFlight.get()) {
                owner.startSetup()
            } else {
                owner.requestUpdate()
            }
        }
    }
}
