/*
 * Builds a message from the step's connectionConfig, read when invoked, not at construction.
 */
package com.google.android.gms.internal.wear_companion

class CreateConnectionConfigLog(private val step: WatchConnectionStep2) : (() -> String) {
   override fun invoke(): String {
      return "Creating ConnectionConfiguration: ${step.connectionConfig}"
   }
}
