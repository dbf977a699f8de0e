/*
 * Sets up contact syncing each time reset() runs, unless contactSyncEnabled is off. It registers
 * ContactsObserver on raw contacts and schedules or skips the periodic full sync according to
 * configuration. It also registers two capability listeners and reacts to every setup status
 * emission. Work that needs the manager's private members runs in separate lambda classes launched
 * on the IO dispatcher, which reach those members through the companion accessors.
 */
package app.contacts.sync

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.style.ContactSyncConfiguration
import com.google.android.gms.internal.wear_companion.zzaou
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.zzbxx
import com.google.android.gms.internal.wear_companion.zzbyp
import com.google.android.gms.internal.wear_companion.Resettable
import com.google.android.gms.internal.wear_companion.zzho
import com.google.android.gms.internal.wear_companion.zzjd
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncPeriodicWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import setup.SetupStatusModel

/**
 * Entry point for contact syncing. Registers the [ContactsObserver] for incremental sync and schedules the
 * periodic full sync.
 */
class ContactsSyncManager(
    private val setupStatusModel: SetupStatusModel,
    private val context: Context,
    private val ioCoroutineDispatcher: IoDispatcherHolder,
    private val contactsObserver: ContactsObserver,
    internal val contactsSyncer: zzbxx,
    private val contactSyncConfiguration: ContactSyncConfiguration,
    private val workManager: WorkManager,
    private val capabilityManager: zzaou,
    private val contactsRepository: zzbyp,
) : Resettable {
    /**
     * With sync disabled, none of the steps below happen, including the capability listeners and
     * the setup status collection.
     */
    override fun reset() {
        if (!contactSyncConfiguration.contactSyncEnabled) {
            if (Log.isLoggable(CONTACTS_SYNC_TAG, Log.WARN)) {
                for (chunk in "Contact sync disabled in ContactSyncConfiguration"
                    .chunked(4064 - CONTACTS_SYNC_TAG.length)) {
                    Log.w(CONTACTS_SYNC_TAG, chunk)
                }
            }
            return
        }
        registerContactsObserver()
        schedulePeriodicSync()

        val wcsPhotoCapabilityListener = WcsPhotoCapabilityListener(this)
        val noOpCapabilityListener = NoOpCapabilityListener()
        // Each zzd call pairs a capability identifier with a listener. The WCS photo listener
        // passes whether any node is reachable to contactsSyncer.zzd, and the other listener
        // ignores updates.
        capabilityManager.zzd(zzjd.zzb.zzb(), wcsPhotoCapabilityListener)
        capabilityManager.zzd(zzho.zza.zzb(), noOpCapabilityListener)

        CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
        }

        // Registration needs READ_CONTACTS, which may be granted during setup, so a finished setup
        // registers again and syncs. Repeats are harmless because registration unregisters first.
        setupStatusModel.statusFlow()
            .onEach { OnStartSyncLambda(it, this@ContactsSyncManager) }
            .launchIn(CoroutineScope(ioCoroutineDispatcher.dispatcher))
    }

    /**
     * Without READ_CONTACTS it only logs and returns, which leaves any earlier registration in
     * place.
     */
    private fun registerContactsObserver() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (Log.isLoggable(CONTACTS_SYNC_TAG, Log.WARN)) {
                for (chunk in "Need contacts permissions to register ContactsObserver."
                    .chunked(4064 - CONTACTS_SYNC_TAG.length)) {
                    Log.w(CONTACTS_SYNC_TAG, chunk)
                }
            }
            return
        }
        if (Log.isLoggable(CONTACTS_SYNC_TAG, Log.INFO)) {
            for (chunk in "Registering contacts observer.".chunked(4064 - CONTACTS_SYNC_TAG.length)) {
                Log.i(CONTACTS_SYNC_TAG, chunk)
            }
        }
        // Ensure we do not register the observer multiple times.
        context.contentResolver.unregisterContentObserver(contactsObserver)
        // notifyForDescendants is true, so changes to URIs under RawContacts.CONTENT_URI, such as
        // a single raw contact, also reach onChange.
        context.contentResolver.registerContentObserver(
            ContactsContract.RawContacts.CONTENT_URI,
            true,
            contactsObserver,
        )
    }

    /**
     * When periodic sync is disabled, nothing is enqueued and RegisterPeriodicSyncLambda is
     * launched instead. Otherwise an immediate sync starts and a unique periodic request is
     * enqueued.
     */
    private fun schedulePeriodicSync() {
        if (!contactSyncConfiguration.enablePeriodicFullSync) {
            if (Log.isLoggable(CONTACTS_SYNC_TAG, Log.INFO)) {
                for (chunk in "Periodic sync disabled in ContactSyncConfiguration"
                    .chunked(4064 - CONTACTS_SYNC_TAG.length)) {
                    Log.i(CONTACTS_SYNC_TAG, chunk)
                }
            }
            CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
                RegisterPeriodicSyncLambda(this@ContactsSyncManager)
            }
            return
        }
        if (Log.isLoggable(CONTACTS_SYNC_TAG, Log.INFO)) {
            for (chunk in "Registering periodic contacts sync.".chunked(4064 - CONTACTS_SYNC_TAG.length)) {
                Log.i(CONTACTS_SYNC_TAG, chunk)
            }
        }

        // Runs one sync right away and then PeriodicSyncCapabilityLambda, off the calling thread.
        // The request below is enqueued without waiting for them.
        CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
            contactsSyncer.zzb()
            PeriodicSyncCapabilityLambda(this@ContactsSyncManager)
        }

        val builder =
            PeriodicWorkRequestBuilder<ContactsSyncPeriodicWorker>(
                contactSyncConfiguration.periodicFullSyncIntervalDays,
                TimeUnit.DAYS,
            )
        // Charging is required only when configured; otherwise the request has no constraints.
        if (contactSyncConfiguration.requirePeriodicFullSyncPhoneOnCharging) {
            builder.setConstraints(Constraints.Builder().setRequiresCharging(true).build())
        }
        // The initial delay equals the interval, so with 7 days the first periodic run is at least
        // 7 days away, and the immediate sync above covers the start. Failed runs retry with
        // backoff that doubles from 30 minutes.
        val workRequest =
            builder
                .setInitialDelay(contactSyncConfiguration.periodicFullSyncIntervalDays, TimeUnit.DAYS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    30,
                    TimeUnit.MINUTES,
                ).build()
        // KEEP leaves an existing request with this name untouched, so a changed interval,
        // charging or delay setting takes effect only once that work is gone.
        workManager.enqueueUniquePeriodicWork(PERIODIC_WORK_REQUEST_TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    internal companion object {
        /**
         * Unique name of the periodic contacts sync work request.
         */
        private const val PERIODIC_WORK_REQUEST_TAG = "ContactSyncPeriodicWorker"

        // The manager's parts, for the lambdas it launches.
        fun getCapabilityManager(manager: ContactsSyncManager): zzaou = manager.capabilityManager

        fun getContactsRepository(manager: ContactsSyncManager): zzbyp = manager.contactsRepository

        fun getWorkManager(manager: ContactsSyncManager): WorkManager = manager.workManager

        fun getContactsSyncer(manager: ContactsSyncManager): zzbxx = manager.contactsSyncer

        /**
         * Exposes the private registration, including its permission check, to code outside the
         * class.
         */
        fun runRegisterContactsObserver(manager: ContactsSyncManager) = manager.registerContactsObserver()
    }
}
