package app.di

import android.content.Context
import app.contacts.sync.ContactDatabaseReader
import app.contacts.sync.ContactsMimeTypeParser
import app.contacts.sync.ContactsObserver
import app.contacts.sync.ContactsRepository
import app.contacts.sync.ContactsSyncManager
import app.contacts.sync.ContactsSyncRequestSender
import app.contacts.sync.ContactsSyncer
import app.contacts.sync.PhotoThumbnailer
import app.contacts.sync.SyncEligibilityChecker
import app.settings.SettingManager
import app.style.ContactSyncConfiguration
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.CompanionPreferences
import com.google.android.gms.internal.wear_companion.DataClientReader
import com.google.android.gms.internal.wear_companion.DataClientWriter
import com.google.android.gms.internal.wear_companion.EventLoggerFactory
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.zzaou
import com.google.android.gms.internal.wear_companion.zzbxx
import com.google.android.gms.internal.wear_companion.zzbyt
import com.google.android.libraries.wear.companion.watch.WatchApi
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import setup.SetupStatusModel

/**
 * The SDK component's contacts sync part: one syncer (over the phone's contacts provider and the
 * phone's `/contacts3/` data items), its eligibility checker and observer, the startup listener
 * ([ContactsSyncManager]) and the members of the one-time and periodic sync workers.
 */
internal class ContactsSyncGraph(
  private val context: () -> Context,
  private val setupStatusModel: () -> SetupStatusModel,
  private val settingManager: () -> SettingManager,
  private val watchApi: () -> WatchApi,
  private val dataClientReader: () -> DataClientReader,
  private val dataClientWriter: () -> DataClientWriter,
  private val clock: () -> Clock,
  private val capabilityManager: () -> zzaou,
  private val configuration: () -> ContactSyncConfiguration?,
) {
  private val io = IoDispatcherHolder(Dispatchers.IO)
  private val config by lazy { configuration() ?: ContactSyncConfiguration() }
  private val reader by lazy { ContactDatabaseReader(context().contentResolver) }
  private val repository by lazy { ContactsRepository(dataClientReader(), dataClientWriter()) }
  private val syncer by lazy {
    ContactsSyncer(context(), CompanionPreferences(context()), reader, repository, PhotoThumbnailer(), EventLoggerFactory(),
      ContactsMimeTypeParser(context()), clock())
  }
  private val eligibilityChecker by lazy { SyncEligibilityChecker(config, watchApi(), settingManager(), EventLoggerFactory()) }
  private val workManager get() = WorkManager.getInstance(context())

  /** The startup listener that registers the contacts observer and schedules the periodic sync. */
  fun manager(): ContactsSyncManager =
    ContactsSyncManager(setupStatusModel(), context(), io,
      ContactsObserver(io, syncer, clock(), eligibilityChecker, workManager, config), syncer, config, workManager,
      capabilityManager(), repository)

  // The members of the one-time and periodic sync workers, which PeriodicWorkerInjector and
  // ContactsSyncOneTimeWorkerInjector hand them.
  fun ioDispatcher(): IoDispatcherHolder = io
  fun contactsSyncer(): zzbxx = syncer
  fun eligibilityChecker(): zzbyt = eligibilityChecker
  fun requestSender(): ContactsSyncRequestSender = ContactsSyncRequestSender(dataClientWriter(), clock(), reader)
}
