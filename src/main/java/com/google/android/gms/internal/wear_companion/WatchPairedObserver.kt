/*
 * Receives paired-watch results and, when at least one watch is paired, asks the notification
 * listener to rebind.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.watch.PairedWatch
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlin.jvm.internal.Lambda
import result.Failure
import result.Result2

internal class WatchPairedObserver(private val owner: NotificationListenerRebinder) :
    Lambda<Unit>(1),
    Function1<Result2<List<PairedWatch>, WatchApi.PairedWatchesError>?, Unit> {
  override fun invoke(result: Result2<List<PairedWatch>, WatchApi.PairedWatchesError>?) {
    // A null result passes null on, which triggers no rebind.
    onPairedStatusChanged(result?.getOrNull())
  }

  fun onPairedStatusChanged(value: Any?) {
    // A failed lookup counts as no paired watches.
    val watchList = (if (value is Failure) null else value) as List<*>?
    if (watchList != null && !watchList.isEmpty()) {
      val tag: String = RebinderLogging.getTag()
      if (Log.isLoggable(tag, Log.INFO)) {
        for (chunk in "Watch paired, rebinding notification listener if unbound"
            .chunked(4064 - tag.length)) {
          Log.i(tag, chunk)
        }
      }
      NotificationListenerRebinder.requestRebind(this.owner)
    }
  }
}
