/*
 * A no-argument callback that, when invoked, unregisters the captured on/off-body listener from
 * the model.
 */
package com.google.android.gms.internal.wear_companion

internal class OnOffBodyCallbackLambda(
    private val model: DeviceUsageMetricsModelImpl,
    private val listener: DataEventListener,
) : () -> Unit {
    override fun invoke() {
        model.unregisterOnOffBodyListener(listener)
    }
}
