/*
 * Turns each batch of stored app entries into recently notified apps and forwards them downstream.
 * Entries whose last notification is not after the model's cutoff are dropped. Each kept entry is
 * keyed by package and profile type, and its frequency is the sum of counts from
 * NotificationCountHistory.shiftCounts at the current time.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.AppType
import kotlinx.coroutines.flow.FlowCollector

internal class MappedRecentAppsCollector(
    private val downstream: FlowCollector<List<RecentlyNotifiedApp>>,
    private val model: RecentPhoneAppsModel
) : FlowCollector<List<AppEntry>> {
    override suspend fun emit(value: List<AppEntry>) {
        // Read once, so every entry in the batch shifts its counts against the same instant.
        val nowMillis = model.clock.now().toEpochMilli()
        // cutoffTime() reads the clock again for each entry.
        val filtered = value.filter { it.lastNotifiedTimestampMillis > model.cutoffTime() }
        val mapped = filtered.map {
            val appKey = AppKey(
                packageName = it.packageName,
                type = if (it.isWorkProfile) AppType.PHONE_WORK_PROFILE else AppType.PHONE_PERSONAL
            )
            val dailyNotificationCount = NotificationCountHistory.shiftCounts(it, nowMillis).sum()
            RecentlyNotifiedApp(
                appKey = appKey,
                timestamp = it.lastNotifiedTimestampMillis,
                frequency = dailyNotificationCount
            )
        }
        downstream.emit(mapped)
    }
}
