/*
 * Active call state carrying only the intent that hangs up the call.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent

data class ActiveCallState(
  val hangupIntent: PendingIntent
) : CallState() {
  override fun toString(): String = "Active(hangupIntent=$hangupIntent)"
}
