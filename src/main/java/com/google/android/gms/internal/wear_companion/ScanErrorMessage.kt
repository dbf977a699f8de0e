/*
 * Builds, when invoked, the log text for a scan error, embedding the error's string form.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.WatchDiscoverySetupStep

internal class ScanErrorMessage(private val error: WatchDiscoverySetupStep.Error) : Function0<String> {
  override fun invoke() = "Error occurred while scanning for devices: $error"
}
