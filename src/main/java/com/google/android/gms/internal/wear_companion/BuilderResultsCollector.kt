/*
 * Runs the model's refresh in a child coroutine of the producer scope, then forwards the
 * muted-apps flow into a sink bound to that same scope.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class BuilderResultsCollector(private val model: NotificationFilteringModelImpl) {
  suspend fun collect(scope: ProducerScope<AppStateReader>) {
    scope.launch { BuilderResultsRefresher(model).refresh(scope) }
    model.mutedAppsFlow.collect(BuilderResultsSink(scope))
  }
}
