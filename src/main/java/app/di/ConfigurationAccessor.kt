/*
 * Wraps the restricted SDK configuration so that callers can read individual sections of it, and
 * builds the theme source from platform objects passed in.
 */
package app.di

import android.content.Context
import android.content.pm.PackageManager
import app.style.CallBridgingConfiguration
import app.style.CdmConfiguration
import app.style.ContactSyncConfiguration
import app.style.MemoryOptimizationConfiguration
import app.style.NotificationConfiguration
import app.style.SdkConfigurationProvider
import app.style.StyleConfiguration
import app.theme.AppThemeSource
import app.theme.ThemeSource
import com.google.android.gms.internal.wear_companion.SdkConfigurationRestricted
import com.google.android.gms.wearable.ExperienceClient

class ConfigurationAccessor(
    private val sdkConfigurationRestricted: SdkConfigurationRestricted,
) {
    /**
     * Creates a new AppThemeSource on each call; none of its inputs come from the stored
     * configuration.
     */
    fun createExperienceProvider(
        experienceClient: ExperienceClient,
        packageManager: PackageManager,
        context: Context,
    ): ThemeSource =
        AppThemeSource(experienceClient, packageManager, context)

    fun getSdkConfiguration(): SdkConfigurationRestricted = sdkConfigurationRestricted

    /**
     * Returns the same object as getSdkConfiguration, typed as SdkConfigurationProvider, which
     * SdkConfigurationRestricted must implement for this to compile.
     */
    fun getConfiguration(): SdkConfigurationProvider = sdkConfigurationRestricted

    fun getMemoryOptimizationConfiguration(): MemoryOptimizationConfiguration = sdkConfigurationRestricted.memoryOptimizationConfiguration

    /**
     * The cdm, style, notification and call-bridging sections are nullable, so callers must handle
     * a configuration that omits them; memory optimization and contact sync are declared non-null.
     */
    fun getCdmConfiguration(): CdmConfiguration? = sdkConfigurationRestricted.cdmConfiguration

    fun getStyleConfiguration(): StyleConfiguration? = sdkConfigurationRestricted.styleConfiguration

    fun getNotificationConfiguration(): NotificationConfiguration? = sdkConfigurationRestricted.notificationConfiguration

    fun getCallBridgingConfiguration(): CallBridgingConfiguration? = sdkConfigurationRestricted.callBridgingConfiguration

    fun getContactSyncConfiguration(): ContactSyncConfiguration = sdkConfigurationRestricted.contactSyncConfiguration
}
