/*
 * Adapts the client's invokeStopUpdates call into a no-argument function value that can be passed
 * as a callback.
 */
package com.google.android.gms.internal.wear_companion

/** Handle stopUpdates request. */
internal class BatteryModelAltActionLambda(private val model: BatteryStatisticsClient) :
    () -> Unit {
    
    override fun invoke() {
        model.invokeStopUpdates()
    }
}
