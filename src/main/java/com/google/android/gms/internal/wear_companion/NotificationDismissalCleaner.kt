package com.google.android.gms.internal.wear_companion

/** Deletes the dismissal data items of phone apps that are gone. */
interface NotificationDismissalCleaner {
  fun start()

  fun stop()
}
