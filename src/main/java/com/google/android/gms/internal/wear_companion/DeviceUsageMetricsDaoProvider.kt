/*
 * Dagger module that builds a Room DeviceUsageMetricsDatabase stored under
 * "device-metrics-database" and exposes the DAO from its metricsDao(). Dagger satisfies
 * provideDao's database parameter through provide.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.room.Room
import com.google.android.libraries.wear.companion.deviceusagemetrics.database.DeviceUsageMetricsDatabase
import dagger.Module
import dagger.Provides

@Module
class DeviceUsageMetricsDaoProvider {
  @Provides fun provideDao(deviceUsageMetricsDatabase: DeviceUsageMetricsDatabase) =
      deviceUsageMetricsDatabase.metricsDao()

  @Provides
  fun provide(context: Context): DeviceUsageMetricsDatabase {
    return Room.databaseBuilder(
        context,
        DeviceUsageMetricsDatabase::class.java,
        "device-metrics-database",
      )
      .build()
  }
}
