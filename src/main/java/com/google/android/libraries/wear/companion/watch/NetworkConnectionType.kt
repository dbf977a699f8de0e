package com.google.android.libraries.wear.companion.watch

/**
 * The watch's network link as shown to the user: not connected, through the phone over
 * Bluetooth, its own Wi-Fi or LTE, unknown, or not reported by the watch's API level.
 */
enum class NetworkConnectionType {
    NOT_CONNECTED,
    BLUETOOTH,
    WIFI,
    LTE,
    UNKNOWN,
    UNSUPPORTED_API,
}
