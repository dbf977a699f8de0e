package com.google.android.gms.internal.wear_companion

/**
 * Suspends for as long as the model's fetchCachedDiskUsage does, then returns.
 */
internal suspend fun syncDiskUsageSuspend(model: DeviceUsageMetricsModelImpl) {
    model.fetchCachedDiskUsage()
}
