/*
 * Keeps the consent state in step with the system logging settings data item for as long as the
 * observation runs.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

/**
 * Observes the system logging settings data item and updates the consent state from it.
 */
public class LoggingConsentInitLambda(
    private val loggingConsentApi: ReportingConsentManager,
    ) {
    public suspend operator fun invoke(coroutineScope: CoroutineScope) {
        loggingConsentApi.dataClientReader
            .observe("/system_logging/settings")
            .collect {
                val dataItem = it

                // A missing item turns GMS consent mode on and skips parsing. A present item turns
                // consent mode off before its payload is parsed.
                if (dataItem == null) {
                    return@collect loggingConsentApi.setGmsConsentModeFor(true)
                }

                loggingConsentApi.setGmsConsentModeFor(false)

                val consent = ConsentSettings.parseFrom(dataItem.getPayload())
                // The opt-in-allowed flag chooses which consent field from the parsed settings
                // becomes the new state.
                val isConsentGranted =
                    if (loggingConsentApi.getOptInAllowed()) consent.getOptInAllowedConsent() else consent.getDefaultConsent()
                loggingConsentApi.getConsentState().setValue(isConsentGranted)
            }
    }
}
