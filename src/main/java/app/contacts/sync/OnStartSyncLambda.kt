package app.contacts.sync

import android.util.Log
import com.google.android.gms.internal.wear_companion.SetupStatus

internal suspend fun OnStartSyncLambda(
  status: SetupStatus,
  listener: ContactsSyncManager
) {
  // Other statuses do nothing. After setup finishes, the observer is registered, then zzc and zzb
  // run on the syncer in that order.
  if (status == SetupStatus.FINISHED) {
    val tag = ContactsLog.tag
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are split so each chunk fits in a single log line.
      for (line in "Setup finished, syncing contacts".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    ContactsSyncManager.runRegisterContactsObserver(listener)
    ContactsSyncManager.getContactsSyncer(listener).zzc()
    ContactsSyncManager.getContactsSyncer(listener).zzb()
  }
}
