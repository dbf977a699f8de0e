/*
 * Silences the phone while nearby connected watches ask for it, within limits set by two user
 * settings. Those settings are combined into one state flow. While either is on, the controller
 * registers data and node listeners and writes an enabled flag; when both are off it unregisters
 * and writes a disabled flag. Boolean events on ringerEvents, combined with the screen-lock
 * model's result, either re-check every watch status item or clear silencing. The connected node
 * ID set is shared between listener callbacks and coroutines under stateLock. Nothing is collected
 * until start runs; stop cancels both jobs.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.os.Build
import android.util.Log
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import java.time.LocalDateTime
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import app.companion.EnabledSetting
import result.TaskResult
import app.settings.SettingManager
import com.google.android.clockwork.api.common.settings.IncomingCallSettingsApi
import com.google.android.clockwork.api.common.settings.NotificationSettingsApi
import dump.DumpableNames
import java.io.PrintWriter

private val TAG: String get() = DynamicRingerControllerTag.tag

private val SILENCE_NOTIFICATIONS_SETTING = NotificationSettingsApi.SETTING_SILENCE_PHONE_NOTIFICATIONS_WHILE_WEARING_WATCH

private val SILENCE_CALLS_SETTING = IncomingCallSettingsApi.SETTING_SILENCE_INCOMING_CALL_WHILE_WEARING_WATCH

/**
 * Controller that silences the phone when at least one connected watch asks for it.
 */
