/*
 * Cached notification action holding a PendingIntent, its notification key and remote inputs.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent

data class CachedAction(
  val intent: PendingIntent,
  override val notificationKey: String,
  val remoteInputs: List<*>,
) : CachedNotificationAction()
