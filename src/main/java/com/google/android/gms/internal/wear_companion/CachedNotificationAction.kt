/*
 * Sealed base whose subclasses must each supply the key of the notification they belong to.
 */
package com.google.android.gms.internal.wear_companion

sealed class CachedNotificationAction {
  abstract val notificationKey: String
}
