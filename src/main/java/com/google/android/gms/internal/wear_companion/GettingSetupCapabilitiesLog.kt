/*
 * Supplies a fixed message about fetching setup capabilities from SetupChannelController.
 */
package com.google.android.gms.internal.wear_companion

object GettingSetupCapabilitiesLog : (() -> String) {
   public override fun invoke(): String = "Getting setup capabilities from SetupChannelController"
}
