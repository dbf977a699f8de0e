/*
 * A no-argument callback that, when invoked, launches the model's disk usage sync on its coroutine
 * scope and returns without waiting.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.launch

internal class DiskUsageMetricsLambda(
    private val model: DeviceUsageMetricsModelImpl,
) : () -> Unit {
    override fun invoke() {
        model.coroutineScope.launch {
            model.syncDiskUsageMetrics()
        }
    }
}
