/*
 * Tracks one watch node's battery statistics from data items the watch publishes in two formats: a
 * v1 DataMap and a v2 PowerStatus proto. It exposes them through a deprecated current-value
 * flowable and a cold StateFlow. Subscribing to the cold stream runs startUpdates under a mutex,
 * which picks v2 if the node already offers the v2 capability; otherwise it starts v1 and listens
 * for that capability to switch over later. Each version registers a data listener, asks the watch
 * to refresh, starts polling and launches a first read under batteryStatusJob, and its stop undoes
 * these. Items more than two minutes away from the clock are dropped, and statistics are published
 * only when they differ from the current value. The deprecated start and stop methods drive v1
 * directly, and checkApiUsage warns once both API styles have been used.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import battery.BatteryModel
import battery.BatteryStatistics
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.companion.battery.BatteryStatus
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reactive.StateFlow

/**
 * Acts itself as the v1 data listener through onDataChanged, while v2 events go to the separate
 * v2DataListener.
 */
public class BatteryStatisticsClient(
  private val nodeId: String,
  private val dataClientReader: DataClientReader,
  private val registerableDataClient: RegisterableDataClient,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val clock: Clock) : DataEventListener(), BatteryModel {

  /**
   * The Array<String> logging helpers at the end use element 0 as the log tag and element 1 as the
   * prefix of every entry.
   */
  private val logTags = TagPairs.validate(arrayOf("BatteryModel", "[$nodeId]"))

  /**
   * Fed only by handleV1BatteryData; backs the deprecated getBatteryStatistics flowable and starts
   * as null.
   */
  private val batteryStatsV1Source = LatestValueStore<BatteryStatistics>(null)

  /**
   * startUpdates and stopUpdates are private and reached only through these two callbacks, so this
   * source's subscriptions decide when the update machinery runs.
   */
  private val batteryStatsColdSource = BehaviorSubjectState<BatteryStatistics>(
    onSubscribe = { startUpdates() },
    onUnsubscribe = { stopUpdates() },
    null
  )

  /**
   * Serialises the coroutines launched by startUpdates and stopUpdates, so a start and a stop
   * never interleave their version choice and listener changes.
   */
  private val mutex: Mutex = Mutex()

  /**
   * These three must be assigned before any start, refresh or stream subscription, since they are
   * used without checks.
   */
  public lateinit var batteryStatisticsUpdateHandler: BatteryStatisticsUpdateHandler
  public lateinit var batteryStatisticsMessageSender: BatteryStatisticsMessageSender
  public lateinit var capabilityManager: zzaou

  /**
   * Replaced by each start and cancelled by the matching stop; it is the parent of the fetch
   * coroutine, so cancelling it also ends an unfinished first read.
   */
  private lateinit var batteryStatusJob: Job

  /**
   * Guards v1 only: true between startV1Updates and stopV1Updates, so a second v1 start throws and
   * a second v1 stop only logs.
   */
  private val isPolling: AtomicBoolean = AtomicBoolean(false)

  /**
   * Bit 0x1 records use of the deprecated API and 0x10 use of the cold-stream API; bits are only
   * ever added, never cleared.
   */
  private val apiUsageFlags: AtomicInteger = AtomicInteger()

  /**
   * Set by startUpdates and by the capability listener; selects the refresh version and which
   * version stopUpdates tears down.
   */
  private var v2Active = false

  /**
   * A listener object apart from this, so the v1 and v2 registrations can each be removed by their
   * own listener and path.
   */
  private val v2DataListener =
    object : DataEventListener() {
      public override fun onDataChanged(dataEvent: DataEvent) {
        logTags.debugIfEnabled { "Received data event" }
        // The poll count is reset before parsing, so even items later dropped as unparsable or
        // stale count as a reply.
        onDataReceived()
        handleV2DataItem(dataEvent.dataItem)
      }
    }

  /**
   * Registered only when startUpdates picked v1, and removed by every stopUpdates.
   */
  private val capabilityListener =
    object : zzaoq() { override fun zzb(reachableNodesForCapability: Set<Node>) {
      if (!v2Active &&
        reachableNodesForCapability.any { it.id == nodeId }
      ) {
        // v2Active holds until the next start, so this switch happens once. v1 is stopped first
        // so its listener and job are released before batteryStatusJob is replaced.
        v2Active = true
        stopV1Updates()
        startV2Updates()
      }
    } }

  /**
   * Check that new and old APIs are not used simultaneously and warn if that's the case.
   *
   * Call this function to register the fact of using a new or old API. At the same time, it warns
   * if both APIs are used anywhere.
   */
  private fun checkApiUsage(isOldApiUsed: Boolean? = null, isNewApiUsed: Boolean? = null) {
    logTags.infoIfEnabled {
      "checkApiUsage, isOldApiUsed: $isOldApiUsed, isNewApiUsed: $isNewApiUsed"
    }

    // Example: an old-API call stores 0x1; a later new-API call ORs in 0x10, giving 0x11 and the
    // warning; every later call of either kind then warns again.
    var flags = 0x0
    if (isOldApiUsed == true) {
      flags = flags or 0x1
    }
    if (isNewApiUsed == true) {
      flags = flags or 0x10
    }

    var current: Int
    // Compare-and-set retry loop, so concurrent callers merge their bits without losing one.
    do {
      current = apiUsageFlags.get()
    } while (!apiUsageFlags.compareAndSet(current, current or flags))

    if (apiUsageFlags.get() == 0x11) {
      // Both new and old APIs are used, so warn the caller that the API is used incorrectly.
      val deprecationWarning = IllegalStateException()
      logTags.warnIfEnabled(deprecationWarning) {
        "Both new and old APIs are used. " +
          "Please use [batteryStatisticsColdStream]instead of [batteryStatistics]."
      }
    }
  }

  private fun handleV1BatteryData(batteryData: PlainDataMap) {
    // A data map without stats info leaves both sources unchanged.
    if (!batteryData.hasStatsInfo()) {
      return
    }

    val batterystatsInfo = batteryData.statsInfo

    logTags.debugIfEnabled {
      "Data item update contains WatchBatteryStatsInfo v1 $batterystatsInfo"
    }

    // Both time fields are integer-divided by 1000, so 90 500 becomes 90.
    val batteryStatsData: BatteryStatistics =
      BatteryStatistics(
        status = toBatteryStatus(batterystatsInfo.status, batterystatsInfo.plugged),
        level = batterystatsInfo.batteryLevel,
        remaining = (batterystatsInfo.timeRemaining) / 1000,
        timeSinceCharged = (batterystatsInfo.timeSinceCharged) / 1000,
        lowLevel = batterystatsInfo.lowBatteryLevel,
        criticalLevel = batterystatsInfo.criticalBatteryLevel,
        batterySaverMode =
          batterystatsInfo.batterySaverMode.toBatterySaverMode()
      )

    // Only a changed value is set, so identical items repeated by polling cause no new emission.
    if (batteryStatsV1Source.value != batteryStatsData) {
      logTags.debugIfEnabled {
        "Publishing to stream source, new stats: $batteryStatsData"
      }
      batteryStatsV1Source.setValue(batteryStatsData)
    } else {
      logTags.debugIfEnabled { "stream source stats unchanged: $batteryStatsData" }
    }

    // Compared on its own because handleV2BatteryData updates only the cold source, so the two
    // sources can hold different values.
    if (batteryStatsColdSource.currentValue != batteryStatsData) {
      logTags.debugIfEnabled {
        "Publishing to cold stream source, new stats: $batteryStatsData"
      }
      batteryStatsColdSource.setValue(batteryStatsData)
    } else {
      logTags.debugIfEnabled { "Cold stream source stats unchanged: $batteryStatsData" }
    }
  }

  private fun handleV2BatteryData(powerStatus: PowerStatus) {
    logTags.debugIfEnabled { "Data item update contains WatchBatteryStatsInfo v2: $powerStatus" }

    val chargingStatus = powerStatus.chargingStatus
    val powerSource = powerStatus.powerSourceType

    // Any plugged source yields FULL or CHARGING, even when the watch reports discharging; with no
    // source or an unrecognised one, the charging status maps one to one.
    when (powerSource) {
      PowerSourceType.POWER_SOURCE_TYPE_AC,
      PowerSourceType.POWER_SOURCE_TYPE_USB,
      PowerSourceType.POWER_SOURCE_TYPE_DOCK,
      PowerSourceType.POWER_SOURCE_TYPE_WIRELESS ->
        if (chargingStatus == ChargingStatus.CHARGING_STATUS_FULL) {
          BatteryStatus.FULL
        } else {
          BatteryStatus.CHARGING
        }
      PowerSourceType.POWER_SOURCE_TYPE_NONE,
      PowerSourceType.UNRECOGNIZED ->
        when (chargingStatus) {
          ChargingStatus.CHARGING_STATUS_NOT_CHARGING -> BatteryStatus.NOT_CHARGING
          ChargingStatus.CHARGING_STATUS_CHARGING -> BatteryStatus.CHARGING
          ChargingStatus.CHARGING_STATUS_DISCHARGING -> BatteryStatus.DISCHARGING
          ChargingStatus.CHARGING_STATUS_FULL -> BatteryStatus.FULL
          ChargingStatus.CHARGING_STATUS_UNKNOWN,
          ChargingStatus.UNRECOGNIZED -> BatteryStatus.UNKNOWN
        }
    }
      .also {
        // The reported time depends on whether the battery is charging.
        val timeSinceCharged: Long =
          when (it) {
            // Passed on as is, without the division by 1000 applied to v1 times.
            BatteryStatus.CHARGING -> powerStatus.lastChargedTime
            else -> powerStatus.lastUpdatedTime
          }

        // remaining is always 0 for v2 items.
        val s8BatteryStatus =
          BatteryStatistics(
            status = it,
            level = powerStatus.batteryLevel,
            remaining = 0,
            timeSinceCharged = timeSinceCharged,
            // The power status carries no level thresholds, so they are 0, as for a v1 item without them.
            lowLevel = 0,
            criticalLevel = 0,
            batterySaverMode = powerStatus.batterySaverMode.toBatterySaverModeFromProto()
          )

        // Only the cold source is set here; the deprecated flowable receives no v2 statistics.
        if (batteryStatsColdSource.currentValue != s8BatteryStatus) {
          logTags.debugIfEnabled {
            "Publishing to cold stream source, new stats: $s8BatteryStatus"
          }
          batteryStatsColdSource.setValue(s8BatteryStatus)
        } else {
          logTags.debugIfEnabled { "Cold stream source stats unchanged: $s8BatteryStatus" }
        }
      }
  }

  private fun subscribeToV2Capability() {
    logTags.infoIfEnabled { "Listening to the v2 capability" }
    // Asked only after startV1Updates, so a later appearance of the capability triggers the
    // one-way switch in capabilityListener.
    capabilityManager.zzd(BATTERY_API_V2_CAPABILITY, capabilityListener)
  }

  private fun onDataReceived() {
    // Runs for every v1 and v2 data event before its item is parsed.
    batteryStatisticsUpdateHandler.resetPollCount()
  }

  private fun handleV1DataItem(dataItem: DataItem) {
    val dataMap: DataMap =
      try {
        // Only IllegalStateException and IndexOutOfBoundsException drop the item quietly; any
        // other exception propagates to the caller.
        dataClientReader.toDataMap(dataItem)
      } catch (error: Exception) {
        when (error) {
          is IllegalStateException, is IndexOutOfBoundsException -> {
            logTags.errorIfEnabled(error) { "Exception while parsing DataMap" }
            return
          }
          else -> throw error
        }
      }
    // Convert the wearable DataMap into the v1 battery data proto.
    val protoLiteDataMap =
      PlainDataMap.newBuilder().putAll(dataMap)
        .build()

    // A missing timestamp becomes 0, which lies far from any current clock reading and so marks
    // the item stale.
    val timestamp =
      if (protoLiteDataMap.hasTimestamp()) {
        protoLiteDataMap.timestamp
      } else {
        0L
      }
    val now = clock.now()

    // abs rejects both old and future-dated items. Example: now 1 000 000 ms and timestamp 900 000
    // gives 100 000, under 120 000, so the item is used; a timestamp of 850 000 gives 150 000 and
    // is ignored.
    if (abs(now.toEpochMilli() - timestamp) < STALE_THRESHOLD) {
      handleV1BatteryData(protoLiteDataMap)
    } else {
      logTags.infoIfEnabled { "Ignoring state battery data item v1" }
    }
  }

  private fun handleV2DataItem(dataItem: DataItem) {
    val byteArrayProto =
      dataItem.data
        ?: run {
          logTags.errorIfEnabled { "Received null data" }
          return
        }
    val powerStatus =
      try {
        // Only InvalidProtocolBufferException is caught; other failures propagate.
        PowerStatus.parseFrom(byteArrayProto)!!
      } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
        logTags.errorIfEnabled { "Failed parsing proto" }
        return
      }

    // Freshness of a v2 item is judged by lastDischargedTime, within the same two-minute window as
    // v1.
    val timestamp = powerStatus.lastDischargedTime
    val now = clock.now()

    if (abs(now.toEpochMilli() - timestamp) < STALE_THRESHOLD) {
      handleV2BatteryData(powerStatus)
    } else {
      logTags.infoIfEnabled { "Ignoring state battery data item v2" }
    }
  }

  private fun refreshV1BatteryData() {
    logTags.infoIfEnabled { "refresh battery data v1" }
    // Asks the watch to send fresh data; the answer arrives later as a data event, not as a return
    // value.
    batteryStatisticsMessageSender.sendRefresh(nodeId, BatteryDataVersion.VERSION_1)
  }

  private fun refreshV2BatteryData() {
    logTags.infoIfEnabled { "refresh battery data v2" }
    batteryStatisticsMessageSender.sendRefresh(nodeId, BatteryDataVersion.VERSION_2)
  }

  /** Returns the battery statistics for a device. Deprecated, use [batteryStatisticsColdStream]. */
  public fun getBatteryStatistics(): CurrentValueFlowable<BatteryStatistics> {
    logTags.warnIfEnabled { "[Deprecated] get batteryStatistics" }
    checkApiUsage(isOldApiUsed = true)
    // Each call sends a refresh, but no listener is registered here, so the flowable changes only
    // while v1 updates run.
    refreshBatteryData()
    return batteryStatsV1Source.toCurrentFlowable()
  }

  public override val batteryStatisticsColdStream: StateFlow<BatteryStatistics>
    get() {
      logTags.infoIfEnabled { "get batteryStatisticsColdStream" }
      // Reading this property is what records new-API use; repeated reads change nothing more
      // because the bit is only ORed in.
      checkApiUsage(isNewApiUsed = true)
      // setValue takes no null, so the stream emits none; its current value is null until the
      // first statistics arrive.
      @Suppress("UNCHECKED_CAST")
      return batteryStatsColdSource.asStream() as StateFlow<BatteryStatistics>
    }

  public override fun refreshBatteryData() {
    // Follows the version currently selected, so before startUpdates has run this always sends a
    // v1 refresh.
    if (v2Active) {
      refreshV2BatteryData()
    } else {
      refreshV1BatteryData()
    }
  }

  /**
   * Sets the rate at which the callback for [BatteryStatisticsUpdateHandler.onDataReceived] is
   * executed.
   */
  public fun setUpdateIntervalInMillis(duration: Long) {
    logTags.infoIfEnabled { "setUpdateIntervalInMillis: $duration" }
    checkApiUsage(isNewApiUsed = true)
    // The interval is applied on the main dispatcher after this method has returned.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      batteryStatisticsUpdateHandler.setUpdateIntervalInMillis(duration)
    }
  }

  /**
   * Listen for any updates on battery statistics for a device.
   *
   * If listening for updates is not required, call [stopBatteryStatisticsUpdates] to save system
   * resources.
   */
  public fun startBatteryStatisticsUpdates() {
    logTags.warnIfEnabled { "[Deprecated] startBatteryStatisticsUpdates" }
    checkApiUsage(isOldApiUsed = true)
    // Passes the default interval, whereas startUpdates passes none and keeps the handler's
    // current interval.
    startV1Updates(BatteryModel.DEFAULT_INTERVAL_MS)
  }

  /**
   * Listen for any updates on battery statistics for a device, using the given update interval.
   *
   * If listening for updates is not required, call [stopBatteryStatisticsUpdates] to save system
   * resources.
   */
  public fun startBatteryStatisticsUpdates(duration: Long) {
    logTags.warnIfEnabled { "[Deprecated] startBatteryStatisticsUpdates" }
    checkApiUsage(isOldApiUsed = true)
    startV1Updates(duration)
  }

  /** Stops all updates that were started through calling [startBatteryStatisticsUpdates]. */
  public fun stopBatteryStatisticsUpdates() {
    logTags.warnIfEnabled { "[Deprecated] stopBatteryStatisticsUpdates" }
    checkApiUsage(isOldApiUsed = true)
    // Also stops a v1 run begun by the cold stream, since both share isPolling and
    // batteryStatusJob.
    stopV1Updates()
  }

  public override fun onDataChanged(dataEvent: DataEvent) {
    logTags.debugIfEnabled { "Received data event" }
    onDataReceived()
    // Reaches this object only through the v1 path registered in startV1Updates.
    handleV1DataItem(dataEvent.dataItem)
  }

  private fun startV1Updates(duration: Long? = null) {
    logTags.infoIfEnabled { "starting battery statistics updates v1" }
    // Checked first, so a second start throws IllegalStateException before it adds a duplicate
    // listener or replaces batteryStatusJob.
    check(isPolling.compareAndSet(false, true)) {
      "Stop the previous poll by calling stopBatteryStatisticsUpdates()."
    }

    logTags.debugIfEnabled { "Registered for data events and messages" }
    registerableDataClient.addDataListener(
      node = nodeId,
      path = BATTERY_STATS_PATH_V1,
      listener = this,
    )

    // The new job must exist before the fetch is launched under it and before any stop can cancel
    // it.
    batteryStatusJob = Job()
    refreshBatteryData()

    // Set before polling starts, so the first poll already uses the given interval.
    duration?.let { batteryStatisticsUpdateHandler.setUpdateIntervalInMillis(it) }

    batteryStatisticsUpdateHandler.startPolling(nodeId, BatteryDataVersion.VERSION_1)

    // batteryStatusJob is the parent here, so stopV1Updates cancels this fetch.
    CoroutineScope(mainCoroutineDispatcher.dispatcher + batteryStatusJob)
      .launch(mainCoroutineDispatcher.dispatcher) { fetchV1Data() }
  }

  private fun startV2Updates() {
    logTags.infoIfEnabled { "starting battery statistics updates v2" }

    // isPolling is left alone for v2; after the capability switch, stopV1Updates has already set
    // it to false.
    registerableDataClient.addDataListener(
      node = nodeId,
      path = BATTERY_STATS_PATH_V2,
      listener = v2DataListener,
    )

    batteryStatusJob = Job()
    refreshV2BatteryData()

    batteryStatisticsUpdateHandler.startPolling(nodeId, BatteryDataVersion.VERSION_2)

    // Reads the item already stored under the v2 path; later changes arrive through
    // v2DataListener.
    CoroutineScope(mainCoroutineDispatcher.dispatcher + batteryStatusJob).launch { fetchV2DataAndCollect() }
  }

  private fun startUpdates() {
    logTags.infoIfEnabled { "start updates" }
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      mutex.withLock {
        // A watch that offers the v2 capability already gets v2 at once: the capability listener
        // hears only of later changes.
        v2Active = capabilityManager.zzb(BATTERY_API_V2_CAPABILITY, true).contains(nodeId)
        if (v2Active) {
          startV2Updates()
        } else {
          startV1Updates()
          // Subscribed only once v1 is running, so a switch it triggers finds a started v1 to
          // stop.
          subscribeToV2Capability()
        }
      }
    }
  }

  private fun stopV1Updates() {
    logTags.infoIfEnabled { "Stopping battery statistics updates v1" }
    // Returns early when v1 is not running, so a double stop, or a stop after the capability
    // switch, only logs a warning.
    if (!isPolling.compareAndSet(true, false)) {
      logTags.warnIfEnabled { "Not polling" }
      return
    }

    registerableDataClient.removeDataListener(
      node = nodeId,
      pathOrPrefix = BATTERY_STATS_PATH_V1,
      listener = this,
    )
    // Cancelling the job also ends the first read if it is still running.
    batteryStatusJob.cancel("batteryStatusJob v1 cancelled for $nodeId")
    logTags.debugIfEnabled { "Un-registered for data events and messages for v1" }
    batteryStatisticsUpdateHandler.stopPolling()
  }

  private fun stopV2Updates() {
    logTags.infoIfEnabled { "Stopping battery statistics updates v2" }

    registerableDataClient.removeDataListener(
      node = nodeId,
      pathOrPrefix = BATTERY_STATS_PATH_V2,
      listener = v2DataListener,
    )
    batteryStatusJob.cancel("batteryStatusJob v2 cancelled for $nodeId")
    logTags.debugIfEnabled { "Un-registered for data events and messages for v2" }
    batteryStatisticsUpdateHandler.stopPolling()
  }

  private fun stopV2CapabilityListener() {
    logTags.infoIfEnabled { "Stopping v2 capability listener" }
    capabilityManager.zze(capabilityListener)
  }

  private fun stopUpdates() {
    logTags.infoIfEnabled { "stop updates" }
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      mutex.withLock {
        // The capability listener is removed in both branches; the version chosen at the last
        // start or switch decides which updates stop.
        if (v2Active) {
          stopV2CapabilityListener()
          stopV2Updates()
        } else {
          stopV2CapabilityListener()
          stopV1Updates()
        }
      }
    }
  }

  private suspend fun fetchV2DataAndCollect() {
    logTags.debugIfEnabled { "Start fetching v2 data" }
    // Null items are skipped; every other item passes the same freshness check as a data event.
    dataClientReader
      .getDataItem(node = nodeId, path = BATTERY_STATS_PATH_V2)
      .consumeGmsDataItems { it?.also { handleV2DataItem(it) } }
  }

  /**
   * Public, and also launched by startV1Updates; each item read is handled like a v1 data event,
   * staleness check included.
   */
  public suspend fun fetchV1Data() {
    logTags.debugIfEnabled { "Start fetching v1 data" }
    dataClientReader
      .getDataItem(node = nodeId, path = BATTERY_STATS_PATH_V1)
      .forEachGmsDataItem { handleV1DataItem(it) }
  }

  public companion object {
    // Battery API V1
    private const val BATTERY_STATS_PATH_V1: String = "/battery/blame/battery/sippers"

    // Battery API V2
    private val BATTERY_STATS_PATH_V2: String =
      BatteryStatsPaths.BATTERY_STATS_SERVICE.pathPrefix()

    /**
     * 120 000 ms; items whose time differs from the clock by this much or more are ignored.
     */
    private val STALE_THRESHOLD: Long = TimeUnit.MINUTES.toMillis(2L)

    private val BATTERY_API_V2_CAPABILITY =
      BatteryStatsPaths.BATTERY_STATS_CAPABILITY.capabilityName()
  }
}

