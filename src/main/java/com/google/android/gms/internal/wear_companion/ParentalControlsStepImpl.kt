/*
 * Builds the intent that starts supervision setup. The intent carries the account selection token,
 * the parent account name, the device id in hex and a colour theme. getParentalControlIntent
 * returns at once with an Observable backed by a StateStore. A coroutine on the main dispatcher
 * then fetches the app theme, applies it or the default one to the intent, and publishes the
 * intent into the store. A failed or null fetch result, or any exception raised in the timed
 * block, falls back to the default theme. The step always reports itself available, and finish
 * forwards to the navigator stored by onStepStarted.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Intent
import android.util.Log
import app.theme.ExperienceApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.setup.SetupNavigator
import parental.ParentalControlsStep
import reactive.Observable
import app.style.StyleConfiguration

/** Default impl for [ParentalControlsStep]. */
internal class ParentalControlsStepImpl(
  private val experienceApi: ExperienceApi,
  private val mainCoroutineDispatcher: CoroutineDispatcher
) : ParentalControlsStep() {
  override fun isAvailable(): Boolean = true

  private lateinit var stepCompletionProvider: SetupNavigator

  override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
    this.stepCompletionProvider = stepCompletionProvider
  }

  override fun finish() {
    stepCompletionProvider.finish()
  }

  override fun getParentalControlIntent(
    accountSelectionToken: String,
    parentAccountName: String,
    deviceId: Long
  ): Observable<Intent?> {
    // Starts empty and receives the fully themed intent later; callers observe it through
    // toSingle.
    val wrappedJob = StateStore<Intent>(null)
    val intent = Intent("com.google.android.gms.wearable.kids.START_SUPERVISION_SETUP")
    intent.putExtra("kolToken", accountSelectionToken)
    intent.putExtra("accountName", parentAccountName)
    // Radix 16 with a sign, not two's complement: 255 becomes "ff" and -1 becomes "-1".
    val deviceIdHex = java.lang.Long.toString(deviceId, 16)
    intent.putExtra("deviceId", deviceIdHex)

    // A fresh scope per call; nothing in this class cancels it.
    CoroutineScope(mainCoroutineDispatcher).launch {
      try {
        // withTimeout bounds the subscribing block, and its TimeoutCancellationException is an
        // Exception, so the catch below handles it.
        withTimeout(timeout) {
          experienceApi.fetchAppTheme().subscribe { styleConfigResult ->
            if (styleConfigResult?.isSuccess == true) {
              applyThemeExtra(intent, styleConfigResult.getOrNull())
            } else {
              applyThemeExtra(intent, /* styleConfiguration= */ null)
              val tag = logTag
              if (Log.isLoggable(tag, Log.WARN)) {
                // Split the message into chunks that fit in a single log line.
                for (line in ("Received failure ${styleConfigResult?.exceptionOrNull()} trying to get app " +
                  "theme from GMS, setting default theme").chunked(4064 - tag.length)) {
                  // Chunks hold at most 4064 minus the tag length characters; with a 20-character
                  // tag, a 5000-character message becomes 4044 and 956 characters.
                  Log.w(tag, line)
                }
              }
            }
            wrappedJob.setValue(intent)
          }
        }
      } catch (e: Exception) {
        val tag = logTag
        if (Log.isLoggable(tag, Log.WARN)) {
          for (line in "Received exception trying to get app theme from GMS, setting default theme"
            .chunked(4064 - tag.length)) {
            // The throwable is attached to every chunk logged.
            Log.w(tag, line, e)
          }
        }
        applyThemeExtra(intent, /* styleConfiguration= */ null)
        wrappedJob.setValue(intent)
      }
    }

    return wrappedJob.toSingle()
  }

  private fun applyThemeExtra(intent: Intent, styleConfiguration: StyleConfiguration? = null) {
    // Falls back to the default theme when the configuration or its theme is null.
    val theme =
      styleConfiguration?.theme?.toString() ?: experienceApi.getDefaultTheme().theme.toString()
    intent.putExtra("colorTheme", theme)
    val tag = logTag
    // User builds check DEBUG and others check INFO, but the line is written with Log.d in both
    // cases.
    if (Log.isLoggable(tag, if (LoggingConfig.isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (line in "Returning $intent with theme $theme".chunked(4064 - tag.length)) {
        Log.d(tag, line)
      }
    }
  }

  companion object {
    /** How long the app's theme is awaited before the default theme is used. */
    private const val timeout = 5_000L

    /**
     * Truncated, then validated once when the companion object is initialised.
     */
    private val logTag = "ParentalControlsStep".truncateTag().also { TagValidator.validateTag(it) }
  }
}
