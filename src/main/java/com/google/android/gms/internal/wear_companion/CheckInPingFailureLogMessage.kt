/*
 * Builds, only when invoked, a log line naming the failed ping check-in by its id.
 */
package com.google.android.gms.internal.wear_companion

private class CheckInPingFailureLogMessage(private val checkIn: PingCheckIn) :
    Function0<String> {
  override fun invoke() = "Check in failed from ping with ${checkIn.id()}."
}
