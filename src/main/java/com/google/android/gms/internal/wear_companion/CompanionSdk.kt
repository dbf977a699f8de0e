package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.Looper
import android.util.Log
import app.di.ComponentToggler
import app.di.SdkInitializer
import app.di.SdkInitializerFactory
import app.style.DeviceUsageMetricsSyncConfiguration
import app.style.SdkConfiguration
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.libraries.wear.companion.process.SdkProcess
import sdk.requirements.SdkRequirements

/** The single SDK initialization entrypoint. */
@Suppress("ObjectPropertyName")
object CompanionSdk {

  private val lock = Any()
  // Guarded by [lock].
  private lateinit var initializer: SdkInitializer
  private val sdkRequirements = SdkRequirements.instance

  /**
   * Returns the [CompanionApiProvider] of the initialized SDK.
   *
   * @throws IllegalStateException if not initialized.
   */
  fun getApiProvider(): CompanionApiProvider {
    synchronized(lock) {
      // The double negation equals isInitialized(); reentering the same monitor there is allowed.
      check(!(!isInitialized())) { "Requesting properties of uninitialized SDK" }
      return initializer.apiProvider
    }
  }

  /**
   * Returns the [SdkProcess] of the initialized SDK.
   *
   * @throws IllegalStateException if not initialized.
   */
  fun getProcess(): SdkProcess {
    synchronized(lock) {
      check(!(!isInitialized())) { "Requesting properties of uninitialized SDK" }
      return initializer.process
    }
  }

  /**
   * Disables the SDK's background components.
   *
   * @param context Context used to disable the components.
   */
  fun disableBackgroundComponentsInitialization(context: Context) {
    ComponentToggler.setComponentsEnabled(context, false)
  }

  /**
   * Initializes the Companion SDK with the given [SdkConfiguration].
   *
   * This should only be called once, on the main thread.
   *
   * @param configuration The [SdkConfiguration] to use.
   */
  fun initialize(configuration: SdkConfiguration) {
    // Usage metrics and feature flags always get defaults here; only initializeRestricted accepts
    // other values.
    initializeRestricted(
      SdkConfigurationRestricted(
        configuration.application,
        configuration.proxyConfiguration,
        configuration.notificationConfiguration,
        configuration.contactSyncConfiguration,
        configuration.themeConfiguration,
        configuration.styleConfiguration,
        configuration.connectConfiguration,
        configuration.callBridgingConfiguration,
        configuration.cdmConfiguration,
        configuration.esimConfiguration,
        configuration.memoryOptimizationConfiguration,
        configuration.workManagerConfiguration,
        configuration.mediaBridgingConfiguration,
        configuration.mediaRateLimitConfiguration,
        configuration.phoneSwitchingConfiguration,
        DeviceUsageMetricsSyncConfiguration(),
        FeatureFlagConfiguration()
      )
    )
  }

  fun isInitialized(): Boolean {
    synchronized(lock) {
      // A created initializer that has not finished initializing still counts as uninitialized.
      return this::initializer.isInitialized && initializer.isInitialized
    }
  }

  /**
   * Initializes the Companion SDK with the given [SdkConfigurationRestricted].
   *
   * This should only be called once, on the main thread.
   *
   * @param configurationRestricted The [SdkConfigurationRestricted] to use.
   */
  fun initializeRestricted(configurationRestricted: SdkConfigurationRestricted) {
    // The first entry is the log tag, the second a prefix for each line.
    val tagAndPrefix = CompanionSdkInfo.getSdkInfo()
    if (Log.isLoggable(tagAndPrefix[0], Log.INFO)) {
      // Each line is prefix, space, chunk; a 10-character tag and 5-character prefix give
      // 4064-5-1-10 = 4048.
      val maxChunkLength = 4064 - tagAndPrefix[1].length - 1 - tagAndPrefix[0].length
      for (chunk in "Initializing with $configurationRestricted".chunked(maxChunkLength)) {
        Log.i(tagAndPrefix[0], tagAndPrefix[1] + " " + chunk)
      }
    }

    // Runs before the main-thread check, so a call off the main thread enables components and then
    // fails.
    ComponentToggler.setComponentsEnabled(configurationRestricted.application, true)

    synchronized(lock) {
      check(Looper.myLooper() == Looper.getMainLooper()) {
        "Must be called on the main thread"
      }

      val section = Tracer.createSection("CompanionSdk-initialize")
      try {
        // The field is replaced before the check; an initialized result means initialization already
        // happened.
        initializer = SdkInitializerFactory.INSTANCE.createInitializer()
        check(!initializer.isInitialized) { "SDK already initialized" }

        initializer.initialize(configurationRestricted)
      } finally {
        // Ends the trace section even when the check or attachProcess throws.
        section.end()
      }
    }
  }
}
