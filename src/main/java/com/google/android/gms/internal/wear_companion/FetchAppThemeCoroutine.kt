/*
 * Fetches the app theme once and turns the fetched Result into a nullable style configuration.
 */
package com.google.android.gms.internal.wear_companion

import app.style.StyleConfiguration

internal class FetchAppThemeCoroutine(private val owner: AppInstallSetupStepImpl) {

  internal suspend fun run(): StyleConfiguration? {
    val config = owner.experienceApi.fetch().await()
    // On failure it logs the exception and returns null, so the start coroutine falls back to the
    // default style.
    return if (config.isSuccess) {
      AppInstallSetupStepImpl.logger.i(StyleConfigRetrievedLog)
      config.getOrNull()
    } else {
      AppInstallSetupStepImpl.logger.w(AppThemeFailureLog(config))
      null
    }
  }
}
