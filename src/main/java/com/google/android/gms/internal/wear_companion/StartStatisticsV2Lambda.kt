/*
 * Suspending callable that runs the battery client's v2 data fetch.
 */
package com.google.android.gms.internal.wear_companion

internal class StartStatisticsV2Lambda(private val batteryModel: BatteryStatisticsClient) {
  suspend operator fun invoke() {
    batteryModel.fetchV2Data()
  }
}
