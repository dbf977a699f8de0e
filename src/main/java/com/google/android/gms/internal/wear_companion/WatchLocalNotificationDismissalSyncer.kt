package com.google.android.gms.internal.wear_companion

/** Cancels phone notifications that were dismissed on the watch. */
interface WatchLocalNotificationDismissalSyncer {
  fun start()

  fun stop()
}