internal class DynamicRingerController(
  private val settingManager: SettingManager,
  private val communicator: NotificationCommunicator,
  private val nodeClient: NodeClient,
  private val dataClientReader: DataClientReader,
  private val dataClientWriter: DataClientWriter,
  mainCoroutineDispatcher: MainDispatcherHolder,
  private val registerableDataClient: RegisterableDataClient,
  private val screenLockNotificationSilencingModel: ScreenLockNotificationSilencingModel,
) : DumpableService {

  /**
   * Guards connectedNodeIds. The node listener and queryConnectedNodes write it, and
   * updateSilencing and dumpLogs read it.
   */
  private val stateLock = Any()

  /**
   * Every flow collection job launched here runs on the main dispatcher.
   */
  private val coroutineScope = CoroutineScope(mainCoroutineDispatcher.dispatcher)

  /**
   * startTime is set when monitoring starts and lastChangeTime on each handled ringer event; both
   * only appear in the dump.
   */
  private var startTime: LocalDateTime? = null
  private var lastChangeTime: LocalDateTime? = null

  private var silenceStateJob: Job? = null
  private var ringerStatusJob: Job? = null

  /**
   * Set to nodeIds of nodes that are connected and have [Node.isNearby] set to true.
   */
  private var connectedNodeIds = emptySet<String>()

  /** Events that trigger a check of whether the phone should silence itself */
  internal val ringerEvents = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  /** Monitor for connected wear devices */
  private val nodesListener = NodeClient.OnConnectedNodesListener { nodes ->
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      // Splits the message into pieces of at most 4064 minus the tag length characters; each fixed
      // message here fits in one piece.
      for (chunk in "Connected nodes changed".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // Only nodes reporting isNearby count. The whole set is replaced under the lock, so a reader
    // sees either the old set or the new one, never a mix.
    synchronized(stateLock) { connectedNodeIds = nodes.filter(Node::isNearby).map(Node::getId).toSet() }

    // With replay 1 and DROP_OLDEST, tryEmit never suspends. A true value makes ringerStatusJob
    // re-run updateSilencing.
    ringerEvents.tryEmit(true)
  }

  private val dataChangeListener = WatchStatusListener(this)

  /**
   * A setting without a value, or a null value, counts as false. Under WhileSubscribed the pair
   * updates only while silenceStateJob collects it; otherwise value holds the initial false/false
   * or the last collected pair.
   */
  private val silenceStateFlow = combine(
    settingManager.asSettingFlow(SILENCE_NOTIFICATIONS_SETTING)
      .withFallback(false),
    settingManager.asSettingFlow(SILENCE_CALLS_SETTING)
      .withFallback(false),
  ) { silenceNotifications, silenceCalls ->
    SilencePhoneSettingResult(
      silenceNotifications ?: false,
      silenceCalls ?: false,
    )
  }.stateIn(
    scope = coroutineScope,
    started = SharingStarted.WhileSubscribed(),
    SilencePhoneSettingResult(
      false,
      false,
    ),
  )

  private var notificationSilenceMask by Delegates.notNull<Int>()

  /**
   * Decides the silence mode from connected nodes, watch status items and the settings. With no
   * nearby nodes the phone rings. If any status item asks to silence, the mode follows the
   * settings; otherwise the phone rings.
   */
  private suspend fun updateSilencing() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      for (chunk in "Checking if watches allow phone to silence".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    // The return inside synchronized leaves updateSilencing entirely, and applyRingerMode runs
    // while the lock is still held.
    synchronized(stateLock) {
      if (connectedNodeIds.isEmpty()) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          for (chunk in "Un-muting phone, no watches connected".chunked(4064 - TAG.length)) {
            Log.d(TAG, chunk)
          }
        }
        applyRingerMode(shouldRing = true)
        return
      }
    }

    // Stays true unless some status item wants silencing, so an empty query result also leads to
    // ringing.
    var disableRingerMute = true
    dataClientReader.queryStatus("/dynamic_ringer/status").forEachItem { status ->
      if (status.shouldSilenceAny()) {
        disableRingerMute = false
      }
    }
    if (disableRingerMute) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        for (chunk in "Un-silencing phone, all watches said should ring.".chunked(4064 - TAG.length)) {
          Log.d(TAG, chunk)
        }
      }
      applyRingerMode(shouldRing = true)
    } else {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        for (chunk in "Silencing phone, at least one watch said should silence.".chunked(4064 - TAG.length)) {
          Log.d(TAG, chunk)
        }
      }
      // Both settings on gives mode 1, notifications only gives 4, calls only gives 2. With
      // neither on, no call is made and the previous mode stays in place.
      if (silenceStateFlow.value.shouldSilenceCalls && silenceStateFlow.value.shouldSilenceNotifications) {
        communicator.setSilenceMode(1)
      } else if (silenceStateFlow.value.shouldSilenceNotifications) {
        communicator.setSilenceMode(4)
      } else if (silenceStateFlow.value.shouldSilenceCalls) {
        communicator.setSilenceMode(2)
      }
    }
  }

  /**
   * Queries the connected nodes, then listens for watch status changes and connected node changes.
   */
  @SuppressLint("RestrictedApi")
  private suspend fun startListening() {
    // Nodes are loaded before the listeners are added, so the event that enableRinger emits next
    // is checked against a filled set.
    queryConnectedNodes()
    registerableDataClient.addDataListener(path = "dynamic_ringer/status", listener = dataChangeListener)
    nodeClient.addConnectedNodesListener(nodesListener)
  }

  @SuppressLint("RestrictedApi")
  private fun stopListening() {
    registerableDataClient.removeDataListener(path = "dynamic_ringer/status", listener = dataChangeListener)
    nodeClient.removeConnectedNodesListener(nodesListener)
  }

  /**
   * Clears silencing, or silences notifications when ringing isn't requested and notification silencing is on.
   */
  @SuppressLint("ObsoleteSdkInt")
  @TargetApi(Build.VERSION_CODES.N)
  private fun applyRingerMode(shouldRing: Boolean) {
    // Only ringing-not-requested combined with notification silencing gives 4. For example,
    // disableRinger runs only when both settings are off, so its false event yields 0.
    val mode = if (!shouldRing && silenceStateFlow.value.shouldSilenceNotifications) 4 else 0
    communicator.setSilenceMode(silenceMode = mode)
  }

  /** Queries the current set of connected nodes. If we fail, nodes is set to an empty set */
  private suspend fun queryConnectedNodes() {
    val connectedNodes = nodeClient.connectedNodes
    // A null result becomes a failure, so it takes the same warning path as a failed query.
    val nodes = zzapq.zzb(connectedNodes)
      ?: TaskResult.failure(IllegalStateException("Received a null result when a value was required."))

    val error = nodes.exceptionOrNull()
    val filteredNodes = if (error == null) {
      @Suppress("UNCHECKED_CAST")
      (nodes.getOrNull() as List<Node>).filter(Node::isNearby).map(Node::getId).toSet()
    } else {
      if (Log.isLoggable(TAG, Log.WARN)) {
        for (chunk in "Failed to get connected nodes".chunked(4064 - TAG.length)) {
          Log.w(TAG, chunk, error)
        }
      }
      emptySet()
    }

    // The set is replaced even after a failure. An empty set makes the next updateSilencing
    // un-mute the phone.
    synchronized(stateLock) { connectedNodeIds = filteredNodes }
  }

  private suspend fun writeRingerEnabled(enabled: Boolean) {
    val setting = EnabledSetting.newBuilder().apply {
      setEnabled(enabled)
    }.build()
    // Publishes the serialized EnabledSetting at a fixed data path; the value mirrors whether
    // either setting is on.
    dataClientWriter.writeData(
      path = "/dynamic_ringer/enabled",
      data = setting.toByteArray(),
    )
  }

  @SuppressLint("ObsoleteSdkInt")
  @TargetApi(Build.VERSION_CODES.N)
  private fun startMonitoring() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      for (chunk in "Starting DynamicRingerController".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    startTime = LocalDateTime.now()
    // Every settings change re-runs enableRinger or disableRinger, each of which writes the flag
    // and emits an event.
    silenceStateJob = silenceStateFlow.onEach { settings ->
      if (settings.shouldSilenceNotifications || settings.shouldSilenceCalls) {
        enableRinger()
      } else {
        disableRinger()
      }
    }.launchIn(coroutineScope)

    // Nothing is handled until both flows have emitted once. After that, a new screen-lock result
    // re-applies the last ringer event, and the result's own value is ignored.
    ringerStatusJob =
      ringerEvents.combine(screenLockNotificationSilencingModel.getResult()) { enabled, _ ->
        enabled
      }.onEach { enabled ->
        lastChangeTime = LocalDateTime.now()
        // A true event re-queries the watches; a false event skips the query and only applies the
        // non-ringing mode.
        if (enabled) {
          updateSilencing()
        } else {
          applyRingerMode(shouldRing = false)
        }
      }.launchIn(coroutineScope)
    notificationSilenceMask = 3
  }

  /**
   * Stops listening and reports the ringer as disabled.
   */
  private suspend fun disableRinger() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      for (chunk in "Setting disabled".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    stopListening()

    writeRingerEnabled(enabled = false)

    // Drives ringerStatusJob to applyRingerMode(false), which here resets the mode to 0.
    ringerEvents.tryEmit(false)
  }

  /**
   * Starts listening and reports the ringer as enabled.
   */
  private suspend fun enableRinger() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      for (chunk in "Setting enabled".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    startListening()

    writeRingerEnabled(enabled = true)
    ringerEvents.tryEmit(true)
  }

  override fun dump(printWriter: PrintWriter, strArr: Array<String>?) {
    // Widens the element type so the helper can take a possibly null argument array.
    DumpHelper.dump(this, printWriter, strArr as Array<String?>?)
  }

  override fun getDumpableName() = DumpableNames.nameOf(this)

  @Throws(InterruptedException::class)
  override fun dumpLogs(writer: IndentingPrintWriter) {
    writer.println("DynamicRingerController")
    writer.indentLevel += 1
    try {
      runBlocking {
        writer.println("startTime: $startTime")
        writer.println("lastChangeTime: $lastChangeTime")
        // Copies the set under the lock so the printed value is a single consistent set.
        writer.println("connectedNodeIds: ${synchronized(stateLock) { connectedNodeIds }}")
        writer.println("settings: ${silenceStateFlow.value}")
      }
    } finally {
      writer.indentLevel -= 1
    }
  }

  @SuppressLint("ObsoleteSdkInt")
  override fun start() {
    startMonitoring()
  }

  override fun stop() {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      for (chunk in "Stopping DynamicRingerController".chunked(4064 - TAG.length)) {
        Log.d(TAG, chunk)
      }
    }
    stopListening()
    // Listeners are removed and both jobs stopped, but the last silence mode sent to the
    // communicator is not reset.
    silenceStateJob?.cancel()
    ringerStatusJob?.cancel()
  }
}
