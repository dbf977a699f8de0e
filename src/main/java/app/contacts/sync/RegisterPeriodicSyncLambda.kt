/*
 * Calls the repository's zzc and logs at INFO. It then cancels the unique work named
 * ContactSyncPeriodicWorker and calls the capability manager's zzc with the zzit value.
 */
package app.contacts.sync

import android.util.Log
import com.google.android.gms.internal.wear_companion.zzit
import kotlinx.coroutines.guava.await

internal suspend fun RegisterPeriodicSyncLambda(manager: ContactsSyncManager) {
  ContactsSyncManager.getContactsRepository(manager).zzc()
  val tag = ContactsLog.tag
  if (Log.isLoggable(tag, Log.INFO)) {
    // Long messages are split so each chunk fits in a single log line.
    for (line in "Cancelling peridoic contacts sync work.".chunked(4064 - tag.length)) {
      Log.i(tag, line)
    }
  }
  // Await suspends until WorkManager reports that the cancellation is done, so the capability call
  // below runs only afterwards.
  ContactsSyncManager.getWorkManager(manager).cancelUniqueWork("ContactSyncPeriodicWorker").result
    .await()
  ContactsSyncManager.getCapabilityManager(manager)
    .zzc(zzit.zzb.zzb())
}
