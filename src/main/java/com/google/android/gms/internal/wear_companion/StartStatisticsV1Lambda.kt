/*
 * Suspending callable that starts the battery client's v1 data fetch.
 */
package com.google.android.gms.internal.wear_companion

internal class StartStatisticsV1Lambda(private val batteryModel: BatteryStatisticsClient) {
  suspend operator fun invoke() {
    (batteryModel).fetchV1Data()
  }
}
