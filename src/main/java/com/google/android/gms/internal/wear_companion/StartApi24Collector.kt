/*
 * For each SilencePhoneSettingResult it receives, records the current local time through
 * setSilenceEndTime and then, depending on shouldDisableWatchRinger, either disables the ringer on
 * the watches or re-enables it. invoke casts its arguments and goes through create, so each
 * element gets its own instance that holds it in state. invokeSuspend works as a small state
 * machine: label 0 does the work, and labels 1 and 2 mark which suspending controller call is
 * still pending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.gms.internal.wear_companion

import java.time.LocalDateTime
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending lambda that records the update time and applies each new setting state to the watches.
 */
internal class StartApi24Collector(
    controller: DynamicRingerController,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var state: Any? = null
    val controller: DynamicRingerController = controller

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // A separate instance per element keeps one element's state from overwriting another's.
        val collector = StartApi24Collector(controller, completion as Continuation<Any?>)
        collector.state = value
        return collector as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as SilencePhoneSettingResult?, p2 as Continuation<*>) as StartApi24Collector)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(suspensionResult: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        // On resumption this rethrows any failure of the pending controller call.
        suspensionResult.getOrThrow()
        // A nonzero label means the controller call already finished, so the work is skipped and
        // Unit is returned.
        if (currentLabel == 0) {
            val settings = state as SilencePhoneSettingResult
            DynamicRingerController.setSilenceEndTime(controller, LocalDateTime.now())

            if (settings.shouldDisableWatchRinger()) {
                // The label is set before the call so that a later resumption does not repeat the
                // work.
                label = 1
                // When the call suspends, the marker is passed up and this method runs again later
                // with label 1.
                if (DynamicRingerController.disableRingerOnWatches(controller, this) === suspended) {
                    return suspended
                }
            } else {
                label = 2
                // Same pattern as above, with label 2 marking the ringer-enabling call.
                if (DynamicRingerController.setRingerEnabledFor(controller, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }
}
