/*
 * Suspending callable that, when invoked with a coroutine scope, calls cleanup on the held
 * WatchImpl.
 */
package com.google.android.libraries.wear.companion.watch.impl

import kotlinx.coroutines.CoroutineScope
import app.companion.watch.WatchImpl

internal class ToWatchesCoroutine(private val watchSource: WatchImpl) {
  suspend operator fun invoke(scope: CoroutineScope) {
    watchSource.cleanup()
  }
}
