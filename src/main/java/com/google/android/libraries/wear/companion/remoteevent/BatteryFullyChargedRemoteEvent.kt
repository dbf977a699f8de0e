package com.google.android.libraries.wear.companion.remoteevent

import kotlinx.parcelize.Parcelize

/**
 * [RemoteEvent] triggered when the watch is fully charged.
 *
 * This is a notification type [RemoteEvent].
 */
@Parcelize object BatteryFullyChargedRemoteEvent : NotificationRemoteEvent
