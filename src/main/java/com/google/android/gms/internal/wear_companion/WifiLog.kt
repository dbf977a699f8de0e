package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Timing of the watch's Wi-Fi setup. */
internal object WifiLog {
  /** How long the watch is asked to scan for access points. */
  val scanDuration: Duration = 30.seconds
}
