/*
 * Builds the log text for an update from a node other than the expected peer; zzfbz passes the
 * received id, then the expected one.
 */
package com.google.android.gms.internal.wear_companion

internal class zzfbv(private val receivedPeerId: String, private val expectedPeerId: String) : () -> String {
  override fun invoke(): String =
    "Received update from a different node $receivedPeerId != $expectedPeerId"
}
