package com.google.android.gms.internal.wear_companion

/** The data layer names of the watch's battery API v2. */
enum class BatteryStatsPaths(private val name_: String) {
    BATTERY_STATS_SERVICE("/battery/v2/power_status"),
    BATTERY_STATS_CAPABILITY("battery_stats_v2"),
    REFRESH_V2("/battery/v2/refresh");

    fun value(): String = name_

    fun pathPrefix(): String = name_

    fun capabilityName(): String = name_
}
