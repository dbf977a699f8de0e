package settings

import com.google.android.gms.internal.wear_companion.BackupSettingsModel
import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel

/** The settings models of one watch: its own settings, backup, and the phone's notification filter. */
interface SettingsModel {
  val watchSettingsModel: SettingsManager
  val backupSettingsModel: BackupSettingsModel
  val notificationFilteringModel: NotificationFilteringModel
}