// Messages are split so that each log entry, together with the tag and prefix, stays within the
// log entry size limit.
private fun Array<String>.maxChunkLength(): Int = 4064 - this[1].length - 1 - this[0].length

/**
 * The message lambda runs only when the tag is loggable at this level. Longer text is split: tag
 * "BatteryModel" (12) and prefix "[n1]" (4) give 4064-4-1-12 = 4047 characters per entry, the 1
 * being the space before the chunk, so a 10 000-character message becomes three entries.
 */
private inline fun Array<String>.infoIfEnabled(message: () -> String) {
  if (Log.isLoggable(this[0], Log.INFO)) {
    for (chunk in message().chunked(maxChunkLength())) {
      Log.i(this[0], "${this[1]} $chunk")
    }
  }
}

private inline fun Array<String>.debugIfEnabled(message: () -> String) {
  // When LogFlags.isUserBuild() is true the DEBUG level is checked, otherwise INFO, yet the entry
  // is always written with Log.d.
  val level = if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO
  if (Log.isLoggable(this[0], level)) {
    for (chunk in message().chunked(maxChunkLength())) {
      Log.d(this[0], "${this[1]} $chunk")
    }
  }
}

private inline fun Array<String>.warnIfEnabled(error: Throwable? = null, message: () -> String) {
  if (Log.isLoggable(this[0], Log.WARN)) {
    for (chunk in message().chunked(maxChunkLength())) {
      // The same throwable is attached to every chunk, so a split message repeats its stack trace.
      Log.w(this[0], "${this[1]} $chunk", error)
    }
  }
}

private inline fun Array<String>.errorIfEnabled(error: Throwable? = null, message: () -> String) {
  if (Log.isLoggable(this[0], Log.ERROR)) {
    for (chunk in message().chunked(maxChunkLength())) {
      Log.e(this[0], "${this[1]} $chunk", error)
    }
  }
}
