package com.google.android.gms.internal.wear_companion

/** Runs the notification actions the watch asks for while the notification listener is up. */
interface NotificationActionHandler {
  fun start()

  fun stop()

  fun isRunning(): Boolean
}
