/*
 * Ringing call state holding the answer and decline intents; toString prints both under "Ringing".
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent

data class RingingCallState(
  val answerIntent: PendingIntent,
  val declineIntent: PendingIntent
) : CallState() {
  override fun toString(): String =
    "Ringing(answerIntent=$answerIntent, declineIntent=$declineIntent)"
}
