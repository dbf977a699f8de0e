/*
 * Supplies a fixed message saying enabling the connection failed, on invocation.
 */
package com.google.android.gms.internal.wear_companion

object EnableConnectionFailedLog : (() -> String) {
   public override fun invoke(): String = "Failed to enable connection"
}
