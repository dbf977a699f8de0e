package com.google.android.gms.internal.wear_companion

import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.setup.AppInstallSetupStep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fills owner's peer id, Android ID, account and style, then skips or installs.
 */
internal class AppInstallStepStartCoroutine(
  private val owner: AppInstallSetupStepImpl,
  val validityCheck: SetupNavigator,
) {

  /**
   * Starts the app install setup step by fetching necessary data (Android ID, account, style
   * config). Sets initial step status and determines if play app installation is possible based on
   * the fetched data.
   */
  internal suspend fun run(scope: CoroutineScope) {
    // Stops before any owner state is written if the scope is already cancelled.
    scope.ensureActive()
    val pairedWatch = owner.setupState.pairedWatch
    val peerId = pairedWatch.peerId
    // An empty or null id only warns. The value is still stored below.
    if (peerId.isNullOrEmpty()) {
      AppInstallSetupStepImpl.logger.w(EmptyPeerIdLog)
    }
    owner.peerId = peerId
    // The status reads Cancelled while the fetches below are pending. It becomes Installed only on
    // the supported path.
    owner.updateStatus(AppInstallSetupStep.Status.Cancelled)
    val androidId = pairedWatch.androidId.await()
    owner.watchAndroidId = androidId
    // Zero marks the ID as not available. An awaited 0L makes androidIdFetched false, and the step
    // is skipped later.
    val androidIdFetched = owner.watchAndroidId != 0L
    owner.logAndroidIdResult(androidIdFetched)

    // Only the first account is used. An empty list gives null here.
    val accountName = owner.setupState.accounts.firstOrNull()?.account?.name
    if (accountName.isNullOrEmpty()) {
      AppInstallSetupStepImpl.logger.w(EmptyAccountNameLog)
    }
    owner.account = accountName
    // A timeout and a failed fetch both give null, which falls back to the default configuration.
    val styleConfiguration =
      withTimeoutOrNull(AppInstallSetupStepImpl.timeout) { FetchAppThemeCoroutine(owner).run() }
        ?: owner.experienceApi.defaultStyleConfiguration()
    owner.styleConfiguration = styleConfiguration
    // When the navigator reports the step invalid, nothing further happens here: no skip and no
    // further status change.
    if (validityCheck.isValid()) {
      if (!androidIdFetched) {
        // The watch's Android ID
        // (https://developer.android.com/identity/identifiers#android-id) was not available yet,
        // so this step is skipped.
        AppInstallSetupStepImpl.logger.w(AndroidIdNotReadyLog)
        // Without an Android ID, the step is skipped before install support is checked.
        owner.skip()
      } else {
        if (owner.isAppInstallSupported()) {
          AppInstallSetupStepImpl.logger.i(StepInitializedLog)
          owner.updateStatus(AppInstallSetupStep.Status.Installed)
        } else {
          AppInstallSetupStepImpl.logger.d(GmsPlayAppInstallUnavailableLog)
          // Only this path clears isCompleted. The missing Android ID path skips without changing
          // it.
          owner.setupState.isCompleted = false
          owner.skip()
        }
      }
    }
  }
}
