/*
 * Narrows a stream of AppStateReader snapshots to the settings for one fixed filter. It emits one
 * list for each upstream value, in the same order, with no buffering or deduplication.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.settings.notifications.NotificationFilteringModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.mute.AppSettings

class MuteStatesFlow(
  private val upstream: Flow<AppStateReader>,
  private val filter: NotificationFilteringModel.Filter,
) : Flow<List<AppSettings>> {
  override suspend fun collect(collector: FlowCollector<List<AppSettings>>) {
    upstream.collect { collector.emit(it.settingsFor(filter)) }
  }
}
