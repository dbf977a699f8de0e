/*
 * Keeps per-app state in maps keyed by K, a grouping key that subclasses derive from each AppKey
 * through toKey, so several AppKeys can share one entry. putAppData merges incoming AppData into
 * that entry via mergeData and records a recent install time. recordNotification keeps the latest
 * notification stats. snapshot turns each stored value into an AppSettings via createState and
 * passes all maps to AppStateSnapshot for filtering.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import app.mute.AppSettings

/**
 * Common functionality for app models.
 *
 * [snapshot] copies the current state into an [AppStateSnapshot] of Guava's immutable maps.
 */
internal abstract class AbstractAppStateStore<K : Any, A : AppSettings> : MutableAppStateStore<A> {
    override val explicitlyUnmutedApps = mutableSetOf<AppKey>()
    private val appDataMap = mutableMapOf<K, Any>()
    private val notificationRecency = mutableMapOf<K, Long>()
    private val notificationFrequency = mutableMapOf<K, Int>()
    private val installationTimes = mutableMapOf<K, Long>()
    private val knownApps = mutableSetOf<AppKey>()
    /**
     * Lazy, so the threshold is fixed at its first use and does not move afterwards: with now at T
     * ms it is T minus 2,592,000,000 (30 days).
     */
    private val elapsedSinceCutoff by lazy(ElapsedSinceCutoffLambda)
    fun replaceAll(apps: Map<AppKey, AppData>) {
        appDataMap.clear()
        installationTimes.clear()
        // Notification stats and explicitlyUnmutedApps are not cleared, so they carry over to the
        // new app set.
        knownApps.clear()
        for ((key, data) in apps) putAppData(key, data)
    }
    override fun putAppData(appKey: AppKey, appData: AppData) {
        val id = appKey.toKey()
        knownApps += appKey
        appDataMap[id] = appDataMap[id].mergeData(appData)
        appData.firstInstallTime?.takeIf { it >= elapsedSinceCutoff }?.let { installationTimes.put(id, it) }
    }
    override fun isKnown(appKey: AppKey): Boolean = appKey in knownApps
    override fun recordNotification(stat: RecentlyNotifiedApp) {
        val id = stat.appKey.toKey()
        // Long.MIN_VALUE lets the first stat win; after that, a stat with an equal or older
        // timestamp is ignored, and frequency changes only together with recency.
        val recency = notificationRecency[id] ?: Long.MIN_VALUE
        if (stat.timestamp > recency) {
            notificationRecency[id] = stat.timestamp
            notificationFrequency[id] = stat.frequency

        }
    }
    override fun removeAppData(appKey: AppKey) {
        val id = appKey.toKey()
        installationTimes.remove(id)
        appDataMap.remove(id)
        knownApps.remove(appKey)
    }
    override fun removeNotification(appKey: AppKey) {
        val id = appKey.toKey()
        notificationRecency.remove(id)
        notificationFrequency.remove(id)
    }
    override fun snapshot(): AppStateSnapshot<K, A> {
        val stateMap = appDataMap.mapValues { (id, data) -> id.createState(data) }
            .toImmutableMap()
        return AppStateSnapshot(
            stateMap,
            notificationRecency.toImmutableMap(),
            notificationFrequency.toImmutableMap(),
            installationTimes.toImmutableMap()
        )
    }
    protected abstract fun AppKey.toKey(): K
    protected abstract fun K.createState(data: Any): A
    protected abstract fun Any?.mergeData(appData: AppData): Any
    companion object {
        /**
         * Apps whose [AppData.firstInstallTime] lies further back than this get no installation time.
         */
        internal val cutoff: Duration = 30.toDuration(DurationUnit.DAYS)
    }
}
