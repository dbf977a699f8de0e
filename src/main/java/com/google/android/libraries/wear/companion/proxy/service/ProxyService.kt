/*
 * Starts and stops a proxy through proxyServiceManager. Three inputs feed one decision: the
 * paired-watch list, Bluetooth state and a setup flag that arrives in start intents. Each input
 * updates a field and then calls evaluateState. evaluateState starts the proxy when Bluetooth is
 * on and either setup is active or watches are paired, and stops it when Bluetooth is off. With
 * zero watches it schedules stopSelf after a delay, which any later positive state cancels. Every
 * decision is recorded in stateHistory, which dump prints.
 */
package com.google.android.libraries.wear.companion.proxy.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log

import com.google.android.gms.internal.wear_companion.MainDispatcherHolder
import com.google.android.gms.internal.wear_companion.EventLog
import com.google.android.gms.internal.wear_companion.IndentingPrintWriter
import com.google.android.gms.internal.wear_companion.NameKey
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.BluetoothState
import com.google.android.gms.internal.wear_companion.BluetoothStatusMonitor
import com.google.android.gms.internal.wear_companion.ValueSink
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.ResponseListener
import javax.inject.Provider
import com.google.android.libraries.wear.companion.watch.impl.WatchApiImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import reactive.Disposable

import java.io.FileDescriptor
import java.io.PrintWriter

import proxy.ProxyLogging
import proxy.ProxyServiceStarter

/** Starts and stops the proxy depending on Bluetooth state, setup status and paired watches. */
@SuppressLint("MissingPermission")
class ProxyService : Service() {

  /**
   * Receives onStart and onStop from evaluateState and onStop from onDestroy; onMessage writes its
   * section of the dump.
   */
  internal lateinit var proxyServiceManager: ResponseListener
  internal lateinit var watchApi: WatchApiImpl
  internal lateinit var mainCoroutineDispatcher: MainDispatcherHolder
  internal lateinit var bluetoothStatusMonitor: BluetoothStatusMonitor
  /**
   * Both subscriptions are kept so that onDestroy can dispose of them.
   */
  internal lateinit var bluetoothSubscription: Disposable
  internal lateinit var watchApiSubscription: Disposable

  /**
   * Non-null only while a delayed stop is pending.
   */
  private var shutdownJob: Job? = null

  private var setupActive = false
  /**
   * -1 means no watch list has arrived yet; evaluateState returns early on it unless setup is
   * active.
   */
  private var numPairedWatches = -1
  /**
   * Starts as OFF, so an evaluation made before the first Bluetooth value stops the proxy rather
   * than starting it.
   */
  private var bluetoothStatus = BluetoothState.OFF

