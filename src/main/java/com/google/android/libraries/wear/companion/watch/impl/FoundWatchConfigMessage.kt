/*
 * Builds log text that embeds the connection configuration's string form each time it is invoked.
 */
package com.google.android.libraries.wear.companion.watch.impl

import com.google.android.gms.wearable.ConnectionConfiguration

internal class FoundWatchConfigMessage(val watchConfig: ConnectionConfiguration) : () -> String {
  override fun invoke(): String = "Found watch config: $watchConfig"
}
