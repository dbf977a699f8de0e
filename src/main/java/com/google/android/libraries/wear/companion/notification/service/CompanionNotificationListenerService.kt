/*
 * Bridges the system notification listener callbacks to an injected NotificationBridgeHost.
 * onCreate fills the lateinit fields from ServiceRegistry and tells the pipeline a connection is
 * starting. onListenerConnected, guarded by isListenerConnected, starts the shutdown manager,
 * publishes the service in the companion instance, notifies the pipeline with this component and
 * replays the active notifications. Posted, ranking, hint and removal callbacks are forwarded one
 * for one. Disconnecting and unbindListener clear the flag and the instance, and dump prints the
 * service and pipeline state plus any app-supplied dump output.
 */
package com.google.android.libraries.wear.companion.notification.service

import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Context
import android.os.Build.VERSION_CODES
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

import com.google.android.gms.internal.wear_companion.NotificationDebugLogger
import com.google.android.gms.internal.wear_companion.IndentingPrintWriter
import com.google.android.gms.internal.wear_companion.NotificationLogger
import com.google.android.gms.internal.wear_companion.SessionComponent
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.NotificationBridgeHost
import com.google.android.gms.internal.wear_companion.ServiceShutdownManager
import com.google.android.gms.internal.wear_companion.zzdfw
import com.google.android.gms.internal.wear_companion.zzdfy
import javax.inject.Provider

import app.style.NotificationConfiguration

import listener.ListenerLogTag

import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Notification listener service that passes posted, ranked and removed notifications to the
 * [notificationPipeline].
 */
class CompanionNotificationListenerService : NotificationListenerService() {
  lateinit var appContext: Context
  lateinit var notificationPipeline: NotificationBridgeHost
  lateinit var shutdownManager: ServiceShutdownManager
  lateinit var notificationStats: zzdfw
  lateinit var notificationConfiguration: NotificationConfiguration
  lateinit var notificationDebugLogger: NotificationDebugLogger
  lateinit var featureFlags: SessionComponent

  // Whether the notification listener is currently connected.
  private val isListenerConnected = AtomicBoolean(false)

  /** Retrieves existing notifications and passes them to the pipeline. */
  fun processActiveNotifications() {
    // activeNotifications goes through the override below, so a SecurityException yields an empty
    // array and nothing is replayed. These calls pass true, where live posts in
    // onNotificationPosted pass false.
    for (sbn in activeNotifications) {
      notificationPipeline.onNotificationPosted(sbn, currentRanking, true)
    }
  }

