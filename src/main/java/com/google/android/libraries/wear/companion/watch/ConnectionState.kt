package com.google.android.libraries.wear.companion.watch

/** How a paired watch is reached now: not at all, over Bluetooth, or through the cloud. */
enum class ConnectionState {
    DISCONNECTED,
    BLUETOOTH,
    CLOUD;

    /** Reached at all, over Bluetooth or the cloud. */
    val isConnected: Boolean
        get() = this != DISCONNECTED
}
