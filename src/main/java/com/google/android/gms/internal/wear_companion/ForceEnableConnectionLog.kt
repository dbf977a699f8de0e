/*
 * Builds a force-enable message from the step's connectionConfig, read each time it is invoked.
 */
package com.google.android.gms.internal.wear_companion

class ForceEnableConnectionLog(private val step: WatchConnectionStep2) : (() -> String) {
   override fun invoke(): String {
      return "Force enabling connection for ${step.connectionConfig}"
   }
}
