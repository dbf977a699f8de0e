/*
 * Formats the given ConnectionParams into a message through their string form, each time it is
 * invoked.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.connectionparams.ConnectionParams

class SetConnectionParamsLog(private val params: ConnectionParams) : (() -> String) {
   override fun invoke(): String {
      return "Setting ConnectionParams: $params"
   }
}
