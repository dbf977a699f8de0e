/*
 * Sets the battery update handler's interval while holding the client's update mutex, which is
 * released even if the assignment throws.
 */
package com.google.android.gms.internal.wear_companion

internal class SetUpdateIntervalLambda(private val batteryModel: BatteryStatisticsClient, private val interval: Long) {
  suspend operator fun invoke() {
    val mutex = getUpdateMutex(batteryModel)
    mutex.lock()
    try {
      batteryModel.batteryStatisticsUpdateHandler.intervalMillis = interval
    } finally {
      mutex.unlock()
    }
  }
}
