/*
 * Decides per app whether a phone notification is bridged to the watch, using a concurrent map of
 * per-app strategies that applyAppConfig fills and removeAppBridgeMode empties. start launches one
 * coroutine on the given dispatcher that follows the main watch (the first paired watch) and hands
 * its peerId to deleteDismissalData, restarting that work when the watch changes. collectJob comes
 * from outside through setCollectJob. Until it is set, isBridgeable bridges everything; once set,
 * isBridgeable and dumpState block on it while it is not active, before reading the map. stop
 * cancels the started coroutine and clears both jobs, so start can run again.
 */
package com.google.android.gms.internal.wear_companion

import android.app.Notification
import android.service.notification.StatusBarNotification
import android.util.Log
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.companion.watch.WatchApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.google.android.libraries.wear.companion.watch.PairedWatch
import java.util.concurrent.ConcurrentHashMap

class BridgeModeModel2(
  mainCoroutineDispatcher: CoroutineDispatcher,
  internal val dataClientReader: DataClientReader,
  internal val registerableDataClient: RegisterableDataClient,
  private val watchApi: WatchApi,
) : BridgeModeModel {

  /**
   * Non-null from the first start call until stop; start uses it to ignore repeated calls.
   */
  private var startJob: Job? = null
  internal var configSource: String? = null
  internal var collectJob: Job? = null
  private val scope = CoroutineScope(mainCoroutineDispatcher)
  /**
   * Holds only non-default strategies: an app with no entry is bridged, so StaticBridgingStrategy
   * results are removed instead of stored. It is concurrent because the watch coroutine writes it
   * while isBridgeable may read it from another thread.
   */
  internal val bridgeConfigs = ConcurrentHashMap<String, BridgingStrategy>()
  internal val listener = DataEventListener3(this)

  // Starts with the first currently paired watch.
  private val mainWatchFlow: Flow<PairedWatch?> = channelFlow<Any?> {
    val currentValue = watchApi.pairedWatches.currentValue
    // Seeds the flow with the stored list's first watch before any change arrives; a missing
    // value, a non-list or an empty list sends null.
    val mainWatch = (currentValue?.getOrNull() as? List<PairedWatch>)?.firstOrNull()
    send(mainWatch)
    // Later emissions may be a whole list or a single watch; the map below reduces a list to its
    // first element, so an empty list becomes null.
    watchApi.pairedWatches.toFlow().collect(PairedWatchesCollector(this))
  }.map { (if (it is List<*>) it.firstOrNull() else it) as PairedWatch? } // then the first of the connected watches

  override fun dumpState(writer: IndentingPrintWriter) {
    with(writer) {
      println("BridgeModeModel")
      indent += 1
      try {
        // Read once into a local so a concurrent stop cannot null it between the checks below.
        val collectJob = collectJob
        if (collectJob == null) {
          println("BridgeModeModel is not started")
        } else {
          if (!collectJob.isActive) {
            // runBlocking holds the dumping thread until this block, built around the job,
            // finishes, so the state printed after it is read only then.
            runBlocking(block = DumpBridgeModeLambda(collectJob))
          }

          // A cancelled job is reported as a failed init, and the map is not printed.
          if (collectJob.isCancelled) {
            println("BridgeModeModel failed to init")
          } else {
            println("Applied config from: $configSource")
            print("Configured apps: [")
            indent += 1
            try {
              // Each entry becomes one line, and the lines are joined into the writer with a line
              // break before the first and after the last, so the closing bracket sits on its own
              // line.
              bridgeConfigs.map { (pkgName, bridgeConfig) ->
                  when (bridgeConfig) {
                    StaticNoBridgingStrategy.INSTANCE -> "$pkgName (Static No Bridging)"
                    is NoBridgingConfig -> "$pkgName NoBridging(Exception tags: " +
                      bridgeConfig.exceptionTags.joinToString(", ", "[", "]") + ")"
                    is BridgingConfig -> "$pkgName Bridging(Exception tags: " +
                      bridgeConfig.exceptionTags.joinToString(", ", "[", "]") + ")"
                    else -> {
                      // Chunk length is 4064 minus the tag length; for example, a 16-character tag
                      // gives pieces of 4048 characters.
                      val tag = BridgeModeModelLogger.tag
                      if (Log.isLoggable(tag, Log.ERROR)) {
                        "Illegal bridge mode: $bridgeConfig".chunked(4064 - tag.length).forEach {
                          Log.e(tag, it)
                        }
                      }
                    }
                  }
                }
                .joinTo(
                  buffer = this,
                  separator = ",\n",
                  prefix = "\n",
                  postfix = "\n"
                )
            } finally {
              // These finally blocks undo each indent step even if printing throws, so the shared
              // writer's indent is left as it was.
              indent -= 1
            }
            println(']')
          }
        }
      } finally {
        indent -= 1
      }
    }
  }

  override fun start() {
    val tag = BridgeModeModelLogger.tag
    // Long messages are split so each part fits into one log line.
    if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Start invoked".chunked(4064 - tag.length).forEach {
        Log.d(tag, it)
      }
    }
    // A second start while running does nothing; only stop resets this.
    if (startJob != null) {
      return
    }
    startJob = scope.launch {
      collectMainWatchFlow()
    }
  }

  override fun stop() {
    val tag = BridgeModeModelLogger.tag
    if (Log.isLoggable(tag, Log.INFO)) {
      "Stopping BridgeModeModel".chunked(4064 - tag.length).forEach {
        Log.i(tag, it)
      }
    }
    // Cancelling startJob cancels collectMainWatchFlow and any deleteDismissalData running under
    // it.
    startJob?.cancel(message = "Stopping BridgeModeModel")
    startJob = null
    // Clearing collectJob makes isBridgeable fall back to bridging everything until a new job is
    // set.
    collectJob = null
  }

  override fun isBridgeable(notification: StatusBarNotification): Boolean {
    val collectJob = collectJob ?: run {
      val tag = BridgeModeModelLogger.tag
      if (Log.isLoggable(tag, Log.WARN)) {
        "Not started, default to bridging".chunked(4064 - tag.length).forEach {
          Log.w(tag, it)
        }
      }
      // Before setCollectJob is called, every notification is bridged.
      return true
    }

    if (!collectJob.isActive) {
      // Blocks the calling thread until the block finishes, so the configs are read only after it.
      runBlocking(block = IsBridgeableLambda(collectJob))
    }

    val pkgName = notification.packageName
    val wearableExtender = Notification.WearableExtender(notification.notification)

    // A package with no entry is bridged. For example, with NoBridgingConfig({"a"}) a notification
    // tagged "a" is bridged and an untagged one is not; with BridgingConfig({"a"}) a notification
    // tagged "a" is not bridged, while untagged ones are.
    val isBridgeable = bridgeConfigs[pkgName]?.shouldBridge(wearableExtender.bridgeTag) ?: true

    val tag = BridgeModeModelLogger.tag
    if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      "is bridgable: $isBridgeable, sbn: $notification".chunked(4064 - tag.length).forEach {
        Log.d(tag, it)
      }
    }
    return isBridgeable
  }

  /**
   * This is the only setter for collectJob apart from direct internal writes, and isBridgeable and
   * dumpState depend on it.
   */
  fun setCollectJob(collectJob: Job) {
    this.collectJob = collectJob
  }

  /**
   * Waits for cancellation, so it only ends by throwing or being cancelled.
   */
  private suspend fun deleteDismissalData(nodeId: String) =
    coroutineScope(ListenForBridgeModeDataLambda(this, nodeId))

  /**
   * distinctUntilChanged below stops a repeated watch from cancelling and restarting its
   * deleteDismissalData, such as when the seeded value and the first flow emission name the same
   * watch.
   */
  private suspend fun collectMainWatchFlow() {
    val tag = BridgeModeModelLogger.tag
    if (Log.isLoggable(tag, if (isUserBuild()) Log.DEBUG else Log.INFO)) {
      "Collect job started".chunked(4064 - tag.length).forEach {
        Log.d(tag, it)
      }
    }

    // Work for a previous main watch is cancelled when a new one arrives.
    mainWatchFlow
      .distinctUntilChanged()
      .collectLatest { watch ->
        if (watch == null) {
          val watchTag = BridgeModeModelLogger.tag
          if (Log.isLoggable(watchTag, Log.INFO)) {
            "No watch was chosen as main watch.".chunked(4064 - watchTag.length).forEach {
              Log.i(watchTag, it)
            }
          }
          // A null watch ends this round without work; a later non-null watch starts it again.
          return@collectLatest
        }

        // Suspends until cancelled, which here happens when collectLatest receives a different
        // watch or the start job is cancelled.
        deleteDismissalData(watch.peerId)
      }
  }

  private fun applyAppConfig(pkgName: String, config: DataMap) {
    val bridgeModeSettings = BridgeModeSettings.builder()
      .apply { setDataMap(config) }
      .build()

    // Dynamic settings win over static ones, and a static setting only matters when it says no
    // bridging.
    val hasDynamic = bridgeModeSettings.hasDynamic()
    val hasStatic = bridgeModeSettings.hasStatic()
    // Both modes must be non-null whatever the has flags say, or !! throws before any config is
    // changed.
    val dynamicMode = bridgeModeSettings.dynamicMode()!!
    val staticMode = bridgeModeSettings.staticMode()!!

    val tag = BridgeModeModelLogger.tag
    if (Log.isLoggable(tag, Log.INFO)) {
      ("Processing App: $pkgName, has dynamic: " +
        "$hasDynamic, dynamic: $dynamicMode, has static: $hasStatic, static: $staticMode")
        .chunked(4064 - tag.length)
        .forEach {
          Log.i(tag, it)
        }
    }

    val bridgeConfig = when {
      hasDynamic -> {
        // A missing tag list gives an empty set, and duplicate tags collapse into one.
        val exceptionTags = config.getStringArrayList("bridge_mode_excluded_tags")
          ?.toSet() ?: emptySet()
        // There is no else branch, so these two cases cover every BridgeMode value.
        when (dynamicMode) {
          BridgeMode.BRIDGE_MODE_BRIDGING -> BridgingConfig(exceptionTags)
          BridgeMode.BRIDGE_MODE_NO_BRIDGING -> NoBridgingConfig(exceptionTags)
        }
      }
      hasStatic && staticMode == BridgeMode.BRIDGE_MODE_NO_BRIDGING -> StaticNoBridgingStrategy.INSTANCE
      else -> StaticBridgingStrategy.INSTANCE
    }

    // Static bridging is the same as the default for an absent entry, so the entry is dropped
    // rather than stored.
    if (bridgeConfig == StaticBridgingStrategy.INSTANCE) {
      removeAppBridgeMode(pkgName)
    } else {
      bridgeConfigs[pkgName] = bridgeConfig
    }
    val resultTag = BridgeModeModelLogger.tag
    if (Log.isLoggable(resultTag, Log.INFO)) {
      "Bridge config for $pkgName: $bridgeConfig".chunked(4064 - resultTag.length).forEach {
        Log.i(resultTag, it)
      }
    }
  }

  /** An app's bridge config item, as the data listener and the initial fetch hand it on. */
  internal fun processAppConfig(pkgName: String, config: DataMap) = applyAppConfig(pkgName, config)

  /**
   * Internal entry point for deleting an app's entry, matching processAppConfig.
   */
  internal fun removeAppEntry(pkgName: String) = removeAppBridgeMode(pkgName)

  private fun removeAppBridgeMode(pkgName: String) {
    val tag = BridgeModeModelLogger.tag
    if (Log.isLoggable(tag, Log.INFO)) {
      "Removing bridge mode for App: $pkgName".chunked(4064 - tag.length).forEach {
        Log.i(tag, it)
      }
    }
    bridgeConfigs.remove(pkgName)
  }
}
