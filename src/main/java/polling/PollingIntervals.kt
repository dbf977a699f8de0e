package polling

import battery.BatteryModel

/** The intervals at which a watch's battery data may be polled. */
object PollingIntervals {
    fun defaultMillis(): Long = BatteryModel.DEFAULT_INTERVAL_MS

    fun minimumMillis(): Long = 10_000L
}
