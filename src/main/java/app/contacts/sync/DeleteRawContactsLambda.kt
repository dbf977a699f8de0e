package app.contacts.sync

import android.util.Log
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.zzbxw
import com.google.android.gms.internal.wear_companion.zzbyn
import kotlin.jvm.internal.Ref.LongRef

/**
 * Deletes the data items of every raw contact in [batch].
 *
 * @param maxRecordedTime Keeps the largest value seen across the deleted entries.
 */
internal suspend fun ContactsSyncer.deleteRawContacts(
  batch: zzbyn,
  maxRecordedTime: LongRef,
  syncSession: zzbxw,
) {
  // An empty batch deletes nothing and leaves maxRecordedTime unchanged.
  for (index in 0 until batch.zza()) {
    val key = contactsRepository.zzn(false, batch.zzb(index))
    if (Log.isLoggable(ContactsSyncer.TAG, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Deleting data items with prefix $key."
        .chunked(4064 - ContactsSyncer.TAG.length)
        .forEach { subSequence ->
          Log.d(ContactsSyncer.TAG, subSequence)
        }
    }
    contactsRepository.zze(key)
    // Keeps the running maximum, so entries may come in any time order.
    maxRecordedTime.element = maxRecordedTime.element.coerceAtLeast(batch.zzc(index))
  }
}
