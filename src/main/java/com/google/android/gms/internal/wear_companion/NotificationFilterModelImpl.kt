/*
 * Runs a notification through an ordered list of filters and turns the first match into a
 * FilterResult, logging that filter's reason. If nothing matches, the result is NOT_FILTERED.
 * Filters that hold state are built from the constructor's models, while the rest are shared
 * singletons. The log dump writes a header, then each filter's own dump one level deeper.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import android.util.Log
import com.google.android.gms.internal.wear_companion.FilterResult.*

internal class NotificationFilterModelImpl(
    mutedAppsModel: MutedAppsModel,
    silentNotificationFilterModel: SilentNotificationFilterModel,
    bridgeModeModel: BridgeModeModel,
    suspendedAppsModel: SuspendedNotificationSource,
    featureFlags: SessionComponent,
    notificationDataCache: DuplicateNotificationKeyTracker,
) : FilterModel {

    // Order decides the result. An ongoing notification that is also local-only yields
    // NOTIFICATION_IS_LOCAL_ONLY, because LocalOnlyNotificationFilter is checked before
    // OngoingNotificationFilter. Filters after the first match are never evaluated.
    private val filters = listOf(
        DefaultNotificationBlocklist,
        LocalOnlyNotificationFilter,
        OngoingNotificationFilter,
        NotClearableNotificationFilter,
        AppBlockedByUserFilter(mutedAppsModel),
        MediaNotificationFilter,
        SilentNotificationFilter(silentNotificationFilterModel),
        BridgingDisabledByAppFilter(bridgeModeModel),
        SuspendedAppsNotificationFilter(suspendedAppsModel),
        DuplicateNotificationUpdateFilter(featureFlags = featureFlags, notificationDataCache = notificationDataCache),
    )

    override fun dumpLogs(writer: IndentingPrintWriter): Unit = with(writer) {
        println("NotificationFilterModel")
        indentLevel += 1
        try {
            filters.forEach { it.dumpLogs(this) }
        } finally {
            indentLevel -= 1
        }
    }

    override fun findFilterResult(
        sbn: StatusBarNotification,
        rankingMap: RankingMap?,
        currentNotificationData: NotificationDataItem?,
    ): FilterResult {
        val filter = filters.firstOrNull { it.matches(sbn, rankingMap, currentNotificationData) }
            ?: return NOT_FILTERED
        // Messages are logged in chunks that fit into a single log entry.
        FILTER_MODEL_TAG.let { tag ->
            if (Log.isLoggable(tag, Log.INFO)) {
                "filter reason: ${filter.reason}"
                    .chunked(4064 - tag.length)
                    .forEach { Log.i(tag, it) }
            }
        }

        // The when has no else branch because NotificationFilter is sealed. Object filters match
        // by equality and class filters by type, so any new filter subclass needs its own branch
        // here.
        return when (filter) {
            is SuspendedAppsNotificationFilter -> NOTIFICATION_IS_SUSPENDED
            is AppBlockedByUserFilter -> APP_IS_BLOCKED_BY_USER
            NotClearableNotificationFilter -> NOTIFICATION_IS_NOT_CLEARABLE
            OngoingNotificationFilter -> NOTIFICATION_IS_ONGOING
            LocalOnlyNotificationFilter -> NOTIFICATION_IS_LOCAL_ONLY
            MediaNotificationFilter -> MEDIA_NOTIFICATION
            is SilentNotificationFilter -> SILENT_NOTIFICATION
            is BridgingDisabledByAppFilter -> BRIDGING_DISABLED_BY_APP
            DefaultNotificationBlocklist -> APP_IS_BLOCKED_BY_DEFAULT
            is DuplicateNotificationUpdateFilter -> DUPLICATE_NOTIFICATION_UPDATE
        }
    }
}
