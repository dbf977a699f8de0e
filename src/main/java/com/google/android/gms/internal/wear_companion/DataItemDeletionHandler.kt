package com.google.android.gms.internal.wear_companion

/** Deletes the notification data items the watch no longer needs while the listener is up. */
interface DataItemDeletionHandler {
  fun start()

  fun stop()
}
