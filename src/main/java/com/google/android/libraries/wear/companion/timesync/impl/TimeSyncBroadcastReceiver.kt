/*
 * Handles time-sync broadcasts: on each call it first fills its own timeSyncManager field through
 * an injector that ServiceRegistry maps to this class, then logs the intent and calls zzc on the
 * manager. The injection has to come first, because the manager field is not set before it.
 */
package com.google.android.libraries.wear.companion.timesync.impl

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.TimeSyncManager
import javax.inject.Provider
import timesync.TimeSyncReceiverTag

/** BroadcastReceiver for handling time sync intents. */
class TimeSyncBroadcastReceiver : BroadcastReceiver() {
  /**
   * Set only by injector.accept(this) in onReceive, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var timeSyncManager: TimeSyncManager

  override fun onReceive(context: Context?, intent: Intent) {
    val registry = ServiceRegistry
    registry.ensureInitialized()
    // A missing map entry or a null provider value falls through to the IllegalArgumentException,
    // so nothing runs unless this class is registered.
    val injector =
      (registry.injectorHolder.getMap()[TimeSyncBroadcastReceiver::class.java] as Provider<*>?)?.get() as ValueSink<TimeSyncBroadcastReceiver>?
        ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)

    val tag = TimeSyncReceiverTag.tag()
    // Chunks are 4064 minus the tag length, so an 8-character tag gives pieces of at most 4056
    // characters.
    if (Log.isLoggable(tag, Log.INFO)) {
      // Split the message into chunks that fit in a single log entry.
      "Broadcast received: $intent".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }

    // Runs only after accept(this) above has set the field.
    timeSyncManager.zzc()
  }
}
