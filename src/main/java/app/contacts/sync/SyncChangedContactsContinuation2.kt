/*
 * Continuation for syncChangedContacts. Each resume stores the incoming result in value, sets
 * label's sign bit and calls syncChangedContacts again with false, 0L, null and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class SyncChangedContactsContinuation2(
    private val syncer: ContactsSyncer,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    internal var result: Any? = null
    internal var value: Result<Any?> = Result.success(null)
    internal var label = 0
    internal var lastTimestamp: Ref.LongRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.value = result
        label = label or Int.MIN_VALUE
        return syncer.syncChangedContacts(false, 0L, null, this)
    }
}
