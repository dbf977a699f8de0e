@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IsBedtimeModeContinuation(
    private val checker: SyncEligibilityChecker,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var result: Result<Any?> = Result.success(null)
    internal var label = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // The sign bit, set on the first run, marks a resume: isBedtimeModeOn has finished, so
        // its result goes on to the completion instead of isBedtimeModeOn starting fresh.
        if (label < 0) return value.getOrThrow()
        label = label or Int.MIN_VALUE
        return checker::isBedtimeModeOn.startCoroutineUninterceptedOrReturn(this)
    }
}
