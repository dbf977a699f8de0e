package com.google.android.libraries.wear.companion.watch

/** How a paired watch is reached now: not at all, over Bluetooth, or through the cloud. */
enum class ConnectionState {
    DISCONNECTED,
    BLUETOOTH,
    CLOUD,
}
