/*
 * Suspending action that only calls initialize on the given WatchImpl helper.
 */
package com.google.android.libraries.wear.companion.watch.impl

import app.companion.watch.WatchImpl

internal class ToWatchesStatusAction(val helper: WatchImpl) {

  suspend operator fun invoke() {
    helper.initialize()
  }
}
