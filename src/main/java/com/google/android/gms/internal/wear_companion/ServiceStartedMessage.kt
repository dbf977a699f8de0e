/*
 * Supplies, as a Function0, the log text for a successful persistent-service start.
 */
package com.google.android.gms.internal.wear_companion

internal data object ServiceStartedMessage :  Function0<String> {
    override fun invoke() = "Successfully started service"
}
