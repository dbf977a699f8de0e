/*
 * Answers filter queries over a fixed set of mute states and per-key notification and install
 * statistics.
 */
package com.google.android.gms.internal.wear_companion

import app.mute.AppSettings
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import com.google.common.collect.ImmutableMap

internal class AppStateSnapshot<K : Any, A : AppSettings>(
    private val muteStates: ImmutableMap<K, A>,
    private val notificationRecency: ImmutableMap<K, Long>,
    private val notificationFrequency: ImmutableMap<K, Int>,
    private val installationTime: ImmutableMap<K, Long>
) : AppStateReader<A> {
    override val apps: Collection<A> get() = muteStates.values
    /**
     * Reverse of RecencyComparator's order; also reused for install times, since both maps hold
     * Long values.
     */
    private val recencyOrder = RecencyComparator().reversed()
    private val frequencyOrder = FrequencyComparator().reversed()
    /**
     * For every filter except ALL, the order comes from a statistics map, and keys with no entry
     * in muteStates are dropped, so an app without stored data never appears; for example, a
     * recency entry for a removed app is skipped.
     */
    override fun filter(criterion: NotificationFilteringModel.Filter): List<A> {
        return when (criterion) {
            NotificationFilteringModel.Filter.ALL ->
                muteStates.values.sortedWith(AllAppsComparator())
            NotificationFilteringModel.Filter.RECENTLY_NOTIFIED ->
                notificationRecency.entries
                    .sortedWith(recencyOrder)
                    .mapNotNull { (id, _) -> muteStates[id] }
            NotificationFilteringModel.Filter.FREQUENTLY_NOTIFIED ->
                notificationFrequency.entries
                    .sortedWith(frequencyOrder)
                    .mapNotNull { (id, _) -> muteStates[id] }
            NotificationFilteringModel.Filter.RECENTLY_INSTALLED ->
                installationTime.entries
                    .sortedWith(recencyOrder)
                    .mapNotNull { (id, _) -> muteStates[id] }
        }
    }
}
