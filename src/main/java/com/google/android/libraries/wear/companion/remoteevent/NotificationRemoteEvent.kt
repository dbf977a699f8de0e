package com.google.android.libraries.wear.companion.remoteevent

/** A remote event that the watch reports as a notification (OTA available, battery full, off charger). */
interface NotificationRemoteEvent
