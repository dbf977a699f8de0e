package battery

import reactive.StateFlow

/** A paired watch's battery: its latest statistics as the watch reports them, refreshed on demand. */
interface BatteryModel {
    /** The latest statistics the watch sent; subscribers get each new value. */
    val batteryStatisticsColdStream: StateFlow<BatteryStatistics>

    /** Asks the watch for its battery statistics again. */
    fun refreshBatteryData()

    companion object {
        /** How often the statistics are polled when no interval is given. */
        const val DEFAULT_INTERVAL_MS: Long = 60_000L
    }
}
