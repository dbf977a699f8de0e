/*
 * Groups the per-watch settings models behind SettingsModel. The watch-settings and backup models
 * are built here from the node id and the shared main dispatcher. The notification filtering, lock
 * screen and active unlock models are passed in already built. Constructing this class therefore
 * also runs BackupSettingsModelImpl's injection, which throws if no injector is registered.
 */
package com.google.android.gms.internal.wear_companion

import activeunlock.ActiveUnlockModel
import com.google.android.gms.internal.wear_companion.BackupSettingsModel
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import lockscreen.LockScreenModel
import app.settings.SettingManager
import settings.SettingsModel
import settings.SettingsManager

class CompanionSettingsModelsImpl(
  watchNodeId: String,
  settingManager: SettingManager,
  auditRecording: AuditRecorder,
  mainCoroutineDispatcher: MainDispatcherHolder,
  notificationFilteringModel: NotificationFilteringModel,
  lockScreenModel: LockScreenModel,
  activeUnlockModel: ActiveUnlockModel,
) : SettingsModel {

  override val watchSettingsModel: SettingsManager =
      WatchSettingsModelImpl(
        watchNodeId,
        settingManager,
        auditRecording,
        mainCoroutineDispatcher,
      )

  override val backupSettingsModel: BackupSettingsModel =
      BackupSettingsModelImpl(watchNodeId, mainCoroutineDispatcher)

  override val notificationFilteringModel: NotificationFilteringModel = notificationFilteringModel

  val lockScreenModel: LockScreenModel = lockScreenModel

  val activeUnlockModel: ActiveUnlockModel = activeUnlockModel
}
