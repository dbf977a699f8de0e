package com.google.android.gms.internal.wear_companion

import android.service.notification.StatusBarNotification

/** The apps whose notifications the user muted for the watch, kept current while started. */
interface MutedAppsModel : LogDumpable {
  fun start()

  fun stop()

  fun dumpState(writer: IndentingPrintWriter)

  fun isMuted(sbn: StatusBarNotification): Boolean

  override fun dumpLogs(writer: IndentingPrintWriter) = dumpState(writer)
}
