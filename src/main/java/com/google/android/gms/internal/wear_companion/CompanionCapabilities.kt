package com.google.android.gms.internal.wear_companion

import app.companion.NotificationSettings

/** The capabilities the phone's companion app advertises to the watches (its entries in the SDK's feature specs). */
object CompanionCapabilities {
  fun zza(): List<String> =
    listOf(
      CallServiceDefinitions.fullCompanionCallControlCapability.capability,
      NotificationSettings.companionBlockingCapability.name,
    )
}
