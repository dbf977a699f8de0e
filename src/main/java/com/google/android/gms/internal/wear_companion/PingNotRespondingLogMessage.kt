/*
 * Supplies, as a lambda, the log text for a watch that ignores pings during check-in.
 */
package com.google.android.gms.internal.wear_companion

private val PingNotRespondingLogMessage = {
  "Watch is not responding to ping during GMS Check In."
}
