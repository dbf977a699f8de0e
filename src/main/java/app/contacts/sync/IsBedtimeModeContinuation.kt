@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IsBedtimeModeContinuation(
    private val checker: SyncEligibilityChecker,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var result: Result<Any?> = Result.success(null)
    internal var label = 0

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // The sign bit marks a resume, so isBedtimeModeOn continues from the saved label
        // instead of starting fresh.
        label = label or Int.MIN_VALUE
        return checker.isBedtimeModeOn(this)
    }
}
