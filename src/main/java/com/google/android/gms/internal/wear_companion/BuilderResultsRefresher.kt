/*
 * Suspends while the model's runInScope call runs, leaving the whole refresh to the model.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

class BuilderResultsRefresher(private val model: NotificationFilteringModelImpl) {

  suspend fun refresh(scope: CoroutineScope) {
    model.runInScope()
  }
}
