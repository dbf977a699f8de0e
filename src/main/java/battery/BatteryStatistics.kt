package battery

import com.google.android.libraries.wear.companion.battery.BatterySaverMode
import com.google.android.libraries.wear.companion.battery.BatteryStatus

/** One reading of a watch's battery; times in seconds. */
data class BatteryStatistics(
    val status: BatteryStatus,
    val level: Int,
    val remaining: Long,
    val timeSinceCharged: Long,
    val lowLevel: Int,
    val criticalLevel: Int,
    val batterySaverMode: BatterySaverMode,
)
