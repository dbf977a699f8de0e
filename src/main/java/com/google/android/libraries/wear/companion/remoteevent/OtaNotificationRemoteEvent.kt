package com.google.android.libraries.wear.companion.remoteevent

import kotlinx.parcelize.Parcelize

/**
 * [RemoteEvent] triggered when an update is available for the watch.
 *
 * This is a notification type [RemoteEvent].
 */
@Parcelize object OtaNotificationRemoteEvent : NotificationRemoteEvent
