package com.google.android.gms.internal.wear_companion

/** Transport of this phone's active network, or DISCONNECTED when it has none. */
enum class NetworkType {
    DISCONNECTED,
    WIFI,
    CELLULAR,
    ETHERNET,
    VPN,
    BLUETOOTH,
    WIFI_AWARE,
    LOWPAN,
    UNKNOWN,
}
