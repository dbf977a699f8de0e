@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.gms.internal.wear_companion

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of the controller's suspending call that starts listening to updates from the watches.
 */
internal class StartListeningContinuation(
    owner: DynamicRingerController,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    private val owner: DynamicRingerController = owner
    var controller: DynamicRingerController? = null
    var rawResult: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result is stored here, not checked; startListeningFor gets it through this object.
        rawResult = result
        // Marks the continuation as resuming a suspended call.
        label = label or Int.MIN_VALUE
        // Re-enters startListeningFor with this same object, so state saved in its fields carries
        // over.
        return DynamicRingerController.startListeningFor(owner, this)
    }
}
