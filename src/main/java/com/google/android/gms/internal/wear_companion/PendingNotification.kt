/*
 * Record with read-only fields that pairs a posted StatusBarNotification with its ranking map and
 * the bridge mode, behavior and suspension flags; data-class equality compares all five fields.
 */
package com.google.android.gms.internal.wear_companion

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.google.android.libraries.wear.companion.notification.handler.NotificationBridgeBehavior

internal data class PendingNotification(
    val statusBarNotification: StatusBarNotification,
    val rankingMap: NotificationListenerService.RankingMap,
    val isBridgeModeOff: Boolean,
    val bridgeBehavior: NotificationBridgeBehavior,
    val wasSuspended: Boolean
)
