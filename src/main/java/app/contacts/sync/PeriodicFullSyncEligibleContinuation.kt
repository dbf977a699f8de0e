@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PeriodicFullSyncEligibleContinuation(
    private val checker: SyncEligibilityChecker,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var result: Result<Any?> = Result.success(null)
    internal var label = 0
    internal var owner: SyncEligibilityChecker? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        label = label or Int.MIN_VALUE
        // The sign bit marks a resume, so zzd continues from the saved label and owner instead of
        // starting fresh.
        return checker.zzd(this)
    }
}
