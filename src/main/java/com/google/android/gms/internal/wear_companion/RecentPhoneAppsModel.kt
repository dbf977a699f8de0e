/*
 * Exposes phone apps that notified recently as a stream of app state changes. The first emission
 * is the full list. After that a second subscription diffs every new list against the last one
 * seen.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class RecentPhoneAppsModel(
    private val notificationTimeTrackerDao: AppEntryDao,
    internal val clock: Clock
) : RecentAppsModel {
    // Apps that last notified more than seven days ago are left out.
    fun cutoffTime() = clock.now().toEpochMilli() - 7.toDuration(DurationUnit.DAYS).inWholeMilliseconds

    override val updates: Flow<AppStateChange> = flow {
        val previousItems = Ref.ObjectRef<Map<AppKey, RecentlyNotifiedApp>?>()
        val initialItems = observeTimeRecords().first()
        emit(InitialRecentApps(initialItems))
        // This must be set before collecting, because the diff collector throws if its previous
        // map is still null.
        previousItems.element = initialItems.associateBy { it.appKey }
        observeTimeRecords().collect(UpdatesDiffCollector(previousItems, this))
    }

    /**
     * Each call creates a new flow over the DAO, so updates subscribes twice.
     */
    internal fun observeTimeRecords(): Flow<List<RecentlyNotifiedApp>> =
        MappedRecentAppsFlow(notificationTimeTrackerDao.observeAll(), this)
}
