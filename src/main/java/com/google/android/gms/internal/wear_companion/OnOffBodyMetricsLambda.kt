/*
 * A no-argument callback that, when invoked, launches fetchOnOffBodyMetrics for the captured range
 * and listener on the model's coroutine scope, returning before the fetch runs.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.launch

internal class OnOffBodyMetricsLambda(
    private val model: DeviceUsageMetricsModelImpl,
    private val startTime: Long,
    private val endTime: Long,
    private val listener: DataEventListener,
) : () -> Unit {
    override fun invoke() {
        model.coroutineScope.launch {
            model.fetchOnOffBodyMetrics(startTime, endTime, listener)
        }
    }
}
