/*
 * Supplies a fixed message for a failed ConnectionConfiguration creation, on invocation.
 */
package com.google.android.gms.internal.wear_companion

object ConnectionConfigCreateFailedLog : (() -> String) {
   override fun invoke(): String = "Failed to create ConnectionConfiguration"
}
