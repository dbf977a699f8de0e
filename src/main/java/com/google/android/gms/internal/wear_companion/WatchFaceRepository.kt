/*
 * WatchFaceRepository gives a paired watch's watch faces, flavors, favorites and active face to
 * the caller, working by peer id over the Wearable data and message layers. Reads go through
 * dataClientReader: each private fetcher loads data items by exact path or by prefix and hands
 * them to a collector object that fills a map, list or Ref. getWatchFaces runs those fetchers one
 * after another and joins their results. Change requests are protobuf messages whose request id
 * comes from the shared requestIdCounter, sent through messageClientSender. The register methods
 * attach listeners to the same paths and prefixes the fetchers read, and pass the repository to
 * each listener.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemAsset
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import kotlin.jvm.internal.Ref

/**
 * Used by every log call here, including FlavorBitmapProviderCollector. Its length also sets the
 * log chunk size (4064 - TAG.length), so a 20-character tag gives chunks of 4044 characters.
 */
private val TAG: String = WatchFacesCommunicatorNames.getTag()

/**
 * Reads and updates the watch faces, favorites and flavors of a paired watch through the Wearable
 * data and message clients.
 */
internal class WatchFaceRepository(
    internal val dataClientReader: DataClientReader,
    private val messageClientSender: MessageSender,
    private val registerableDataClient: RegisterableDataClient,
    internal val ioCoroutineDispatcher: IoDispatcherHolder,
    internal val mainCoroutineDispatcher: MainDispatcherHolder,
    private val messageClientReceiver: MessageListenerRegistry,
) : WatchApiCallbacks {

  // Read and then incremented by setWatchFace, addFavorite, removeFavorite and
  // updateFavoritesList, so the first request gets id 1 and the next gets 2, whichever of those
  // methods sends it. requestWatchFaceDataUpdate does not use it.
  private var requestIdCounter = 1

  // The path needs a trailing slash: "/watch_face/42/" splits into ["", "watch_face", "42", ""]
  // and yields 42. "/watch_face/42" gives "watch_face" and throws NumberFormatException. A path
  // with no slash throws IndexOutOfBoundsException.
  internal fun parseWatchFaceId(path: String): Int {
    // The id is the second last segment of the path.
    return path.split("/").let { it[it.size - 2].toInt() }
  }

  internal fun parseWatchFace(
      dataItem: DataItem
  ): UpdatedWatchFaceDataItemPayload {
    // The reader turns the item into a data map, and the payload type is built straight from it,
    // with no validation here.
    val dataMap = dataClientReader.toDataMap(dataItem)
    val payload = UpdatedWatchFaceDataItemPayload(dataMap)
    if (Log.isLoggable(TAG, Log.INFO)) {
      // Long messages are split so that logcat does not truncate them.
      "Fetched watch face: $payload".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return payload
  }

  internal fun parseCurrentWatchFace(dataItem: DataItem): ActiveWatchFaceInfo {
    // Throws if the item has no data (the !! assertion) or if the bytes are not a valid proto. No
    // exception is caught here.
    val proto = ActiveWatchFaceProto.parseFrom(dataItem.data!!)
    if (Log.isLoggable(TAG, Log.INFO)) {
      ("Fetched current watch face: " +
          " ${proto.watchFace.componentName}" +
          "  Favorite ID: ${proto.favorites.favoriteId}")
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    // unflattenFromString returns null when the string is not in "package/class" form, so
    // componentName can be null while favoriteId is still set.
    return ActiveWatchFaceInfo(
        componentName = ComponentName.unflattenFromString(proto.watchFace.componentName),
        favoriteId = proto.favorites.favoriteId,
    )
  }

  internal fun parseFavorite(dataItem: DataItem): WatchFaceFavoriteInfo {
    // Same failure rules as parseCurrentWatchFace: null data or malformed bytes throw.
    val proto = WatchFaceFavoriteProto.parseFrom(dataItem.data!!)
    val favoriteId = proto.favorite.favoriteId
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetched watch face favorite: $favoriteId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }

    // An asset is taken only when the proto names one and the item actually carries that key.
    // Otherwise the preview is null.
    val asset =
        if (proto.hasAsset() && dataItem.assets.containsKey(proto.asset.assetKey)) {
          dataItem.assets[proto.asset.assetKey]
        } else {
          null
        }
    // A missing preview is only logged. The favorite is still returned, with previewDataItemAsset
    // = null.
    if (asset == null) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Failed to fetch asset for $favoriteId".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
      }
    }
    return WatchFaceFavoriteInfo(
        favoriteId = favoriteId,
        componentName = ComponentName.unflattenFromString(proto.componentName.value),
        watchFaceStyle = proto.style,
        complicationInfoList = proto.complicationInfosList,
        previewDataItemAsset = asset,
        instanceId = proto.instanceId.value,
    )
  }

  private suspend fun fetchWatchFaces(peerId: String): Map<String, UpdatedWatchFaceDataItemPayload> {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetching available watch faces for $peerId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    // The same prefix is used by registerWatchFaceListener, so the snapshot and the later change
    // events cover the same items.
    val items = dataClientReader.getDataItemsByPrefix(peerId, "/watch_face/")
    val watchFaces = mutableMapOf<String, UpdatedWatchFaceDataItemPayload>()
    items.forEachGmsDataItem { WatchFaceMapCollector(watchFaces, this).collect(it) }
    // An empty result is logged but returned normally. It is not treated as a failure.
    if (watchFaces.isEmpty()) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "No watch faces found".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
      }
    }
    return watchFaces
  }

  private suspend fun fetchCurrentWatchFace(peerId: String): ActiveWatchFaceInfo? {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetching current watch face for $peerId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    val items = dataClientReader.getDataItem(peerId, WatchFacePaths.CURRENT_WATCH_FACE.path)
    // A mutable holder that the collector inside the lambda can write into. It starts null and
    // stays null when no item exists at the path.
    val currentWatchFace = Ref.ObjectRef<ActiveWatchFaceInfo?>()
    items.consumeGmsDataItems { CurrentWatchFaceCollector(currentWatchFace, this).collect(it) }
    if (currentWatchFace.element == null) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "current watch face not found".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
      }
    }
    return currentWatchFace.element
  }

  /** Returns the watch face favorites available on the given device as a map keyed by ID. */
  private suspend fun fetchFavorites(peerId: String): Map<Int, WatchFaceFavoriteInfo> {
    // Any exception here is caught and yields an empty map. A favorites failure therefore does not
    // make getWatchFaces return UnknownStatusHolder, but failures from the other fetchers do.
    return try {
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Fetching watch face favorites for $peerId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
      }
      val favoritesMap = mutableMapOf<Int, WatchFaceFavoriteInfo>()
      // Reads under getFavoritesPath(), the same prefix registerFavoriteInfoListener watches.
      dataClientReader
          .getDataItemsByPrefix(peerId, getFavoritesPath())
          .forEachGmsDataItem { FavoritesCollector(this, favoritesMap).collect(it) }
      if (favoritesMap.isEmpty()) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
          "No watch face favorites found".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
        }
      }
      favoritesMap
    } catch (ex: Exception) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Exception while fetching watch face favorites".chunked(4064 - TAG.length).forEach { Log.e(TAG, it, ex) }
      }
      mapOf()
    }
  }

  private suspend fun fetchFavoriteIds(peerId: String): List<Int> {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetching watch face favorites ID list for $peerId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    val items = dataClientReader.getDataItem(peerId, CommunicatorPaths.FAVORITES_ORDER.path)
    val favoriteIds = Ref.ObjectRef<List<Int>>()
    // Seeds an empty list, so the method returns [] rather than an unset element when no order
    // item exists.
    favoriteIds.element = listOf()
    items.consumeDataItems { FavoritesIdsCollector(favoriteIds).collect(it) }
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetched watch face favorites list: ${favoriteIds.element}".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return favoriteIds.element
  }

  /** Returns the available flavors on the given device. */
  private suspend fun fetchFlavors(peerId: String): List<WatchFaceFlavorInfo> {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetching available watch face flavors for $peerId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    // Flavors are found under the prefix from WatchFacesCommunicatorNames, which
    // registerFlavorListener also uses.
    val items =
        dataClientReader
            .getDataItemsByPrefix(peerId, WatchFacesCommunicatorNames.getPathPrefix())
    val flavors = mutableListOf<WatchFaceFlavorInfo>()
    items.forEachDataItem { FlavorsCollector(this, flavors).collect(it) }
    if (flavors.isEmpty()) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "No watch face flavors found".chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
      }
    }
    return flavors
  }

  /**
   * Returns the [WatchFaceFlavorInfo] represented by the given [DataItemSnapshot], or null if it
   * cannot be parsed or its asset is missing.
   */
  internal suspend fun fetchFlavor(dataItem: DataItemSnapshot): WatchFaceFlavorInfo? {
    // Only InvalidProtocolBufferException is turned into null. Any other exception from parsing
    // reaches the caller.
    val proto: FlavorPayload? = try {
      FlavorPayload.parseFrom(dataItem.data)
    } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
      return null
    }
    // The !! cannot fail, because the catch branch returns. A payload whose assetKey is absent
    // from the item's assets gives null without logging.
    val asset = dataItem.assets.get(proto!!.assetKey)
    if (asset == null) {
      return null
    }
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetched watch face flavor: $proto".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    // Unlike the favorite and current-face parsers, this builds the ComponentName from separate
    // package and class fields rather than unflattening a string.
    return WatchFaceFlavorInfo(
        id = proto.flavorId,
        componentName = ComponentName(proto.packageName, proto.className),
        bitmapProvider = FlavorBitmapProviderCollector(this, asset.getDataItemAsset()),
    )
  }

  // The added slash matters for string prefixes: "prefix/" does not match an item path such as
  // "prefixOther". Both fetchFavorites and registerFavoriteInfoListener use this path.
  private fun getFavoritesPath(): String = "${CommunicatorPaths.FAVORITES_PREFIX.path}/"

  /** Parses the ordered list of favorite ids from the given data item. */
  internal fun parseFavoriteOrder(dataItem: DataItem): List<Int> {
    // Same failure rules as the other parsers. Ids keep the order in which they appear in the
    // proto.
    val proto = FavoriteIdsProto.parseFrom(dataItem.data!!)
    val favoriteIds = proto.favoriteIdsList.toList()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Fetched favorites order list: $favoriteIds".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return favoriteIds
  }

  // Uses up a request id before the message is sent. Only this command returns the sender's
  // result; the other commands ignore theirs.
  override fun setWatchFace(peerId: String, watchFaceId: Int): CurrentValueSingle<SuccessOrFailure?> {
    val path = CommunicatorPaths.SET_WATCH_FACE.messagePath
    val payload =
        SetWatchFaceMessage.newBuilder()
            .setRequestId(com.google.protobuf.Int32Value.of(requestIdCounter++))
            .setWatchFaceId(com.google.protobuf.Int32Value.of(watchFaceId))
            .build()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Setting watch face for peerId=$peerId to $watchFaceId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return this.messageClientSender.sendMessage(
        peerId,
        path,
        payload.toByteArray(),
        null,
    )
  }

  // The fetchers run one after another in this order. An exception from any of them except
  // fetchFavorites skips the remaining fetches and discards earlier results.
  override suspend fun getWatchFaces(peerId: String): WatchFaceResult {
    return try {
      val watchFaces = fetchWatchFaces(peerId)
      val flavors = fetchFlavors(peerId)
      val favorites = fetchFavorites(peerId)
      val favoritesList = fetchFavoriteIds(peerId)
      val currentWatchFace = fetchCurrentWatchFace(peerId)
      // When no current watch face was found, currentWatchFaceComponent and currentFavoriteId are
      // both null.
      SuccessResult(
          watchFaces = watchFaces,
          watchFaceFlavors = flavors,
          watchFaceFavorites = favorites,
          orderedFavoritesId = favoritesList,
          currentWatchFaceComponent = currentWatchFace?.componentName,
          currentFavoriteId = currentWatchFace?.favoriteId,
      )
    } catch (ex: Exception) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        "Exception while fetching watch faces".chunked(4064 - TAG.length).forEach { Log.e(TAG, it, ex) }
      }
      // A single shared value stands for any failure, so the caller cannot tell which fetch threw.
      WatchFaceResult.UnknownStatusHolder
    }
  }

  /** Fetches an asset and returns it as a [Bitmap]. */
  override suspend fun getBitmapFromAsset(asset: Asset): Bitmap {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "In getBitmapFromAsset".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    // All of the asset's bytes are read into memory, and then the whole array (offset 0, length
    // raw.size) is decoded. The Data Item variant below follows the same steps.
    val raw = dataClientReader.readAssetBytes(asset)
    val bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size)
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Decoded byte array from asset".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return bitmap
  }

  override suspend fun getBitmapFromDataItemAsset(asset: DataItemAsset): Bitmap {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "In getBitmapFromDataItemAsset".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    val raw = dataClientReader.readDataItemAssetBytes(asset)
    val bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.size)
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Decoded byte array from data item asset".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return bitmap
  }

  // Returns nothing, so the caller gets no confirmation that the watch received the request.
  override fun addFavorite(peerId: String, componentName: ComponentName, flavor: String?) {
    val path = CommunicatorPaths.ADD_FAVORITE.messagePath
    val payload =
        AddFavoriteMessage.newBuilder()
            .setRequestId(com.google.protobuf.Int32Value.of(requestIdCounter++))
            .setComponentName(com.google.protobuf.StringValue.of(componentName.flattenToString()))
            .apply { flavor?.let { setFlavor(com.google.protobuf.StringValue.of(flavor)) } }
            .build()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Sending message to add favorite: $componentName, flavor: $flavor"
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    // The component name travels as a flattened "package/class" string, the form the favorite
    // parser unflattens.
    messageClientSender.sendMessage(peerId, path, payload.toByteArray(), null)
  }

  override fun registerActiveWatchFaceListener(
      peerId: String,
      onActiveWatchFaceChanged: (ActiveWatchFaceInfo) -> Unit,
  ) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Registering listener for active watch face changed events."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    val path = WatchFacePaths.CURRENT_WATCH_FACE.path
    // The listener receives the repository itself, and watches the same exact path that
    // fetchCurrentWatchFace reads.
    registerableDataClient.addDataListener(peerId, path, ActiveWatchFaceListener(onActiveWatchFaceChanged, this))
  }

  override fun registerFavoriteInfoListener(
      peerId: String,
      onAddedOrUpdated: (WatchFaceFavoriteInfo) -> Unit,
      onDeleted: (favoriteId: Int) -> Unit,
  ) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Registering listener for favorite info changed events."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    // This is a prefix listener, so it covers every favorite item under getFavoritesPath() and
    // reports additions and updates separately from deletions.
    registerableDataClient.addPrefixListener(peerId, getFavoritesPath(), FavoritesListener(this, onAddedOrUpdated, onDeleted))
  }

  override fun registerFavoritesOrderListener(peerId: String, onFavoritesOrderChanged: (List<Int>) -> Unit) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Registering listener for favorite order changed events."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    val path = CommunicatorPaths.FAVORITES_ORDER.path
    // Watches the single order item that fetchFavoriteIds reads.
    registerableDataClient.addDataListener(peerId, path, FavoritesOrderListener(this, onFavoritesOrderChanged))
  }

  override fun registerWatchFaceListener(
      peerId: String,
      onAddedOrUpdated: (path: String, watchFace: UpdatedWatchFaceDataItemPayload) -> Unit,
      onDeleted: (path: String) -> Unit,
  ) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Registering listener for watch faces changed events."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    registerableDataClient.addPrefixListener(peerId, "/watch_face/", WatchFaceListener(this, onAddedOrUpdated, onDeleted))
  }

  override fun registerFlavorListener(
      peerId: String,
      onAddedOrUpdated: (flavor: WatchFaceFlavorInfo) -> Unit,
      onDeleted: (flavorId: String) -> Unit,
  ) {
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Registering listener for watch face flavor changed events."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    // The listener takes onDeleted before onAddedOrUpdated, the reverse of this method's parameter
    // order.
    registerableDataClient.addPrefixListener(peerId,
        WatchFacesCommunicatorNames.getPathPrefix(), WatchFaceFlavorListener(this, onDeleted, onAddedOrUpdated))
  }

  override fun removeFavorite(peerId: String, favoriteId: Int) {
    val path = CommunicatorPaths.REMOVE_FAVORITE.messagePath
    // Favorites are identified by their integer id here, while addFavorite identifies them by
    // component name and optional flavor.
    val payload =
        RemoveFavoriteMessage.newBuilder()
            .setRequestId(com.google.protobuf.Int32Value.of(requestIdCounter++))
            .setFavoriteId(com.google.protobuf.Int32Value.of(favoriteId))
            .build()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Sending message to remove favorite: $favoriteId".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    messageClientSender.sendMessage(peerId, path, payload.toByteArray(), null)
  }

  override fun updateFavoritesList(peerId: String, favoritesList: List<Int>) {
    val path = CommunicatorPaths.UPDATE_FAVORITES.messagePath
    // The whole ordered list is sent at once, rather than as single moves.
    val payload =
        FavoritesListUpdate.newBuilder()
            .setRequestId(com.google.protobuf.Int32Value.of(requestIdCounter++))
            .setFavoritesList(favoritesList)
            .build()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Sending message to update favorites list: $favoritesList"
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    messageClientSender.sendMessage(peerId, path, payload.toByteArray(), null)
  }

  // The message is an empty byte array with no request id; only the trailing-slash path carries
  // meaning.
  override fun requestWatchFaceDataUpdate(peerId: String) {
    val path = "/update_watch_face_data_items/"
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Sending message to update watch face data items to peerId=$peerId"
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
    }
    messageClientSender.sendMessage(peerId, path, ByteArray(0), null)
  }

}

/** Loads the preview [Bitmap] of a watch face flavor from its data item asset. */
private class FlavorBitmapProviderCollector(
    private val callbacks: WatchApiCallbacks,
    private val asset: DataItemAsset
) : suspend (ByteArray) -> Bitmap? {
  /**
   * Any exception while loading or decoding is logged and turned into null, so a failed preview
   * never propagates to the caller.
   */
  override suspend fun invoke(chunk: ByteArray): Bitmap? {
    return try {
      callbacks.getBitmapFromDataItemAsset(asset)
    } catch (e: Exception) {
      if (Log.isLoggable(TAG, Log.ERROR)) Log.e(TAG, "Failed to fetch flavor bitmap provider", e)
      null
    }
  }
}
