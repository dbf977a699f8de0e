@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Continuation of the controller's suspending call that silences the phone if the watches allow it.
 */
internal class SilencePhoneContinuation(
    owner: DynamicRingerController,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var controller: DynamicRingerController? = null
    var rawResult: Result<Any?> = Result.success(null)
    var label: Int = 0
    /**
     * Kept as a field so the flag survives the suspension and is still there when the call
     * resumes.
     */
    var allowFlag: Ref.BooleanRef? = null

    private val owner = owner

    override fun invokeSuspend(result: Result<Any?>): Any? {
        rawResult = result
        // Marks the continuation as resuming a suspended call.
        label = label or Int.MIN_VALUE
        // Re-enters updateSilencingFor with this same object, so state saved in its fields carries
        // over.
        return DynamicRingerController.updateSilencingFor(owner, this)
    }
}
