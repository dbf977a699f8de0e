/*
 * Supplies, as a Function0, the error log text for a failed persistent-service start.
 */
package com.google.android.gms.internal.wear_companion

internal data object ServiceStartFailedMessage :  Function0<String> {
    override fun invoke() = "Could not start service"
}
