/*
 * Builds the failed-reconnect log text from the retry interval in whole minutes.
 */
package com.google.android.gms.internal.wear_companion

internal object ReconnectFailedMessage : Function0<String> {
    /**
     * Minutes are rounded down, so a 90-second interval reads as 1 minute(s).
     */
    override operator fun invoke() =
        "Failed to reconnect bluetooth within ${DayZeroOtaSetupStepImpl.retryInterval.inWholeMinutes} minute(s)."
}
