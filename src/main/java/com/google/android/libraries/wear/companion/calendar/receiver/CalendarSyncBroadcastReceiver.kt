/*
 * On each broadcast the receiver first fills its lateinit fields through a registry lookup keyed
 * by its class, because everything after that reads them. It then logs the intent at INFO, starts
 * calendarSyncer.write() on the IO dispatcher, and returns without waiting for the write. A
 * missing registry entry throws IllegalArgumentException before any work starts.
 */
package com.google.android.libraries.wear.companion.calendar.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import calendarlog.CalendarReceiverLog
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.SuspendCallbacks
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A Broadcast Receiver to get signals from the broadcast based receivers. */
class CalendarSyncBroadcastReceiver : BroadcastReceiver() {

  lateinit var calendarSyncer: SuspendCallbacks

  lateinit var ioCoroutineDispatcher: IoDispatcherHolder

  override fun onReceive(context: Context, intent: Intent) {
    val registry = ServiceRegistry
    // The registry must be initialized before its map is read.
    registry.ensureInitialized()
    val injector =
      (registry.injectorHolder.getMap()[CalendarSyncBroadcastReceiver::class.java] as Provider<*>?)?.get()
        as ValueSink<CalendarSyncBroadcastReceiver>?
        ?: throw IllegalArgumentException("Invalid type")
    // Hands this receiver to the injector; the lateinit fields are read only after this, and
    // reading an unset one throws UninitializedPropertyAccessException.
    injector.accept(this)

    val logTag = CalendarReceiverLog.tag()
    // Log output is split into chunks that fit within logcat's line limit.
    if (Log.isLoggable(logTag, Log.INFO)) {
      for (chunk in
        "onReceive: $intent. Refreshing data caused by action: ${intent.action}"
          .chunked(4064 - logTag.length)) {
        Log.i(logTag, chunk)
      }
    }
    // A new scope is built for each broadcast and no Job is kept, so nothing here awaits or
    // cancels the write.
    CoroutineScope(ioCoroutineDispatcher.dispatcher).launch {
      calendarSyncer.write()
    }
  }
}
