/*
 * Supplies a fixed message announcing that a watch connection step started.
 */
package com.google.android.gms.internal.wear_companion

object StepStartedLog2 : (() -> String) {
   override fun invoke(): String = "Watch connection step started"
}
