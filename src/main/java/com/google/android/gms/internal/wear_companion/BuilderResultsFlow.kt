/*
 * Turns each AppStateReader from the wrapped flow into one AppMuteStates snapshot, with a separate
 * list for each of the four notification filters. Each list holds that filter's settings as
 * converted by AppMuteStateConverter, and settings it maps to null are dropped.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mute.AppMuteState
import app.mute.AppMuteStates

class BuilderResultsFlow(private val downstream: Flow<AppStateReader>) : Flow<AppMuteStates> {
  override suspend fun collect(collector: FlowCollector<AppMuteStates>) {
    // Emits exactly one AppMuteStates for each incoming state, in the same order.
    downstream.collect { state ->
      collector.emit(
        if (state.allSettings().any { it is AppMuteStateItem }) {
          AppMuteStates(
            all =
              state.settingsFor(NotificationFilteringModel.Filter.ALL).mapNotNull {
                AppMuteStateConverter.toMuteState(it)
              },
            recentlyNotified =
              state.settingsFor(NotificationFilteringModel.Filter.RECENTLY_NOTIFIED).mapNotNull {
                AppMuteStateConverter.toMuteState(it)
              },
            frequentlyNotified =
              state.settingsFor(NotificationFilteringModel.Filter.FREQUENTLY_NOTIFIED).mapNotNull {
                AppMuteStateConverter.toMuteState(it)
              },
            recentlyInstalled =
              state.settingsFor(NotificationFilteringModel.Filter.RECENTLY_INSTALLED).mapNotNull {
                AppMuteStateConverter.toMuteState(it)
              },
          )
        }
        // If there are no AppMuteStateItems in the data set, provide an empty object for all
        // filters
        else {
          AppMuteStates(
            all = listOf<AppMuteState>(),
            recentlyNotified = listOf(),
            frequentlyNotified = listOf(),
            recentlyInstalled = listOf(),
          )
        }
      )
    }
  }
}
