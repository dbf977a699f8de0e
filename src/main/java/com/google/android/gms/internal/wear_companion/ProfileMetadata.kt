package com.google.android.gms.internal.wear_companion

/**
 * Two instances are equal exactly when their carrier names match.
 */
data class ProfileMetadata(val carrierName: String) : ProfileInfo2()
