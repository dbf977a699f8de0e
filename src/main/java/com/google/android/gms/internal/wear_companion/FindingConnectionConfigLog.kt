/*
 * Supplies a fixed message announcing the ConnectionConfiguration search, on invocation.
 */
package com.google.android.gms.internal.wear_companion

object FindingConnectionConfigLog : (() -> String) {
   override fun invoke(): String = "Finding ConnectionConfiguration"
}
