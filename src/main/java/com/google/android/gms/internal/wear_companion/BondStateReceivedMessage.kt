/*
 * Builds a log line that carries the raw bond state integer taken from a bond state broadcast.
 */
package com.google.android.gms.internal.wear_companion

internal class BondStateReceivedMessage(private val bondState: Int) : () -> Any? {
  override fun invoke(): String {
    return "bondStateReceiver received state: " + bondState;
  }
}
