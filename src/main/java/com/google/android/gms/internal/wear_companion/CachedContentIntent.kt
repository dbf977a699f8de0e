/*
 * Cached content intent of a notification: its PendingIntent plus the notification key.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent

data class CachedContentIntent(val intent: PendingIntent, override val notificationKey: String) :
  CachedNotificationAction()
