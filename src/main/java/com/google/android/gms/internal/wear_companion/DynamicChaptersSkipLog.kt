/*
 * Supplies a fixed message for skipping dynamic chapters listener setup.
 */
package com.google.android.gms.internal.wear_companion

object DynamicChaptersSkipLog : (() -> String) {
   override fun invoke(): String = "Not setting up dynamic chapters listeners"
}
