/*
 * Continuation for syncCompanionCp2Info. Each resume records the result, marks label and calls
 * syncCompanionCp2Info again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzhg
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncCompanionCp2InfoContinuation(
    private val syncer: ContactsSyncer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var result: Result<Any?> = Result.success(null)
    internal var label = 0
    internal var owner: ContactsSyncer? = null
    internal var info: zzhg? = null

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value
        // OR-ing with Int.MIN_VALUE makes label negative and keeps its lower bits, so 1 becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return syncer.syncCompanionCp2Info(this)
    }
}
