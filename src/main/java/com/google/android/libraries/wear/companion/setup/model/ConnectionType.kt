package com.google.android.libraries.wear.companion.setup.model

/**
 * How a watch is connected to this phone: tethered (paired through the phone), untethered (set up
 * on its own), or restricted (a managed watch with limited phone features).
 */
enum class ConnectionType {
    UNTETHERED,
    TETHERED,
    RESTRICTED,
}
