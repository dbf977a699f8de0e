/*
 * Dagger factory that supplies a DeviceUsageMetricsDbSyncManager as the AccountRequestClient.
 * provideSyncManager rejects null through Dagger's check and then returns the same instance, while
 * get() always throws.
 */
package com.google.android.gms.internal.wear_companion

class DeviceUsageMetricsSyncModule : dagger.internal.Factory<AccountRequestClient> {
  override fun get(): AccountRequestClient {
    throw NullPointerException()
  }

  companion object {
    @JvmStatic
    fun provideSyncManager(
      deviceUsageMetricsDatabaseSyncManagerImpl: DeviceUsageMetricsDbSyncManager
    ): AccountRequestClient {
      dagger.internal.Preconditions.checkNotNullFromProvides(deviceUsageMetricsDatabaseSyncManagerImpl)
      return deviceUsageMetricsDatabaseSyncManagerImpl
    }
  }
}
