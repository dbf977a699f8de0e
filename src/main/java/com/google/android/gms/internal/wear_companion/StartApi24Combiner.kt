@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending lambda that tells whether silencing applies: the current state allows it, the first
 * flag is set and the second one is not.
 */
internal class StartApi24Combiner(
    controller: DynamicRingerController,
    continuation: Continuation<Any?>?
) : SuspendLambda(3, continuation), Function3<Boolean, Boolean, Continuation<Any?>, Any?> {
    private val controller: DynamicRingerController = controller
    private var firstFlag: Boolean = false
    private var secondFlag: Boolean = false

    override fun invoke(p1: Boolean, p2: Boolean, p3: Continuation<Any?>): Any? {
        // A new instance per call keeps each flag pair apart from other combinations.
        val combiner = StartApi24Combiner(controller, p3)
        combiner.firstFlag = p1
        combiner.secondFlag = p2
        return combiner.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // The state flow's value is read only when a new flag pair arrives; false whenever it
        // disallows silencing, whatever the flags are.
        return DynamicRingerController.getSilenceStateFlow(controller).value.shouldSilenceAny() &&
                firstFlag &&
                !secondFlag
    }
}
