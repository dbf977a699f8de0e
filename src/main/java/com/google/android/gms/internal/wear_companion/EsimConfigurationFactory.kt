/*
 * Reads the eSIM configuration property off an SdkConfigurationProvider and returns it, with no
 * checks of its own.
 */
package com.google.android.gms.internal.wear_companion

import app.style.EsimConfiguration
import app.style.SdkConfigurationProvider

object EsimConfigurationFactory {
    fun extractEsimConfiguration(sdkConfiguration: SdkConfigurationProvider): EsimConfiguration {
        return sdkConfiguration.esimConfiguration
    }
}
