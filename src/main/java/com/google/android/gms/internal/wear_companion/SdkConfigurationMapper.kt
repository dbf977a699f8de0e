package com.google.android.gms.internal.wear_companion

/**
 * Derives [SessionComponent] from an SDK configuration.
 */
class SdkConfigurationMapper {

    /** Returns [SessionComponent] specified by the given [sdkConfigurationRestricted]. */
    fun toFeatureFlags(sdkConfigurationRestricted: SdkConfigurationRestricted): SessionComponent =
        sdkConfigurationRestricted.featureFlagConfiguration.featureFlags
}
