/*
 * Walks the entries of a zzbyn and runs syncRawContactsBatch for each entry into a shared batch.
 * It also raises maxTimestamp to the largest zzc value seen. Whenever the batch reaches 300 items,
 * it is written through the repository and cleared. label records where the lambda suspended: 1
 * after the raw contact sync and 2 after the batch write. index and count keep the loop position
 * across each suspension. Items left below 300 stay in batch for the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.contacts.sync

import com.google.android.gms.internal.wear_companion.zzbxw
import com.google.android.gms.internal.wear_companion.zzbxy
import com.google.android.gms.internal.wear_companion.zzbya
import com.google.android.gms.internal.wear_companion.zzbyn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class SyncChangedContactsLambda(
    private val syncer: ContactsSyncer,
    private val forceSync: Boolean,
    private val info: zzbxw,
    private val batch: ArrayList<zzbxy>,
    private val maxTimestamp: Ref.LongRef,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<zzbyn, Continuation<Unit>, Any?> {
    private var tracker: Any? = null
    private var index = 0
    private var count = 0
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SyncChangedContactsLambda(syncer, forceSync, info, batch, maxTimestamp, completion as Continuation<Any?>)
        // tracker keeps the zzbyn argument so that invokeSuspend can read its entries.
        lambda.tracker = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(o: zzbyn, o1: Continuation<Unit>): Any? {
        return (create(o, o1) as SyncChangedContactsLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val t = tracker as zzbyn

        var i: Int
        var total: Int
        // Resuming after the raw contact sync continues with the timestamp update.
        var rawSyncDone = false

        if (label == 0) {
            value.getOrThrow()
            total = t.zza()
            i = 0
        } else if (label == 1) {
            total = count
            i = index
            value.getOrThrow()
            rawSyncDone = true
        } else { // label == 2
            total = count
            i = index + 1
            value.getOrThrow()
            batch.clear()
        }

        while (i < total) {
            if (!rawSyncDone) {
                val contactId = t.zzb(i)

                // The position is saved before the call, so a resume returns to this same entry.
                label = 1
                index = i
                count = total
                if (syncer.syncRawContactsBatch(forceSync, zzbya.REGULAR_CONTACT_ID, contactId, info, batch, this) == suspended) {
                    return suspended
                }
            }
            rawSyncDone = false

            // maxTimestamp is a shared Ref, so the caller sees the running maximum. For example,
            // an element of 100 and a zzc(i) of 150 give 150.
            maxTimestamp.element = maxOf(maxTimestamp.element, t.zzc(i))
            if (batch.size >= 300) {
                label = 2
                index = i
                count = total
                if (syncer.contactsRepository.zzl(batch, this) == suspended) {
                    return suspended
                }
                // This clear runs only when the write did not suspend. On a resume, the label 2
                // branch clears the batch instead.
                batch.clear()
            }

            i++
        }

        return Unit
    }
}
