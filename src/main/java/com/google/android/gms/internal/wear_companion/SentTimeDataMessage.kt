/*
 * Supplies a fixed completion text each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

internal object SentTimeDataMessage : () -> String {
  override fun invoke(): String = "Sent current time and time zone data"
}
