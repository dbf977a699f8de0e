package com.google.android.gms.internal.wear_companion

/** The setup channel's session result: the reader/writer pair of the opened channel. */
typealias ConnectionResult = IO

/** The log level switch the setup channel reads (debug lines at DEBUG on user builds). */
internal val STORAGE_UTILITIES: LogFlags = LogFlags

/** A feature's number on the setup channel: its place in [SystemFeature], from 1. */
val SystemFeature.number: Int
  get() = ordinal + 1

/**
 * How long the setup channel waits for the watch (values chosen in this build): for its
 * acknowledgement of the COMPLETE status, and for it to leave its first-run screens.
 */
object SetupTimeouts {
  fun ackTimeout(): Long = 5_000L

  fun oobeTimeout(): Long = 60_000L
}
