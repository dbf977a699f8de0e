package com.google.android.gms.internal.wear_companion

/** Silences the ringer through the telephony client. */
internal suspend fun WatchCallManager.awaitSilenceRinger() {
  // Nothing is caught here; an exception from silenceRinger reaches the caller.
  telephonyClient.silenceRinger()
}