  private val stateHistory =
    EventLog("Proxy State History", onEventRecorded = ProxyStateLogger)

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    val logTags = ProxyLogging.LOG_TAGS
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      // Each chunk leaves room for the tags[1] prefix and a space; for example, with tags of 8 and
      // 10 characters each chunk holds 4064 - 10 - 1 - 8 = 4045 characters.
      for (line in "onCreate".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], logTags[1] + " " + line)
      }
    }
    // Looks up the members injector registered for this class and injects this instance.
    val sdk = ServiceRegistry
    sdk.ensureInitialized()
    val provider = sdk.injectorHolder.getMap().get(ProxyService::class.java) as Provider<*>?
    val injector = provider?.get() as ValueSink<ProxyService>? ?: throw IllegalArgumentException("Invalid type")
    injector.accept(this)
    // Recorded before the subscriptions exist, so it is the first entry in the history.
    stateHistory.record(NameKey(TAG_INITIALIZED))

    watchApiSubscription =
        watchApi.getPairedWatchesState().subscribe { result ->
          result.onSuccess { watches ->
            val tags = ProxyLogging.LOG_TAGS
            if (Log.isLoggable(tags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
              val message = "Paired watches change " +
                "$numPairedWatches -> ${watches.size}"
              for (line in message.chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.d(tags[0], tags[1] + " " + line)
              }
            }
            // The count is stored before evaluateState reads it; a count of zero leads to a
            // delayed stop.
            numPairedWatches = watches.size
            evaluateState()
          }

          // A failure leaves numPairedWatches unchanged, so while it is still -1 nothing is
          // decided unless setup is active.
          result.onFailure { error ->
            val tags = ProxyLogging.LOG_TAGS
            if (Log.isLoggable(tags[0], Log.WARN)) {
              val message = "Couldn't get watches, error: " +
                "${error.toString()}"
              for (line in message.chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.w(tags[0], tags[1] + " " + line)
              }
            }
          }
        }

    bluetoothSubscription = bluetoothStatusMonitor
        .zza()
        .subscribe {
          val tags = ProxyLogging.LOG_TAGS
          if (Log.isLoggable(tags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
            val message = "Bluetooth state change " +
              "$bluetoothStatus -> $it"
            for (line in message.chunked(4064 - tags[1].length - 1 - tags[0].length)) {
              Log.d(tags[0], tags[1] + " " + line)
            }
          }
          // Stored before evaluateState so that the decision uses the new state.
          bluetoothStatus = it
          evaluateState()
        }
  }

  override fun onDestroy() {
    val logTags = ProxyLogging.LOG_TAGS
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      for (line in "onDestroy".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], logTags[1] + " " + line)
      }
    }
    // Disposing first stops further callbacks from re-evaluating; the proxy is then stopped
    // whatever the current state.
    bluetoothSubscription.dispose()
    watchApiSubscription.dispose()
    proxyServiceManager.onStop()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    // Intents without the extra, including the null intent of a sticky restart, keep the previous
    // setupActive and only re-evaluate.
    if (intent != null && intent.hasExtra(SETUP_ACTIVE_EXTRA)) {
      val setupActive = intent.getExtras()!!.getBoolean(SETUP_ACTIVE_EXTRA)
      val logTags = ProxyLogging.LOG_TAGS
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        val message = "Setup active status changed " + "${this.setupActive} -> $setupActive"
        for (line in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
          Log.i(logTags[0], logTags[1] + " " + line)
        }
      }
      this.setupActive = setupActive
    }

    evaluateState()

    // Asks the system to recreate the service if its process is killed.
    return START_STICKY
  }

  /**
   * Does nothing, and logs nothing, when no stop is pending.
   */
  private fun cancelShutdown() {
    if (shutdownJob == null) {
      return
    }

    val logTags = ProxyLogging.LOG_TAGS
    if (Log.isLoggable(logTags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
      for (line in "Shut down aborted".chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.d(logTags[0], logTags[1] + " " + line)
      }
    }
    shutdownJob?.cancel()
    shutdownJob = null
  }

  @Suppress("DEPRECATION")
  private fun evaluateState() {
    // reason becomes the suffix of the STARTED entry; it stays null only on the zero-watch path,
    // which never reaches that entry.
    var reason: String? = null
    var startSuppressedByShutdown = false
    // Setup is checked first, so an active setup keeps the proxy eligible even with zero watches
    // or an unknown count.
    if (setupActive) {
      cancelShutdown()
      reason = "setup active"
    } else if (numPairedWatches == -1) {
      // Didn't hear back about paired watches yet.
      return
    } else if (numPairedWatches == 0) {
      stateHistory.record(NameKey("WILL STOP - no paired watches"))
      // Each zero-count evaluation replaces any pending stop, so repeated zero counts restart the
      // full delay.
      shutdownJob?.cancel()
      // A separate job for each stop lets cancelShutdown cancel this coroutine alone.
      val newShutdownJob = SupervisorJob()
      shutdownJob = newShutdownJob

      // Runs on the main dispatcher, so stopSelf is called from the main thread after the delay.
      val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher + newShutdownJob)
      coroutineScope.launch {
        val logTags = ProxyLogging.LOG_TAGS
        if (Log.isLoggable(logTags[0], if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
          val message = "Shutting down in ${ProxyLogging.SHUTDOWN_DELAY}"
          for (line in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
            Log.d(logTags[0], logTags[1] + " " + line)
          }
        }
        delay(ProxyLogging.SHUTDOWN_DELAY)
        stateHistory.record(NameKey("STOPPED - no paired watches"))
        stopSelf()
      }
      // Blocks the start below; if Bluetooth is off, the proxy is still stopped at once.
      startSuppressedByShutdown = true
    } else {
      cancelShutdown()
      reason = "there are paired watches"
    }

    // For example, Bluetooth ON, no setup and 2 watches records "STARTED - there are paired
    // watches" and calls onStart, while Bluetooth OFF with 2 watches records "STOPPED - bluetooth
    // disabled" and calls onStop.
    if (bluetoothStatus == BluetoothState.ON) {
      if (startSuppressedByShutdown) {
        return
      }
      stateHistory.record(NameKey("STARTED - $reason"))
      // Called again on every qualifying evaluation, not only on the change to started.
      proxyServiceManager.onStart()
    } else {
      stateHistory.record(NameKey("STOPPED - bluetooth disabled"))
      proxyServiceManager.onStop()
    }
  }

  /**
   * Logs the dump arguments, then writes a one-line field summary and, indented one level, the
   * state history and the proxyServiceManager section.
   */
  override fun dump(fd: FileDescriptor, writer: PrintWriter, args: Array<String>) {
    val logTags = ProxyLogging.LOG_TAGS
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      val message = "dump(${args.joinToString(", ")})"
      for (line in message.chunked(4064 - logTags[1].length - 1 - logTags[0].length)) {
        Log.i(logTags[0], logTags[1] + " " + line)
      }
    }

    IndentingPrintWriter(writer, maxLineLength = 100).run {
      println("========== Wear ProxyService ==========")
      println("Companion SDK version: 2.25.3")

      print("bluetoothStatus=$bluetoothStatus, ")
      // The -1 sentinel is shown as UNINITIALIZED.
      print("numPairedWatches=" + (if (numPairedWatches == -1) "UNINITIALIZED"
      else "$numPairedWatches") + ", ")
      print("setupActive=$setupActive, ")
      println("shutdownJobScheduled=" + (shutdownJob != null))
      write('\n'.code)

      // Indent the nested sections by one level.
      indentLevel++
      try {
        stateHistory.dump(this)
        write('\n'.code)
        proxyServiceManager.onMessage(this)
      } finally {
        // Restored in finally so that an exception in a nested section doesn't leave the writer
        // indented.
        indentLevel--
      }
    }
  }

  @Suppress("DEPRECATION")
  companion object {
    /** Starts the service (WearBootReceiver, after the phone has booted). */
    fun start(context: Context) = ProxyServiceStarter().start(context)

    /**
     * Recorded once in onCreate, right after injection.
     */
    private const val TAG_INITIALIZED = "INITIALIZING"
    /**
     * Boolean extra read in onStartCommand to set setupActive.
     */
    private const val SETUP_ACTIVE_EXTRA = "SETUP_ACTIVE"
  }
}