  /** Unbinds notification listener from the device. */
  @TargetApi(VERSION_CODES.N) // requestUnbind is not available in older version
  fun unbindListener(): Boolean {
    // Clearing the flag first makes a later onListenerDisconnected return early, so the pipeline is
    // not told of this unbind.
    isListenerConnected.set(false)
    // Cleared before requestUnbind, so no caller reaches this service through instance while it is
    // being unbound, even if the unbind then fails.
    instance = null
    try {
      requestUnbind()
    } catch (e: SecurityException) {
      val TAG = ListenerLogTag.tag()
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (line in "Failed to unbind notification listener".chunked(4064 - TAG.length)) {
          Log.e(TAG, line, e)
        }
      }
      // On failure the flag and instance stay cleared; a later onListenerConnected callback sets
      // them again, because getAndSet then sees false.
      return false
    }
    return true
  }

  override fun dump(fd: FileDescriptor, pw: PrintWriter, args: Array<String>) {
    val writer = IndentingPrintWriter(pw, maxLineLength = 100)
    writer.println("Companion SDK version: 2.25.3")
    // isListenerConnected prints the AtomicBoolean's current value, true or false.
    writer.println("Service instantiated: ${instance != null}" + " isListenerConnected: $isListenerConnected")
    writer.write('\n'.code)
    writer.println("Notification Pipeline State")
    writer.println("---------------------------")
    notificationPipeline.dumpLogs(writer)
    // Fails if the feature flags were never injected.
    featureFlags

    // Check if the client app has a provider for dumping logs of its own
    val dumpLogsProvider = notificationConfiguration.dumpProvider
    if (dumpLogsProvider != null) {
      writer.write('\n'.code)
      writer.println("Additional Information")
      writer.println("----------------------")
      // Output from the app-supplied provider follows the pipeline state and receives the dump
      // arguments unchanged.
      dumpLogsProvider.dump(writer, args)
    }
  }

  override fun getActiveNotifications(): Array<StatusBarNotification> {
    return try {
      // Reading active notifications can throw SecurityException, for instance when listener
      // access is not granted. The error is logged, and an empty array is returned instead.
      super.getActiveNotifications()
    } catch (e: SecurityException) {
      val TAG = ListenerLogTag.tag()
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (line in "Failed to get active notifications".chunked(4064 - TAG.length)) {
          Log.e(TAG, line, e)
        }
      }
      emptyArray<StatusBarNotification>()
    }
  }

  override fun onCreate() {
    super.onCreate()
    ServiceRegistry.ensureInitialized()
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[CompanionNotificationListenerService::class.java] as Provider<*>?)?.get()
        as ValueSink<CompanionNotificationListenerService>?
    if (injector != null) {
      // Injection must complete before the pipeline is used below, since notificationPipeline is
      // lateinit and would throw if unset.
      injector.accept(this)
    } else {
      throw kotlin.IllegalArgumentException(
        "Invalid type"
      )
    }
    val TAG = ListenerLogTag.tag()
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "onCreate".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    notificationPipeline.onListenerConnecting()
  }

  override fun onDestroy() {
    val TAG = ListenerLogTag.tag()
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "onDestroy".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    notificationPipeline.onListenerDisconnecting()
    super.onDestroy()
  }

  override fun onListenerConnected() {
    // getAndSet makes a repeated connect callback a no-op. Only the call that flips false to true
    // starts the shutdown manager and replays notifications.
    if (isListenerConnected.getAndSet(true)) {
      return
    }
    shutdownManager.start()
    instance = this
    val TAG = ListenerLogTag.tag()
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "Listener connected".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    // The connection is announced before the replay, so the pipeline gets onListenerConnected
    // ahead of the replayed posts.
    notificationPipeline.onListenerConnected(ComponentName(appContext, CompanionNotificationListenerService::class.java))
    processActiveNotifications()
  }

  override fun onListenerDisconnected() {
    // Returns unless currently connected, so the pipeline hears of it at most once per connection.
    if (!isListenerConnected.getAndSet(false)) {
      return
    }
    instance = null
    val TAG = ListenerLogTag.tag()
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "Listener disconnected".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    notificationPipeline.onListenerDisconnected()
  }

  override fun onListenerHintsChanged(hints: Int) {
    // Listener hint changes are passed on as the pipeline's interruption-filter change.
    notificationPipeline.onInterruptionFilterChanged(hints)
  }

  override fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: RankingMap) {
    val TAG = ListenerLogTag.tag()
    if (Log.isLoggable(TAG, Log.INFO)) {
      for (line in "Received new notification".chunked(4064 - TAG.length)) {
        Log.i(TAG, line)
      }
    }
    notificationDebugLogger
    sbn.key
    with(NotificationLogger) {
      // The debug log gets "-1" as its third argument and the notification's string form as extra
      // data, before the pipeline sees the post.
      notificationDebugLogger.logNotification(zzdfy.LISTENER_N10N_POSTED, sbn, "-1", "$sbn")
    }
    notificationPipeline.onNotificationPosted(sbn, rankingMap, false)
  }

  override fun onNotificationRankingUpdate(rankingMap: RankingMap) {
    notificationPipeline.onNotificationRankingUpdate(rankingMap)
  }

  override fun onNotificationRemoved(sbn: StatusBarNotification?) {
    // A null notification is ignored, with no logging and no forwarding.
    if (sbn == null) {
      return
    }
    notificationDebugLogger
    sbn.key
    with(NotificationLogger) {
      notificationDebugLogger.logNotification(zzdfy.N10N_DISMISSED, sbn, additionalData = sbn.toString())
    }
    notificationPipeline.onNotificationRemoved(sbn)
  }

  override fun getActiveNotifications(keys: Array<String>?): Array<StatusBarNotification> {
    return try {
      // Same SecurityException handling as the no-argument overload, for a lookup limited to the
      // given keys.
      super.getActiveNotifications(keys)
    } catch (e: SecurityException) {
      val TAG = ListenerLogTag.tag()
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (line in "Failed to get active notifications".chunked(4064 - TAG.length)) {
          Log.e(TAG, line, e)
        }
      }
      emptyArray<StatusBarNotification>()
    }
  }

  companion object {
    // The currently connected service, or null when the listener is not connected.
    @JvmStatic
    var instance: CompanionNotificationListenerService? = null
      /**
       * Only this class writes instance: it is set on connect and cleared on disconnect and in
       * unbindListener.
       */
      private set
  }
}
