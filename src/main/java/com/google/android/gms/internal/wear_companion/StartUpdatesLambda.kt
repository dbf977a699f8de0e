/*
 * Wires six flows from the repository into collectors launched in the caller's scope. Each
 * launchIn returns a Job at once, so invoke ends as soon as all collectors start, and they run for
 * as long as the scope lives. Blocking-app updates rebuild the muted-app session under muteMutex
 * and publish it on mutedAppsFlow. Watch and phone install events are mapped to a shared
 * AppIdentifier and sent to handleAppUpdate with their app type. Recent-notification flows from
 * both devices share one handler.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.phoneapps.PhoneAppState
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import flows.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.withLock
import app.companion.NotificationSettings

/**
 * Starts collecting the flows that keep the notification filtering state up to date.
 */
internal class StartUpdatesLambda internal constructor(
  private val repo: NotificationFilteringModelImpl
) {
  /**
   * The collectors run concurrently, so the order in which they are launched gives no order to the
   * updates they handle.
   */
  suspend fun invoke(
    scope: CoroutineScope
  ) {
    repo.consistentBlockingModel.flow.onEach { blockingAppIds ->
      repo.muteMutex.withLock {
        // Storing the session and emitting it happen under one lock, so a concurrent recompute
        // cannot replace the session in between.
        NotificationFilteringModelImpl.setSession(
          repo,
          NotificationFilteringModelImpl.collectMutedApps(repo, blockingAppIds)
        )
        // The session can be null, and in that case nothing is emitted.
        NotificationFilteringModelImpl.getSession(repo)?.let { session ->
          repo.mutedAppsFlow.emit(session)
        }
      }
    }.launchIn(scope)

    repo.settingManager.asSettingFlow(NotificationSettings.SETTING_MUTED_APPS)
      .onEach(repo::onMutedAppsChanged)
      .launchIn(scope)

    // Install states are mapped to AppUpdateType so that watch and phone events reach
    // handleAppUpdate in one shape.
    repo.watchAppsModel.flow.onEach { update ->
      NotificationFilteringModelImpl.handleAppUpdate(
        repo,
        update.let { AppIdentifier(
          packageName = it.packageName,
          type = when (it.type) {
            AppInstallState.INSTALLED -> AppUpdateType.INSTALLED
            AppInstallState.UNINSTALLED -> AppUpdateType.UNINSTALLED
          }
        ) },
        AppType.WATCH)
    }.launchIn(scope)

    // appUpdates is not collected directly; toFlow adapts it before its events are tagged
    // PHONE_PERSONAL.
    repo.phoneAppsModel.appUpdates.toFlow().onEach { update ->
      NotificationFilteringModelImpl.handleAppUpdate(
        repo,
        update.let { AppIdentifier(
          packageName = it.packageName,
          type = when (it.type) {
            PhoneAppState.INSTALLED -> AppUpdateType.INSTALLED
            PhoneAppState.UNINSTALLED -> AppUpdateType.UNINSTALLED
          }
        ) },
        AppType.PHONE_PERSONAL)
    }.launchIn(scope)

    repo.recentWatchAppsModel.flow.onEach(repo::onRecentlyNotifiedAppsUpdated).launchIn(scope)

    repo.recentPhoneAppsModel.flow.onEach(repo::onRecentlyNotifiedAppsUpdated).launchIn(scope)
  }
}
