package com.google.android.libraries.wear.companion.remoteevent

import kotlinx.parcelize.Parcelize

/**
 * [RemoteEvent] triggered when the watch removed from the charger.
 *
 * This is a notification type [RemoteEvent].
 */
@Parcelize object WatchOffChargerRemoteEvent : NotificationRemoteEvent
