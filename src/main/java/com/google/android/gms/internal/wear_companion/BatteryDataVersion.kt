package com.google.android.gms.internal.wear_companion

/** The version of the watch's battery data: v1 data items or the v2 power status. */
enum class BatteryDataVersion {
    VERSION_1,
    VERSION_2,
}
