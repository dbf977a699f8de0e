package com.google.android.gms.internal.wear_companion

/**
 * Identifies an app by its [packageName] and [type].
 */
class AppIdentifier(val packageName: String, val type: AppUpdateType) {
    /**
     * The empty companion object gives a receiver for companion extension functions.
     */
    companion object
}
