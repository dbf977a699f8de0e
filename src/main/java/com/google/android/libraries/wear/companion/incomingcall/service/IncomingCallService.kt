package com.google.android.libraries.wear.companion.incomingcall.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import call.IncomingCallController
import call.TAG
import com.google.android.clockwork.api.common.settings.SyncApi
import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.observe
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.SettingManager
import reactive.StateFlow

/**
 * Hands incoming call intents to the controller while call sync is enabled.
 */
internal class IncomingCallService : Service() {

  /**
   * We initialize [controller] in onCreate
   */
  lateinit var controller: IncomingCallController
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  lateinit var settingsManager: SettingManager

  /** The start requests' setting streams and the parent of their scopes, released at destroy. */
  private val settingStreams = mutableListOf<StateFlow<*>>()
  private val serviceJob = SupervisorJob()

  /**
   * Returning null means the service is only reached through start requests.
   */
  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    super.onCreate()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "onCreate".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }

    // Retrieve dependencies from the injector registry
    ServiceRegistry.ensureInitialized()
    val injector =
      (ServiceRegistry.injectorHolder.getMap()[IncomingCallService::class.java] as Provider<*>?)
        ?.get() as ValueSink<*>? ?: throw IllegalArgumentException("Invalid type")
    @Suppress("UNCHECKED_CAST") val typedInjector = injector as ValueSink<IncomingCallService>
    typedInjector.accept(this@IncomingCallService)
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "onStartCommand, intent: $intent, flags: $flags, startId: $startId".chunked(4064 - TAG.length)
        .forEach { Log.i(TAG, it) }
    }
    // A new scope for each start request. SupervisorJob keeps one failed handle from cancelling
    // the other coroutines in it.
    val scope = CoroutineScope(mainCoroutineDispatcher.dispatcher + SupervisorJob(serviceJob))

    settingsManager.observe(SyncApi.SETTING_CALL_SYNC).also { settingStreams += it }.subscribe { settingResult ->
      if (settingResult.value != true) {
        if (Log.isLoggable(TAG, Log.WARN)) {
          "SETTING_CALL_SYNC disabled".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
        }
        // Only call sync turned off stops the service: an absent value is soon written as its
        // fallback, on, which handles this intent.
        if (settingResult.value == false) stopSelfResult(startId)
        return@subscribe
      }

      if (Log.isLoggable(TAG, Log.INFO)) {
        "SETTING_CALL_SYNC enabled.".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
      }

      scope.launch {
        val processed = controller.handle(intent, this@IncomingCallService)
        if (processed) {
          return@launch
        }

        // Not handled: stop the service after a delay
        delay(5000)
        val stopResult = stopSelfResult(startId)

        if (Log.isLoggable(TAG, Log.INFO)) {
          "Stop Self Result $stopResult".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }
      }
    }

    // The system won't restart the service with a null intent, which the non-null intent parameter
    // relies on.
    return START_NOT_STICKY
  }

  override fun onDestroy() {
    settingStreams.forEach { settingsManager.release(it) }
    serviceJob.cancel()
    super.onDestroy()
  }
}
