/*
 * Decides whether setup should offer a download of the carrier app, and records the outcome in the
 * shared OperationState. getAppInfo builds the app description from CarrierConfig,
 * isCarrierAppEnabled checks that app against the PackageManager, and isAvailable combines the
 * check with a flag that finish clears. onStepStarted must run before finish, because finish uses
 * the navigator stored there.
 */
package com.google.android.gms.internal.wear_companion

import esim.activation.OperationState
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfig
import app.setup.SetupNavigator
import steps.AppInstallSetupStep2

class CarrierAppSetupStep(
  private val setupState: OperationState,
  private val carrierConfig: CarrierConfig,
  private val packageManager: PackageManager,
  private val metricsFactory: EventLoggerFactory?,
  private val cwEsimBuilder: CwEsimBuilder,
  private val stepCounterFactory: StepViewFactory
) : AppInstallSetupStep2() {

  companion object {
    /**
     * Index 0 is the Android log tag and index 1 is a prefix written before each message.
     */
    private val TAG_PAIR = TagValidator.makeTagPair(LogTag.getSetupTag(), "[CarrierAppSetupStep]")
  }

  private val stepCounter = EsimLogger(cwEsimBuilder)
  private var stepJob: ModuleSingleton? = null

  /**
   * Set by onStepStarted; reading it in finish before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var stepCompletionProvider: SetupNavigator
  private var available = true

  /**
   * Returns true when a download prompt is needed because the configured app is missing or
   * disabled, and false when no app is configured or the installed app is enabled.
   */
  private fun isCarrierAppEnabled(): Boolean {
    val carrierAppPackageName = getAppInfo()?.packageName
    if (carrierAppPackageName.isNullOrEmpty()) {
      if (Log.isLoggable(TAG_PAIR[0], Log.INFO)) {
        // Splits the message so that the prefix, a space, the chunk and the tag together stay
        // within 4064 characters; a 10-char tag and a 20-char prefix give chunks of 4033.
        for (chunk in "Carrier app not required.".chunked(4064 - TAG_PAIR[1].length - 1 - TAG_PAIR[0].length)) {
          Log.i(TAG_PAIR[0], TAG_PAIR[1] + " " + chunk)
        }
      }
      return false
    }
    // A NameNotFoundException means the app is not installed, so control falls through to
    // returning true, the same as for a disabled app.
    try {
      val carrierAppInfo = packageManager.getPackageInfo(carrierAppPackageName, 0)
      if (carrierAppInfo?.applicationInfo?.enabled == true) {
        return false
      }
    } catch (e: PackageManager.NameNotFoundException) {
      // 	no-op
    }
    if (Log.isLoggable(TAG_PAIR[0], Log.INFO)) {
      for (chunk in "Carrier app not found or not enabled. Make download prompt available."
        .chunked(4064 - TAG_PAIR[1].length - 1 - TAG_PAIR[0].length)) {
        Log.i(TAG_PAIR[0], TAG_PAIR[1] + " " + chunk)
      }
    }
    return true
  }

  override fun finish() {
    // Cleared first so that isAvailable reports false from now on, whatever the package state.
    available = false
    setupState.setCarrierAppNeeded(true)
    // If the navigator is already invalid, only an error is logged and the finish is not
    // forwarded.
    if (stepCompletionProvider.isValid) {
      stepCompletionProvider.finish()
    } else {
      if (Log.isLoggable(TAG_PAIR[0], Log.ERROR)) {
        for (chunk in "StepCompletionProvider is already invalidated"
          .chunked(4064 - TAG_PAIR[1].length - 1 - TAG_PAIR[0].length)) {
          Log.e(TAG_PAIR[0], TAG_PAIR[1] + " " + chunk)
        }
      }
    }
  }

  override fun getAppInfo(): AppInstallSetupStep2.AppInfo? {
    val packageName = carrierConfig.packageName
    val downloadUrl = carrierConfig.downloadUrl
    // Needs both a package name and a download URL; a blank one yields null, which
    // isCarrierAppEnabled treats as not required.
    return if (packageName.isNullOrBlank() || downloadUrl.isNullOrBlank()) {
      null
    } else {
      AppInstallSetupStep2.AppInfo(packageName, downloadUrl, carrierConfig.displayName)
    }
  }

  override fun getCarrierName(): String = carrierConfig.carrierName

  override fun isAvailable() = isCarrierAppEnabled() && available

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    if (metricsFactory != null) {
      stepCounter.metrics()
    }
    val stepView = stepCounterFactory.createStepView(this)
    if (stepView != null) {
      stepJob = metricsFactory?.createEventLogger(stepView, stepCounter.metrics())
    }
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun onStepStopped() {
    stepCounter.recordCompletionStatus(setupState.completion)
    if (metricsFactory != null) {
      stepCounter.metrics()
    }
  }

  override fun toString(): String {
    return "CarrierAppSetupStep(available=${isAvailable()})"
  }
}
