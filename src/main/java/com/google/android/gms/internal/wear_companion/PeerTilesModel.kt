/*
 * Keeps the phone's view of one watch's tiles: the active tile list, the tile types that can be
 * added, and the cap on active tiles. Two config snapshots, one reported by the watch and one
 * returned after the phone writes a list, are reduced by resolveConfigs to a single list. That
 * list is joined with the provider map and published to five observables, but only once both
 * providers and configs are ready. The subscribe and unsubscribe callbacks handed to every
 * observable in init share one counter: the first subscriber registers listeners and fetches, and
 * the last one unregisters them. Every mutation and every listener update runs on
 * backgroundExecutor.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.common.util.concurrent.ListeningExecutorService
import app.style.MemoryOptimizationConfiguration
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import reactive.Observable
import reactive.StateFlow
import screen.ScreenInfo
import tiles.Tile
import tiles.TileType as TileTypeInfo

internal class PeerTilesModel(
  private val peerId: String,
  private val tilesCommunicator: PayloadHandler,
  private val ioCoroutineDispatcher: IoDispatcherHolder,
  private val backgroundExecutor: ListeningExecutorService,
  private val resources: Resources,
  private val screenInfo: Observable<ScreenInfo>,
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  private val memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
) : TilesModel {
  /**
   * Set by updateTileProviders and cleared when providers are removed; publishIfReady and
   * updateCanAddTileStatus need both flags true.
   */
  private var providersReady: Boolean = false
  /**
   * True only while the last onConfigsChanged saw a non-null resolved list.
   */
  private var configsReady: Boolean = false
  /**
   * Snapshot reported by the watch; while it is null, resolveConfigs yields null even if local
   * configs exist.
   */
  private var remoteConfigs: TileConfigsFetchResult? = null
  /**
   * Snapshot returned by updateTiles after the phone writes a new list.
   */
  private var localConfigs: TileConfigsFetchResult? = null
  private val logTags: Array<String> = TagPairs.pairBuilder.buildTagPair("TilesModel", "[${peerId}]")
  /**
   * Source of ids for added tiles; updateNextTileId lifts it past every resolved id, so new ids
   * don't collide with existing ones.
   */
  private val nextTileId = AtomicInteger(0x40000000)
  /**
   * Keyed by component name; rebuilt whole on each provider update.
   */
  private var tileProviders: Map<ComponentName, TileTypeInfo> = emptyMap()
  /**
   * Shared by all five observables, so listeners stay registered while any of them has a
   * subscriber.
   */
  private val subscriberCount = AtomicInteger()
  private val allTileTypesObservable: BehaviorSubjectState<List<TileTypeInfo>>
  private val availableTypesObservable: BehaviorSubjectState<List<TileTypeInfo>>
  private val activeTilesObservable: BehaviorSubjectState<List<Tile>>
  private val maxNumTilesObservable: BehaviorSubjectState<Int>
  private val canAddTileStatusObservable: BehaviorSubjectState<TilesModel.CanAddTileStatus>

  // Splits long messages so that each logcat line, with its prefix, stays within the size limit.
  private fun logLines(priority: Int, message: String) {
    // The 1 is the space between the prefix and the text. For example, with tags of 10 and 8
    // characters each chunk holds 4064 - 8 - 1 - 10 = 4045 characters. The tags together must stay
    // under 4063 characters, or chunked throws; an empty message logs nothing.
    val maxLength = 4064 - logTags[1].length - 1 - logTags[0].length
    for (line in message.chunked(maxLength)) {
      val prefixed = logTags[1] + " " + line
      when (priority) {
        Log.WARN -> Log.w(logTags[0], prefixed)
        Log.ERROR -> Log.e(logTags[0], prefixed)
        else -> Log.i(logTags[0], prefixed)
      }
    }
  }

  private fun describeConfigs(remote: TileConfigsFetchResult?, local: TileConfigsFetchResult?): String =
    "Configs{r:${remote?.lastModifiedMs} l:${local?.lastModifiedMs}}"

  /**
   * Returns null when the watch has sent no configs. Otherwise it returns whichever snapshot has
   * the later lastModifiedMs, and local wins a tie: remote 100 and local 100 gives local, while
   * remote 120 and local 100 gives remote.
   */
  private fun resolveConfigs(): List<TileConfigInfo>? {
    val remote = remoteConfigs
    val local = localConfigs
    if (remote == null) {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        logLines(Log.INFO, describeConfigs(null, local) + ": no remote -> null")
      }
      return null
    } else if (local == null) {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        logLines(Log.INFO, describeConfigs(remote, null) + ": only remote -> remote")
      }
      return remote.tileConfigInfoList
    } else {
      return if (local.lastModifiedMs >= remote.lastModifiedMs) {
        if (Log.isLoggable(logTags[0], Log.INFO)) {
          logLines(Log.INFO, describeConfigs(remote, local) + ": local newer -> local")
        }
        local.tileConfigInfoList
      } else {
        if (Log.isLoggable(logTags[0], Log.INFO)) {
          logLines(Log.INFO, describeConfigs(remote, local) + ": remote newer -> remote")
        }
        remote.tileConfigInfoList
      }
    }
  }

  /**
   * Example: resolved ids 3 and 0x40000005 with the counter at 0x40000000 move the counter to
   * 0x40000006; ids below the counter leave it alone. A null resolution changes nothing.
   */
  private fun updateNextTileId() {
    val configs = resolveConfigs() ?: emptyList()
    for (config in configs) {
      if (nextTileId.get() <= config.tileId) {
        nextTileId.set(config.tileId + 1)
      }
    }
  }

  /**
   * The log reads localConfigs before the assignment, so it shows old -> new. onConfigsChanged
   * runs only when the resolved list differs. A local snapshot older than the remote one changes
   * nothing, so it triggers no republish.
   */
  private fun applyLocalConfigs(configs: TileConfigsFetchResult?) {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(
        Log.INFO,
        "Tile configs update (local): ${localConfigs?.lastModifiedMs.toString()} -> ${configs?.lastModifiedMs.toString()}",
      )
    }
    val prev = resolveConfigs()
    localConfigs = configs
    if (resolveConfigs() != prev) {
      onConfigsChanged()
    }
  }

  /**
   * Same as applyLocalConfigs but for the watch's snapshot; setting it to null turns any
   * resolution to null and so triggers removal.
   */
  private fun applyRemoteConfigs(configs: TileConfigsFetchResult?) {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(
        Log.INFO,
        "Tile configs update (remote): ${remoteConfigs?.lastModifiedMs.toString()} -> ${configs?.lastModifiedMs.toString()}",
      )
    }
    val prev = resolveConfigs()
    remoteConfigs = configs
    if (resolveConfigs() != prev) {
      onConfigsChanged()
    }
  }

  /**
   * Keeps config order; configs whose component has no known provider are dropped rather than
   * shown.
   */
  private fun buildActiveTiles(): List<Tile> {
    val allInfo = resolveConfigs() ?: return emptyList()
    return allInfo.mapNotNull {
      val type = tileProviders[it.componentName]
      if (type != null) TileImpl(it.tileId, type) else null
    }
  }

  /**
   * A provider is offered if it allows several instances or has no active tile yet. For example, a
   * single-instance type already active is left out, while a multi-instance one stays in.
   */
  private fun buildAvailableTileTypes(): List<TileTypeInfo> {
    val activeTiles = resolveConfigs() ?: return emptyList()
    val activeComponents = activeTiles.map { it.componentName }
    return tileProviders
      .filter { it.value.supportsMultiInstance || !activeComponents.contains(it.value.componentName) }
      .values
      .toList()
  }

  /**
   * Empty until configs resolve, even if providers are known, so all three lists appear together.
   */
  private fun buildAllTileTypes(): List<TileTypeInfo> {
    if (resolveConfigs() == null) {
      return emptyList()
    }
    return tileProviders.values.toList()
  }

  /**
   * On removal, publishIfReady runs while configsReady is still true, so empty lists are
   * published; clearing the flag afterwards holds back later publishes until configs return. On
   * update the flag is set first so the publish can happen.
   */
  private fun onConfigsChanged() {
    val activeTiles = resolveConfigs()
    if (activeTiles == null) {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        logLines(Log.INFO, "Got removal of active tiles.")
      }
      publishIfReady()
      configsReady = false
    } else {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        val tileNameList =
          resolveConfigs()?.map {
            tileProviders[it.componentName]?.name ?: it.componentName
          }
        logLines(Log.INFO, "Got update to tile configs: ${tileNameList.toString()}")
      }
      configsReady = true
      publishIfReady()
    }
    updateCanAddTileStatus()
  }

  /**
   * Sets all types, then available types, then active tiles, so an observer of active tiles sees
   * the type lists already current.
   */
  private fun publishIfReady() {
    if (providersReady && configsReady) {
      val active = buildActiveTiles()
      val availableTypes = buildAvailableTileTypes()
      val allTypes = buildAllTileTypes()
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        logLines(
          Log.INFO,
          "Publishing update to tile lists:" +
            "\n  Active(${active.size})${active.map { it.type.name }}" +
            "\n  Available(${availableTypes.size})${availableTypes.map { it.name }}" +
            "\n  All(${allTypes.size})${allTypes.map { it.name }}",
        )
      }
      allTileTypesObservable.setValue(allTypes)
      availableTypesObservable.setValue(availableTypes)
      activeTilesObservable.setValue(active)
    }
  }

  // The watch's changes are applied on the background executor, like every other change.
  private val remoteListener : (TileConfigsFetchResult?) -> Unit =
    { configs ->
      backgroundExecutor.execute { applyRemoteConfigs(configs) }
    }

  /**
   * updateTileProviders suspends, so the executor thread blocks on it to keep provider updates in
   * order with other queued work.
   */
  private val providersListener : (TileProvidersFetchResult?) -> Unit =
    { providers ->
      backgroundExecutor.execute { runBlocking { updateTileProviders(providers) } }
    }

  /**
   * Only the 0 -> 1 transition registers; further subscribers reuse the existing listeners.
   */
  private fun onSubscriberAdded() {
    if (subscriberCount.incrementAndGet() == 1) {
      registerAndFetch()
    }
  }

  /**
   * Only the 1 -> 0 transition unregisters.
   */
  private fun onSubscriberRemoved() {
    if (subscriberCount.decrementAndGet() == 0) {
      unregister()
    }
  }

  /**
   * Both listeners are added before the initial fetch runs, all inside one executor task.
   */
  private fun registerAndFetch() {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(Log.INFO, "registerAndFetch()")
    }
    backgroundExecutor.execute {
      tilesCommunicator.addConfigListener(peerId, remoteListener)
      tilesCommunicator.addProviderListener(peerId, providersListener)
      runBlocking {
        fetchTileConfigs()
      }
    }
  }

  private fun unregister() {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(Log.INFO, "unregister()")
    }
    backgroundExecutor.execute {
      tilesCommunicator.removeConfigListener(peerId, remoteListener)
      tilesCommunicator.removeProviderListener(peerId, providersListener)
    }
  }

  /**
   * Moves to the background executor and blocks it for the fetch, so a refresh is serialized with
   * listener updates and mutations.
   */
  suspend fun refresh() {
    withContext(backgroundExecutor.asCoroutineDispatcher()) {
      runBlocking { fetchTileConfigs() }
    }
  }

  /**
   * Providers are applied first, so the publish triggered when configs become ready can already
   * match components to types. updateNextTileId runs last, against the newest resolution.
   */
  private suspend fun fetchTileConfigs() {
    val fetchResult = tilesCommunicator.getTiles(peerId)
    updateTileProviders(fetchResult.tileProvidersFetchResult)
    applyRemoteConfigs(fetchResult.remoteTileConfigsFetchResult)
    applyLocalConfigs(fetchResult.localTileConfigsFetchResult)
    updateNextTileId()
  }

  /**
   * Returns null for a missing source, missing bytes, or bytes BitmapFactory cannot decode.
   */
  private suspend fun loadBitmap(assetSource: AssetSource?): Bitmap? {
    if (assetSource == null) return null
    val bytes = assetSource.readBytes()
    return if (bytes != null) {
      BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    } else {
      if (Log.isLoggable(logTags[0], Log.WARN)) {
        logLines(Log.WARN, "No bitmap, returning null.")
      }
      null
    }
  }

  /**
   * Suspends until screen info is available; on circular screens the bitmap goes through
   * BitmapCompressor.toCircularBitmap.
   */
  private suspend fun awaitBitmap(bitmap: Bitmap) =
    if (screenInfo.await().isCircular) {
      with(BitmapCompressor) { bitmap.toCircularBitmap() }
    } else {
      bitmap
    }

  /**
   * A null result clears providers, publishes empty lists while the flag is still set, and then
   * marks providers unready. Otherwise maxNumTiles is set before providersReady, so
   * updateCanAddTileStatus compares against the new cap. With duplicate component names,
   * associateBy keeps the last one.
   */
  private suspend fun updateTileProviders(
    fetchResult: TileProvidersFetchResult?,
  ) {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(Log.INFO, "Tile providers update: ${tileProviders.size} -> ${fetchResult?.tileProviderInfoList?.size}")
    }
    if (fetchResult == null) {
      if (Log.isLoggable(logTags[0], Log.INFO)) {
        logLines(Log.INFO, "Got removal of available tiles.")
      }
      tileProviders = mapOf()
      publishIfReady()
      providersReady = false
      updateCanAddTileStatus()
      return
    }
    tileProviders =
      fetchResult.tileProviderInfoList.map { info -> createTileInfo(info) }.associateBy { it.componentName }
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(
        Log.INFO,
        "Got update to tile providers: (max active: ${fetchResult.maxNumTiles}) ${tileProviders.values.map { it.name }}",
      )
    }
    maxNumTilesObservable.setValue(fetchResult.maxNumTiles)
    providersReady = true
    publishIfReady()
    updateCanAddTileStatus()
  }

  /**
   * The loader reads and decodes on the IO dispatcher. When previews are optimized, no bitmap is
   * loaded up front and only the provider wrapper can load one; otherwise it is loaded once here
   * and also kept in the wrapper.
   */
  private suspend fun createTileInfo(
    info: TileProviderInfo,
  ): TileType {
    val legacyProvider: suspend () -> BitmapDrawable? = {
      withContext(ioCoroutineDispatcher.dispatcher) {
        loadBitmap(info.previewAsset)?.let { BitmapDrawable(resources, awaitBitmap(it)) }
      }
    }
    val instanceBitmap =
      if (memoryOptimizationConfiguration.optimizeTilePreviews) {
        null
      } else {
        legacyProvider()
      }

    return TileType(
      info.componentName,
      info.name,
      info.app,
      info.supportsMultiInstance,
      info.description,
      instanceBitmap,
      RecyclableDrawableProvider(legacyProvider, mainCoroutineDispatcher),
    )
  }

  /**
   * Works on a copy of the resolved list and drops every entry with the tile's id. updateTiles'
   * result becomes the new local snapshot, which republishes if the resolution changes.
   */
  override fun removeTile(tile: Tile): Unit {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(Log.INFO, "removeTile($tile)")
    }

    backgroundExecutor.execute {
      val currentTiles = mutableListOf<TileConfigInfo>()
      currentTiles.addAll(
        resolveConfigs() ?: run {
          if (Log.isLoggable(logTags[0], Log.ERROR)) {
            logLines(Log.ERROR, "Can't remove tile. No configs.")
          }
          return@execute
        },
      )

      if (currentTiles.removeAll { it.tileId == tile.id }) {
        // The written list comes back as the phone's own configs.
        runBlocking {
          applyLocalConfigs(tilesCommunicator.updateTiles(
            peerId,
            currentTiles,
          ))
        }
      } else {
        if (Log.isLoggable(logTags[0], Log.ERROR)) {
          logLines(
            Log.ERROR,
            "Tile ${tile.type.componentName}::${tile.id} was not in list of active" +
              " tiles.",
          )
        }
      }
    }
  }

  /**
   * Example: list [A, B, C], moving A to position 2: removeAt(0) leaves [B, C], and add(2, A)
   * gives [B, C, A]. The position is checked against the original size, so after the removal it is
   * still a valid insert index.
   */
  override fun moveTileToPosition(tile: Tile, position: Int): Unit {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(Log.INFO, "moveTileToPosition($tile, $position)")
    }

    backgroundExecutor.execute {
      val currentTiles =
        resolveConfigs()?.toMutableList() ?: run {
          if (Log.isLoggable(logTags[0], Log.WARN)) {
            logLines(Log.WARN, "Can't move tile. No configs.")
          }
          return@execute
        }

      if (position < 0 || position > currentTiles.size - 1) {
        if (Log.isLoggable(logTags[0], Log.WARN)) {
          logLines(
            Log.WARN,
            "Can't move tile to position $position. Out of range [0," +
              "${currentTiles.size}].",
          )
        }
        return@execute
      }

      val currentTileIndex = currentTiles.indexOfFirst { it.tileId == tile.id }
      if (currentTileIndex == -1) {
        if (Log.isLoggable(logTags[0], Log.WARN)) {
          logLines(
            Log.WARN,
            "Tile ${tile.id}::${tile.type.componentName} was not in list of active" +
              " tiles.",
          )
        }
        return@execute
      }
      val spliced =
        currentTiles.apply {
          add(position, removeAt(currentTileIndex))
        }
      runBlocking {
        applyLocalConfigs(tilesCommunicator.updateTiles(peerId, spliced))
      }
    }
  }

  /**
   * The status is read on the executor, so it reflects updates queued before this task.
   * CAN_ADD_TILE requires configsReady, which the !! below relies on for non-null configs. The new
   * tile takes the next counter value and goes at the end of the list.
   */
  override fun addTile(tileType: TileTypeInfo): Unit {
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(Log.INFO, "addTile($tileType)")
    }

    backgroundExecutor.execute {
      val canAddTileStatus = this.canAddTileStatus.currentValue

      if (canAddTileStatus != TilesModel.CanAddTileStatus.CAN_ADD_TILE) {
        if (Log.isLoggable(logTags[0], Log.WARN)) {
          logLines(Log.WARN, "Can't add tile. Status is ${canAddTileStatus?.name}")
        }
        return@execute
      }

      if (!tileProviders.keys.contains(tileType.componentName)) {
        if (Log.isLoggable(logTags[0], Log.WARN)) {
          logLines(Log.WARN, "Can't add tile. Not in list of available tile providers.")
        }
        return@execute
      }

      val newConfig = resolveConfigs()!!.toMutableList()
      newConfig.add(TileConfigInfo(nextTileId.getAndIncrement(), tileType.componentName))
      runBlocking {
        applyLocalConfigs(tilesCommunicator.updateTiles(peerId, newConfig))
      }
    }
  }

  // The observables hold no null value once published; before that the current value is null.
  @Suppress("UNCHECKED_CAST")
  override val activeTiles: StateFlow<List<Tile>>
    get() = activeTilesObservable.asStream() as StateFlow<List<Tile>>

  @Suppress("UNCHECKED_CAST")
  val allTileTypes: StateFlow<List<TileTypeInfo>>
    get() = allTileTypesObservable.asStream() as StateFlow<List<TileTypeInfo>>

  @Suppress("UNCHECKED_CAST")
  override val availableTileTypes: StateFlow<List<TileTypeInfo>>
    get() = availableTypesObservable.asStream() as StateFlow<List<TileTypeInfo>>

  @Suppress("UNCHECKED_CAST")
  override val maxNumTiles: StateFlow<Int>
    get() = maxNumTilesObservable.asStream() as StateFlow<Int>

  @Suppress("UNCHECKED_CAST")
  val canAddTileStatus: StateFlow<TilesModel.CanAddTileStatus>
    get() = canAddTileStatusObservable.asStream() as StateFlow<TilesModel.CanAddTileStatus>

  /**
   * Checks run in order: readiness, then the cap, then availability. With a cap of 5 and 5 active
   * tiles the result is AT_MAX_ACTIVE_TILES even if types remain. A missing cap counts as 0, so
   * the result is AT_MAX_ACTIVE_TILES.
   */
  private fun updateCanAddTileStatus() {
    val status =
      if (!providersReady || !configsReady) {
        TilesModel.CanAddTileStatus.UNINITIALIZED
      } else if (buildActiveTiles().size >= (maxNumTiles.currentValue ?: 0)) {
        TilesModel.CanAddTileStatus.AT_MAX_ACTIVE_TILES
      } else if (buildAvailableTileTypes().isEmpty()) {
        TilesModel.CanAddTileStatus.NO_AVAILABLE_TILES
      } else {
        TilesModel.CanAddTileStatus.CAN_ADD_TILE
      }
    if (Log.isLoggable(logTags[0], Log.INFO)) {
      logLines(
        Log.INFO,
        "canAddTileStatus: ${canAddTileStatusObservable.currentValue} -> $status.",
      )
    }
    canAddTileStatusObservable.setValue(status)
  }

  /**
   * Only the status observable starts with a value, UNINITIALIZED; the others start null until the
   * first publish.
   */
  init {
    val subscribe = { onSubscriberAdded() }
    val unsubscribe = { onSubscriberRemoved() }
    allTileTypesObservable = BehaviorSubjectState(subscribe, unsubscribe, null)
    availableTypesObservable = BehaviorSubjectState(subscribe, unsubscribe, null)
    activeTilesObservable = BehaviorSubjectState(subscribe, unsubscribe, null)
    maxNumTilesObservable = BehaviorSubjectState(subscribe, unsubscribe, null)
    canAddTileStatusObservable = BehaviorSubjectState(subscribe, unsubscribe, TilesModel.CanAddTileStatus.UNINITIALIZED)
  }

  companion object {
  }
}
