package com.google.android.libraries.wear.companion.watch.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import watch.WatchLogTag

/**
 * Broadcast receiver to forward ACTION_WATCH_PAIRED and ACTION_WATCH_UNPAIRED broadcast intents to
 * WatchApi.
 */
class PairedWatchesBroadcastReceiver : BroadcastReceiver() {

  internal lateinit var watchApi: WatchApiImpl
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder

  override fun onReceive(context: Context, intent: Intent) {
    val tag = WatchLogTag.tag()
    // The level checked depends on LogFlags.isUserBuild(), but messages are written with Log.d.
    if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      // Split the message into chunks that fit in a single log entry.
      "Broadcast received: $intent".chunked(4064 - tag.length).forEach { Log.d(tag, it) }
    }

    // This must precede the action handling because watchApi and mainCoroutineDispatcher are
    // lateinit. It throws IllegalArgumentException if no matching entry is registered.
    val registry = ServiceRegistry
    registry.ensureInitialized()
    val injector =
      (registry.injectorHolder.getMap()[PairedWatchesBroadcastReceiver::class.java] as Provider<*>?)?.get()
        as ValueSink<PairedWatchesBroadcastReceiver>?
        ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)

    // Any other action is ignored.
    when (intent.action) {
      ACTION_WATCH_PAIRED,
      ACTION_WATCH_UNPAIRED -> {
        // A fresh scope is made per broadcast, and onReceive returns before refreshWatches
        // completes.
        CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob()).launch {
          watchApi.awaitReady()
        }
      }
    }
  }

  /**
   * UnpairWatchCoroutine sends ACTION_WATCH_UNPAIRED directly to this receiver.
   */
  companion object {
    const val ACTION_WATCH_PAIRED = "com.google.android.libraries.wear.companion.watch.impl.ACTION_WATCH_PAIRED"
    const val ACTION_WATCH_UNPAIRED = "com.google.android.libraries.wear.companion.watch.impl.ACTION_WATCH_UNPAIRED"

    /** Tells this receiver that the paired watches changed, so the watch API reloads them. */
    fun notifyPairedWatches(context: Context) {
      context.sendBroadcast(
        Intent(context, PairedWatchesBroadcastReceiver::class.java).setAction(ACTION_WATCH_PAIRED)
      )
    }
  }
}
