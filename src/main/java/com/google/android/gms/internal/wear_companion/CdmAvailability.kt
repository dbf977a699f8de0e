package com.google.android.gms.internal.wear_companion

/**
 * Answer of [CompanionDeviceManagerWrapper] for a companion-device permission: granted, not
 * granted, or no associated companion device to ask about.
 */
enum class CdmAvailability {
  TRUE,
  FALSE,
  CDM_UNAVAILABLE,
}
