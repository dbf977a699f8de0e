/*
 * Formats the given ConnectionConfiguration into a message through its string form, each time it
 * is invoked.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConnectionConfiguration

class FoundConnectedConfigLog(private val config: ConnectionConfiguration) : (() -> String) {
   override fun invoke(): String {
      return "Found connected configuration: $config"
   }
}
