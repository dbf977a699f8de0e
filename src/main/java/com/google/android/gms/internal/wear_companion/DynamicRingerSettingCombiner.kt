/*
 * Builds a SilencePhoneSettingResult from two nullable Boolean setting values, running at once
 * without ever suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspending lambda that combines the two setting values into a [SilencePhoneSettingResult].
 */
internal class DynamicRingerSettingCombiner(
    continuation: Continuation<Any?>?
) : SuspendLambda(3, continuation), Function3<Boolean?, Boolean?, Continuation<Any?>, Any?> {
    private var firstValue: Boolean? = null
    private var secondValue: Boolean? = null

    override fun invoke(
        p1: Boolean?,
        p2: Boolean?,
        p3: Continuation<Any?>
    ): Any? {
        // Each call gets its own instance, so the stored pair belongs to that call alone.
        val combiner = DynamicRingerSettingCombiner(p3)
        combiner.firstValue = p1
        combiner.secondValue = p2
        return combiner.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result; invoke always passes success.
        result.getOrThrow()
        // Both values must be non-null here; a null from either input throws at the !! instead of
        // building a result.
        return SilencePhoneSettingResult(firstValue!!, secondValue!!)
    }
}
