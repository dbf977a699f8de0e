/*
 * Applies one enabled flag to a group of app settings. Each setting is expanded into mute-state
 * entries, and all of them go to the model in a single call whose result is returned.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import java.util.ArrayList
import app.mute.AppSettings

class SetNotificationMuteStatesAction(
  private val model: NotificationFilteringModelImpl,
  private val states: Iterable<AppSettings>,
  private val enabled: Boolean,
) {
  suspend fun run(): SuccessOrFailure {
    // Map the AppSettings to AppMuteStateEntries before calling setMuteStates.
    val entries = ArrayList<AppMuteStateEntry>()
    // Entries keep the order of the states. An empty iterable still calls setMuteStates, with an
    // empty list.
    for (state in states) {
      entries.addAll(MuteStateEntryFactory.fromSettings(state))
    }
    return model.setMuteStates(entries, enabled)
  }
}
