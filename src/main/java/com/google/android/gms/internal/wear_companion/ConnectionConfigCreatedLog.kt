/*
 * Supplies a fixed message saying a ConnectionConfiguration was created, on invocation.
 */
package com.google.android.gms.internal.wear_companion

object ConnectionConfigCreatedLog : (() -> String) {
   override fun invoke(): String = "ConnectionConfiguration created"
}
