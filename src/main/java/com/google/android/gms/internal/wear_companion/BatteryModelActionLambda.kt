/*
 * Adapts the client's invokeStartUpdates call into a no-argument function value that can be passed
 * as a callback.
 */
package com.google.android.gms.internal.wear_companion

/** Handle startUpdates request. */
internal class BatteryModelActionLambda(private val model: BatteryStatisticsClient) :
    () -> Unit {
    
    override fun invoke() {
        model.invokeStartUpdates()
    }
}
