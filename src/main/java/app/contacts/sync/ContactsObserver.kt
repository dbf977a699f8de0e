/*
 * Turns contact database change callbacks into at most one running sync loop at a time. onChange
 * starts a coroutine while holding a lock on the observer. Changes that arrive while that loop
 * runs only raise pendingChange, and the loop then makes one more pass for them. Each pass calls
 * contactsSyncer directly when the eligibility check passes. Otherwise it enqueues the single
 * unique one-time work request that init builds.
 */
package app.contacts.sync

import android.database.ContentObserver
import android.net.Uri
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.style.ContactSyncConfiguration
import com.google.android.gms.internal.wear_companion.Clock
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.zzbxx
import com.google.android.gms.internal.wear_companion.zzbyt
import com.google.android.libraries.wear.companion.contacts.impl.ContactsSyncOneTimeWorker
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A [ContentObserver] that observes changes to the contacts database.
 *
 * When the database changes, it syncs the contacts or enqueues the one time contacts sync worker.
 */
class ContactsObserver(
    private val ioCoroutineDispatcher: IoDispatcherHolder,
    private val contactsSyncer: zzbxx,
    private val clock: Clock,
    private val watchSyncEligibilityChecker: zzbyt,
    private val workManager: WorkManager,
    private val contactSyncConfiguration: ContactSyncConfiguration,
) : ContentObserver(null) {
    /**
     * The time of the last contacts sync.
     */
    private var lastSyncMillis: Long = 0L

    /**
     * Built once in init and reused for every enqueue. Its initial delay and its linear backoff
     * step both equal incrementalSyncRetryIntervalMinutes, so a value of 15 gives a first attempt
     * after 15 minutes and retries 15, 30, 45 minutes apart.
     */
    private val syncWorkRequest: OneTimeWorkRequest
    /**
     * Set when a change arrives during a running loop. Because it is a flag and not a count,
     * several such changes collapse into one extra pass.
     */
    private val pendingChange = AtomicBoolean(false)

    /**
     * Combines the holder's dispatcher with a Job that has no parent, so launched loops are not
     * tied to any caller's scope.
     */
    private val scope = CoroutineScope(ioCoroutineDispatcher.dispatcher + Job(null))

    init {
        val syncWorkRequestBuilder =
            OneTimeWorkRequestBuilder<ContactsSyncOneTimeWorker>()
                .addTag(SYNC_WORK_REQUEST_TAG)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    contactSyncConfiguration.incrementalSyncRetryIntervalMinutes,
                    TimeUnit.MINUTES,
                )

        val initialDelay = Duration.ofMinutes(contactSyncConfiguration.incrementalSyncRetryIntervalMinutes)
        syncWorkRequestBuilder.setInitialDelay(initialDelay)
        syncWorkRequest = syncWorkRequestBuilder.build()
    }

    override fun onChange(
        self: Boolean,
        uri: Uri?,
    ) {
        super.onChange(self, uri)
        // Read before the lock is taken and captured once by the loop, so every pass of one loop
        // compares the same timestamp.
        val currentTime = clock.now().toEpochMilli()

        // The loop's exit check takes this same lock. A change therefore cannot see an active job
        // that is about to clear syncJob and stop without running again.
        synchronized(this) {
        syncJob?.let { job ->
            if (job.isActive) {
                pendingChange.getAndSet(true)
                return
            }
        }

        // Assigned while the lock is still held. If the coroutine reaches its exit check first, it
        // blocks on the lock until this assignment is done, so its syncJob = null is never
        // overwritten.
        syncJob =
            scope.launch {
                do {
                    // Example: with the last sync at T, a change at T+2000 fails T+2000 >= T+5000,
                    // so the pass waits the full 5 s, not the 3 s remainder. A second pass of the
                    // same loop always delays, because lastSyncMillis now equals the captured time
                    // or is unchanged.
                    val nextSync = currentTime >= lastSyncMillis + debounceDelay.inWholeMilliseconds
                    if (nextSync) {
                        if (Log.isLoggable(TAG, Log.INFO)) {
                            for (chunk in "Syncing contacts.".chunked(4064 - TAG.length)) {
                                Log.i(TAG, chunk)
                            }
                        }
                        lastSyncMillis = currentTime
                    } else {
                        if (Log.isLoggable(TAG, Log.INFO)) {
                            for (chunk in "Delaying contacts sync".chunked(4064 - TAG.length)) {
                                Log.i(TAG, chunk)
                            }
                        }
                        delay(debounceDelay)
                    }
                    // When zzc() is false, the work goes to WorkManager instead. KEEP means that
                    // an unfinished request under the same unique name stays, and this one is
                    // dropped.
                    if (watchSyncEligibilityChecker.zzc()) {
                        contactsSyncer.zzb()
                    } else {
                        if (Log.isLoggable(TAG, Log.INFO)) {
                            for (chunk in "Enqueuing contacts incremental sync work request."
                                .chunked(4064 - TAG.length)) {
                                Log.i(TAG, chunk)
                            }
                        }
                        workManager.enqueueUniqueWork(
                            SYNC_WORK_REQUEST_TAG,
                            ExistingWorkPolicy.KEEP,
                            syncWorkRequest,
                        )
                    }
                } while (synchronized(this@ContactsObserver) {
                    // Clears the flag and returns its old value. False ends the loop and clears
                    // syncJob inside the same lock; true runs one more pass.
                    pendingChange.getAndSet(false).also { if (!it) syncJob = null }
                })
            }
        }
    }

    private var syncJob: Job? = null

    companion object {
        private val TAG = LogFlags.truncateTag("ContactsObserver")

        init {
            TagValidator.validateTag(TAG)
        }

        private const val SYNC_WORK_REQUEST_TAG = "ContactsSyncOneTimeWorker"
        /**
         * Minimum gap between syncs, and also the fixed wait used whenever that gap has not yet
         * passed.
         */
        private val debounceDelay = 5.seconds
    }
}
