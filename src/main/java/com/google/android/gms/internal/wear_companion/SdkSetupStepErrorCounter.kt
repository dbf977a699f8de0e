/*
 * Sealed Counter base whose toString puts a fixed class-name prefix before counterName().
 */
package com.google.android.gms.internal.wear_companion

internal sealed class SdkSetupStepErrorCounter : Counter {
    final override fun toString(): String {
        return "SdkSetupStepErrorCounter: ${counterName()}"
    }

    companion object
}
