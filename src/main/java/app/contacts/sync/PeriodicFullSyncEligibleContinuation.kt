@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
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
        if (label < 0) return value.getOrThrow()
        label = label or Int.MIN_VALUE
        // The first run starts zzd with this as its completion; the sign bit marks the resume after
        // zzd has finished, which hands its result on instead of starting zzd fresh.
        return checker::zzd.startCoroutineUninterceptedOrReturn(this)
    }
}
