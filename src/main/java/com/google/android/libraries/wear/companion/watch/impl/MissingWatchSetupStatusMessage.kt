/*
 * Produces text saying that no setup status exists for the given configuration, naming its node
 * id.
 */
package com.google.android.libraries.wear.companion.watch.impl

import com.google.android.gms.wearable.ConnectionConfiguration

internal class MissingWatchSetupStatusMessage(val config: ConnectionConfiguration) :
  () -> String {
  override fun invoke(): String = "WatchSetupStatus is missing for ${config.nodeId}"
}
