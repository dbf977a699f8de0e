/*
 * Unmutes one app by turning its AppInfo into entries and calling updateMutedApps with muted
 * false. It returns whether that update succeeded.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import app.mute.AppInfo

internal class UnmuteAppNotificationsLambda internal constructor(
  private val repo: NotificationFilteringModelImpl,
  private val appInfo: AppInfo
) {
  suspend operator fun invoke(scope: CoroutineScope): Boolean = repo.updateMutedApps(
    NotificationPermissionUtils.instance.toEntryList(appInfo),
    muted = false
  ).isSuccess
}
