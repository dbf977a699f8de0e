package app.contacts.sync

import android.graphics.Bitmap
import com.google.android.gms.internal.wear_companion.SetupStatus
import com.google.android.gms.internal.wear_companion.zzbxw
import com.google.android.gms.internal.wear_companion.zzbyn
import com.google.android.gms.internal.wear_companion.zzbys
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import result.Failure
import result.Result2
import setup.SetupStatusModel

// The names the contacts sync code uses for its own classes and for the row callbacks it hands
// to the cursors (the cursors' interfaces take the callbacks as plain Function2 objects).

/** The contacts sync manager's log tag. */
object ContactsLog {
  val tag: String
    get() = CONTACTS_SYNC_TAG
}

/** Contact photo thumbnails: the format they are compressed in. */
class PhotoThumbnailer {
  class Format(val compressFormat: Bitmap.CompressFormat)

  companion object {
    val format = Format(imageFormat)
  }
}

/** The error of a contacts reader result: a [Failure]'s throwable, or null for a success value. */
internal fun Result2.Companion.failureValue(value: Any?): Throwable? = (value as? Failure)?.error as? Throwable

/** Calls a row callback from a coroutine and waits for it. */
internal suspend operator fun <T> ((T, Continuation<Unit>) -> Any?).invoke(rows: T) {
  suspendCoroutineUninterceptedOrReturn<Unit> { continuation -> this(rows, continuation) }
}

/** Hands a suspending row callback to the cursor. */
internal fun zzbys.zzc(block: suspend (zzbys) -> Unit) =
  zzc { rows: zzbys, continuation: Continuation<Unit> -> block.startCoroutineUninterceptedOrReturn(rows, continuation) }

internal suspend fun ContactsReadLambda(changeListener: (zzbyn, Continuation<Unit>) -> Any?, contacts: ContactTimestampCursor) =
  changeListener(contacts)

/** Deletes the data items of the deleted raw contacts that the cursor lists. */
internal class DeleteRawContactsLambda(
  private val syncer: ContactsSyncer,
  private val maxRecordedTime: Ref.LongRef,
  private val syncSession: zzbxw,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (zzbyn, Continuation<Unit>) -> Any? {
  override fun invoke(batch: zzbyn, continuation: Continuation<Unit>): Any? =
    suspend { syncer.deleteRawContacts(batch, maxRecordedTime, syncSession) }
      .startCoroutineUninterceptedOrReturn(continuation)
}

internal val ContactsSyncer.cacheEnabled: Boolean
  get() = getCacheEnabled()

internal val ContactsSyncer.mimeTypes: Set<String>
  get() = mutableMimeTypes

internal fun SetupStatusModel.statusFlow(): Flow<SetupStatus> = status

/** Writes a batch of contact data items for SyncChangedContactsLambda, resuming it when done. */
internal fun com.google.android.gms.internal.wear_companion.zzbyp.zzl(
  batch: List<com.google.android.gms.internal.wear_companion.zzbxy>,
  continuation: Continuation<Unit>,
): Any? = suspend { zzl(batch) }.startCoroutineUninterceptedOrReturn(continuation)
