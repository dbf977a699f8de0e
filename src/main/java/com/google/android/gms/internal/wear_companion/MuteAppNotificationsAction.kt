/*
 * Mutes one app's notifications by passing its mute-state entries with enabled set to true, and
 * reports only whether this succeeded.
 */
package com.google.android.gms.internal.wear_companion

import app.mute.AppInfo

class MuteAppNotificationsAction(
  private val model: NotificationFilteringModelImpl,
  private val app: AppInfo,
) {
  suspend fun run(): Boolean {
    return model.setMuteStates(MuteStateEntryFactory.fromApp(app), true).isSuccess
  }
}
