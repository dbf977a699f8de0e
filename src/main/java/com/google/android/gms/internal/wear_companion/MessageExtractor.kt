package com.google.android.gms.internal.wear_companion

import androidx.core.app.NotificationCompat
import notification.MessageImage

/** Reads the image a message of a messaging notification carries. */
interface MessageExtractor {
  fun hasImage(message: NotificationCompat.MessagingStyle.Message): Boolean

  fun extract(message: NotificationCompat.MessagingStyle.Message): MessageImage?
}
