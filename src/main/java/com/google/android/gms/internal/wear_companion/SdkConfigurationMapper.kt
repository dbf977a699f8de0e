package com.google.android.gms.internal.wear_companion

/**
 * Derives [FeatureFlags] from an SDK configuration.
 */
class SdkConfigurationMapper {

    /** Returns [FeatureFlags] specified by the given [sdkConfigurationRestricted]. */
    fun toFeatureFlags(sdkConfigurationRestricted: SdkConfigurationRestricted): FeatureFlags =
        sdkConfigurationRestricted.sdkConfiguration.featureFlags
}
