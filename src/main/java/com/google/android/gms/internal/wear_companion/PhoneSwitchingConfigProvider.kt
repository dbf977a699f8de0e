/*
 * Reads the phone switching configuration straight off an SdkConfigurationProvider, so it can be
 * provided on its own.
 */
package com.google.android.gms.internal.wear_companion

import app.style.PhoneSwitchingConfiguration
import app.style.SdkConfigurationProvider

internal object PhoneSwitchingConfigProvider {
    fun fromSdkConfiguration(sdkConfiguration: SdkConfigurationProvider): PhoneSwitchingConfiguration = sdkConfiguration.phoneSwitchingConfiguration
}
