package com.google.android.gms.internal.wear_companion

/**
 * Tells whether this phone runs the edition without Google Play services, where setup shows its
 * own consent screens and links.
 */
interface LocationConsentChecker : ProxyAvailabilityCheck {
    override fun isAvailable(): Boolean
}
