/*
 * A no-argument callback that, when invoked, unregisters the model's disk usage listener.
 */
package com.google.android.gms.internal.wear_companion

internal class ResetDataLambda(
    private val model: DeviceUsageMetricsModelImpl,
) : () -> Unit {
    override fun invoke() {
        model.unregisterDiskUsageListener()
    }
}
