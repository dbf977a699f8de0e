package com.google.android.libraries.wear.companion.companiondevicemanager.service

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import com.google.android.gms.internal.wear_companion.IoDispatcherHolder
import com.google.android.gms.internal.wear_companion.CompanionDevicePresenceControllerImpl
import com.google.android.gms.internal.wear_companion.DevicePresenceHandler
import com.google.android.gms.wearable.Wearable
import companiondevicelog.LogTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Wrapper [android.companion.CompanionDeviceService] that forwards calls to the [controller].
 */
@SuppressLint("Override")
@TargetApi(Build.VERSION_CODES.S)
internal open class CompanionDeviceService : android.companion.CompanionDeviceService() {
  /**
   * Assigned in onCreate; a device callback before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var ioCoroutineDispatcher: IoDispatcherHolder
  private lateinit var controller: DevicePresenceHandler
  /** Runs device callbacks one at a time, in the order the system delivered them. */
  private val callbackDispatcher by lazy { ioCoroutineDispatcher.dispatcher.limitedParallelism(1) }
  private val callbackMutex = Mutex()

  @SuppressLint("RestrictedApi", "GlobalCoroutineDispatchers")
  final override fun onCreate() {
    ioCoroutineDispatcher = IoDispatcherHolder(Dispatchers.IO)
    controller =
      CompanionDevicePresenceControllerImpl(
        Wearable.getConnectionClient(applicationContext),
        packageManager
      )
  }

  /** Called by the system when a device appears. */
  final override fun onDeviceAppeared(address: String) {
    val tag = LogTag.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Only the tag is subtracted here, with no prefix: a 12-char tag gives 4052-char chunks.
      for (line in "onDeviceAppeared: $address".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    // Launching returns at once, so the system callback does not wait for the controller. Each
    // call gets its own scope, which this service never cancels. Jobs run on a serial dispatcher
    // under a fair lock, so an appear job finishes before a later disappear job starts.
    CoroutineScope(callbackDispatcher).launch {
      callbackMutex.withLock { controller.onDeviceAppeared(address) }
    }
  }

  /** Called by the system when a device disappears. */
  final override fun onDeviceDisappeared(address: String) {
    val tag = LogTag.tag()
    if (Log.isLoggable(tag, Log.INFO)) {
      for (line in "onDeviceDisappeared: $address".chunked(4064 - tag.length)) {
        Log.i(tag, line)
      }
    }
    CoroutineScope(callbackDispatcher).launch {
      callbackMutex.withLock { controller.onDeviceDisappeared(address) }
    }
  }
}
