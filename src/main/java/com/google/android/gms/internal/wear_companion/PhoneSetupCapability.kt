package com.google.android.gms.internal.wear_companion

/**
 * Capabilities that the phone adds for itself during setup: zza, that it shows the terms of
 * service with consents per watch (name chosen in this build).
 */
enum class PhoneSetupCapability(val capability: String) {
  zza("consents_per_watch_phone"),
}
