package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification

/** The watch's per-app bridge settings: whether a notification may be bridged at all. */
interface BridgeModeModel : LogDumpable {
  fun start()

  fun stop()

  fun dumpState(writer: IndentingPrintWriter)

  fun isBridgeable(notification: StatusBarNotification): Boolean

  override fun dumpLogs(writer: IndentingPrintWriter) = dumpState(writer)
}
