/*
 * Acts on each Boolean element: true runs the controller's silencing update, which may suspend,
 * and false resets the ringer mode at once with false. invoke and create build a fresh instance
 * per element, and label records whether a suspended update is pending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending lambda that silences the phone when enabled and otherwise resets the ringer mode.
 */
internal class StartApi24ToggleCollector(
    controller: DynamicRingerController,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    private val controller: DynamicRingerController = controller
    var enabled: Boolean = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val toggle = StartApi24ToggleCollector(controller, completion as Continuation<Any?>)
        // The value must be a non-null Boolean, or the cast throws.
        toggle.enabled = value as Boolean
        return toggle as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val bool = p1 as Boolean
        val locator = create(bool, p2 as Continuation<*>)
        return (locator as StartApi24ToggleCollector).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        result.getOrThrow()
        if (currentLabel == 0) {
            if (enabled) {
                // Set before the call so that resuming after a suspension goes straight to the
                // Unit return.
                label = 1
                // A suspended update hands COROUTINE_SUSPENDED back to the collector and resumes
                // here later.
                if (DynamicRingerController.updateSilencingFor(controller, this) === suspended) {
                    return suspended
                }
            } else {
                // This branch never suspends, so label stays 0.
                DynamicRingerController.resetRingerMode(controller, false)
            }
        }
        return Unit
    }
}
