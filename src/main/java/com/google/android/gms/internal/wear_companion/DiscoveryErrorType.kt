package com.google.android.gms.internal.wear_companion

/** An error a setup step reports, known in the setup log by its event name. */
interface DiscoveryErrorType {
    val eventName: String
}
