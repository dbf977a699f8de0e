/*
 * Silences the ringer through the telephony client held by the given object.
 */
package com.google.android.gms.internal.wear_companion

suspend fun silenceRinger(telephony: Telephony23) {
  telephony.telephonyClient.setRingerSilenced()
}
