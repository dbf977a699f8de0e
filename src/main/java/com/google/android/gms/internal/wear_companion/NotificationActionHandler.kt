package com.google.android.gms.internal.wear_companion

/** Runs the notification actions the watch asks for while the notification listener is up. */
interface NotificationActionHandler {
  fun start()

  fun stop()

  fun isRunning(): Boolean

  /** Fires the cached action [intentId] with the watch's [replies]; false when it cannot. */
  fun performAction(intentId: String, replies: List<reply.NotificationReply>): Boolean
}
