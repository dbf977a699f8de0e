/*
 * Supplies a fixed retry message, built only when the function is invoked.
 */
package com.google.android.gms.internal.wear_companion

object ConfigNotFoundRetryLog : (() -> String) {
   override fun invoke(): String = "Connected configuration not found, retrying in 3000"
}
