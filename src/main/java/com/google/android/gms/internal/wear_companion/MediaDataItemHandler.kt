/*
 * Publishes the latest media playback state to connected watch nodes in two forms: a compact fast
 * path message and a fuller data item at a fixed path. Callers queue requests with enqueueMedia or
 * requestFlush, and launchSync starts one coroutine that collects them through debouncing, a
 * per-request delay and the rate limiter. For each sync request, processRequest first tries the
 * message to every node in the current reachable-node snapshot, then writes the data item.
 * lastSessionKey, shared across requests, decides whether the message carries artwork.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.media.Rating
import android.media.session.MediaSession
import android.util.Log
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageOptions
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import com.google.protobuf.ByteString
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Writes the current media state as a data item and sends it as a message to the connected
 * fast path nodes.
 */
internal class MediaDataItemHandler(
  private val dataClientWriter: DataClientWriter,
  private val messageClientSender: MessageSender,
  capabilityManager: zzaou,
  mediaUpdateRateLimiter: MediaUpdateRateLimiter,
  mainCoroutineDispatcher: CoroutineDispatcher,
) {
  // ------------------------------------------------------------------------

  private val scope = CoroutineScope(mainCoroutineDispatcher)
  /**
   * Holds no replay and buffers one pending request, dropping the older one, so a burst collapses
   * to the newest request and tryEmit never suspends; a request emitted while nothing collects is
   * discarded.
   */
  private val requests = MutableSharedFlow<SyncRequest>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )

  /**
   * Starts collecting at construction and begins as an empty set, so until the first capability
   * callback arrives every message is skipped as having no nodes.
   */
  private val connectedNodes = callbackFlow(ReachableNodesFlowCollector(capabilityManager, MediaPaths.MEDIA_CAPABILITY.capability))
    .conflate()
    .distinctUntilChanged()
    .stateIn(scope, SharingStarted.Eagerly, emptySet())

  /**
   * Each request must survive a debounce whose timeout FastPathRequestFilter picks per request,
   * then waits the delay that RequestDelayLambda derives from the rate limiter, before the rate
   * limiter sees it.
   */
  private val mediaUpdates = RateLimitedFlow(
    requests.debounce(FastPathRequestFilter)
      .onEach { delay(RequestDelayLambda(mediaUpdateRateLimiter)(it)) },
    mediaUpdateRateLimiter,
  )

  /**
   * Artwork of the last sync request processed; a request whose artwork equals it gets a message
   * without art.
   */
  private var lastSessionKey: ImageAssets? = null

  // ------------------------------------------------------------------------

  @SuppressLint("RestrictedApi")
  private suspend fun processRequest(request: SyncRequest) {
    // Requests are handled one at a time inside the collector, so the delay below also holds back
    // the next request.
    when (request) {
      is DeleteDataSync -> {
        // Removes only the item at the exact data item path that writeDataItem writes to.
        val result = dataClientWriter.delete(DeleteRequestBuilder().exactPath("/mediacontrols/mediacontrols"))
        if (!result.isSuccess) {
          if (Log.isLoggable(TAG, Log.ERROR)) {
            // Long messages are split so that each line fits into the log buffer.
            for (line in "Failed to delete media data item.".chunked(4064 - TAG.length)) {
              Log.e(TAG, line)
            }
          }
        }
      }
      is SyncDataRequest -> {
        if (Log.isLoggable(TAG, Log.INFO)) {
          for (line in "Processing sync data request of type ${request.type}.".chunked(4064 - TAG.length)) {
            Log.i(TAG, line)
          }
        }
        val media = request.media
        // Example: the first request with artwork A compares A against null, so art is included; a
        // following request still carrying A sends no art.
        val canUseFastPath = media.artwork != lastSessionKey

        val sendResult = sendToNodes(media, canUseFastPath, MessageOptions(request.type.messageOption.priority))

        // If the fast path message was sent, wait before writing the full data item.
        if (sendResult) {
          // Set here as well so the key is current during the delay; the later assignment also
          // covers a message that was skipped.
          lastSessionKey = media.artwork
          delay(request.type.delay)
        }

        // The data item is written whether or not the message went out, so nodes that missed the
        // message still receive the state.
        writeDataItem(media, request.type.includeArt)
        lastSessionKey = media.artwork
      }
    }
  }

  /**
   * Awaits the lazily loaded artwork, dominant color and app icon, so this suspends until they
   * resolve; unresolved or null values leave those fields unset.
   */
  private suspend fun fillDataItem(target: MediaValueSnapshot.Builder, media: MediaValue): MediaValueSnapshot.Builder {
    media.metadata.title?.let { title ->
      target.setTitle(title)
    }
    media.metadata.artist?.let { artist ->
      target.setArtist(artist)
    }

    // Only thumb-style ratings count as thumbs: a thumb rating not yet rated gives NONE with
    // thumbs supported, thumb up gives UP, thumb down gives DOWN, and any other style or no rating
    // gives NULL without thumbs.
    val userRating = when (val rating = media.metadata.rating) {
      null -> UserRating(Rating2.RATING_NULL, false)
      else -> when {
        rating.ratingStyle != Rating.RATING_THUMB_UP_DOWN -> UserRating(Rating2.RATING_NULL, false)
        !rating.isRated -> UserRating(Rating2.RATING_NONE, true)
        rating.isThumbUp -> UserRating(Rating2.RATING_UP, true)
        else -> UserRating(Rating2.RATING_DOWN, true)
      }
    }
    target.setRating(userRating.rating)
    target.setSupportsThumbs(userRating.supportsThumbs)

    target.setVolume(media.volume.current)
    target.setMaxVolume(media.volume.max)
    target.setVolumeControl(media.volume.control)
    media.artwork?.let { art ->
      art.lazyAsset?.await()?.let { asset ->
        target.setArtwork(asset)
      }
      art.lazyDominantColor?.await()?.let { dominantColor ->
        target.setDominantColor(dominantColor)
      }
    }
    media.packageInfo?.lazyIconAsset?.await()?.let { icon ->
      target.setPackageIcon(icon)
    }
    target.setQueue(media.mediaQueue.items.convertQueue())
    target.addAllCustomActions(media.customActions.map { customAction ->
      MediaValueTheme.newBuilder()
        .setAction(customAction.action)
        .setName(customAction.name)
        .build()
    })
    target.setPlaybackState(media.playing)
    target.setPlaybackSpeed(media.playbackSpeed)
    target.setTransportFlags(media.transportFlags)
    media.packageInfo?.let { packageInfo ->
      target.setPackageLabel(packageInfo.appLabel)
    }
    // A missing theme writes 0 to both fields, not leaving them unset.
    media.mediaTheme.let { mediaTheme ->
      target.setMediaThemeFirst(mediaTheme?.first ?: 0)
      target.setMediaThemeSecond(mediaTheme?.second ?: 0)
    }
    target.setControlsColorFromTheme(media.controlsColorFromTheme)
    media.packageInfo?.packageName?.let { packageName ->
      target.setPackageName(packageName)
    }
    target.setContentTimestamp(media.contentTimestamp)
    target.setLastPositionUpdateTime(media.lastPositionUpdateTime)
    target.setPosition(media.position)
    target.setQueueId(media.queueId)
    // Without package info an empty list is set.
    target.setCertificateHashes(
      media.packageInfo?.certificateHistoryHashBytes?.map { hash ->
        CertificateHashSnapshot.newBuilder().setHash(hash).build()
      } ?: emptyList()
    )
    media.mediaSessionToken?.let { token ->
      target.setMediaSessionToken(token)
    }
    media.wearMediaBundle?.let { bundle ->
      target.setWearMediaBundle(
        WearMediaBundleSnapshot.newBuilder().setDataMap(DataMap.fromBundle(bundle)).build()
      )
    }
    target.setReserveSkipToNextSlot(media.reserveSkipToNextSlot)
    target.setReserveSkipToPreviousSlot(media.reserveSkipToPreviousSlot)
    target.setTimestampForDataItemToReuse(media.timestampForDataItemToReuse)
    target.setWatchAppAutoLaunchEnabled(media.watchAppAutoLaunchEnabled)
    target.setWatchAppAutoLaunchExtra(media.watchAppAutoLaunchExtra)

    return target
  }

  /**
   * Builds the lighter message form: it carries no rating, queue or theme, takes the dominant
   * color from media rather than from the artwork, and adds the system-app flag.
   */
  private suspend fun fillMessage(
    target: MediaValueQueue.Builder,
    media: MediaValue,
    includeArt: Boolean
  ): MediaValueQueue.Builder {
    media.metadata.title?.let { title ->
      target.setTitle(title)
    }
    media.metadata.artist?.let { artist ->
      target.setArtist(artist)
    }
    target.setVolume(media.volume.current)
    target.setMaxVolume(media.volume.max)
    target.setVolumeControl(media.volume.control)
    media.dominantColor?.let { dominantColor ->
      target.setDominantColor(dominantColor)
    }
    target.addAllCustomActions(media.customActions.map { customAction ->
      CustomActionMessage.newBuilder()
        .setAction(customAction.action)
        .setName(customAction.name)
        .build()
    })
    target.setPlaybackState(media.playing)
    target.setPlaybackSpeed(media.playbackSpeed)
    target.setTransportFlags(media.transportFlags)
    media.packageInfo?.let { packageInfo ->
      target.setPackageLabel(packageInfo.appLabel)
    }
    media.packageInfo?.packageName?.let { packageName ->
      target.setPackageName(packageName)
    }
    target.setContentTimestamp(media.contentTimestamp)
    target.setLastPositionUpdateTime(media.lastPositionUpdateTime)
    target.setPosition(media.position)
    target.setQueueId(media.queueId)
    target.setCertificateHashes(
      media.packageInfo?.certificateHistoryHashBytes?.map { hash ->
        CertificateHashMessage.newBuilder().setHash(ByteString.copyFrom(hash, 0, hash.size)).build()
      } ?: emptyList()
    )
    media.mediaSessionToken?.let { token ->
      target.setMediaSessionToken(token)
    }
    media.wearMediaBundle?.let { bundle ->
      val bundleBytes = DataMap.fromBundle(bundle).toByteArray()
      target.setWearMediaBundle(ByteString.copyFrom(bundleBytes, 0, bundleBytes.size))
    }
    target.setReserveSkipToNextSlot(media.reserveSkipToNextSlot)
    target.setReserveSkipToPreviousSlot(media.reserveSkipToPreviousSlot)
    target.setTimestampForDataItemToReuse(media.timestampForDataItemToReuse)
    target.setWatchAppAutoLaunchEnabled(media.watchAppAutoLaunchEnabled)
    target.setWatchAppAutoLaunchExtra(media.watchAppAutoLaunchExtra)
    // False when package info is missing.
    target.setIsSystem(media.packageInfo?.isSystem == true)
    if (!includeArt) {
      // Artwork is left out when it has not changed since the last update.
      return target
    }

    // With art requested but no artwork or no asset data, an empty ByteString is still set.
    val asset = media.artwork?.lazyAsset?.await()
    val assetBytes = asset?.data?.let { data -> ByteString.copyFrom(data, 0, data.size) } ?: ByteString.EMPTY

    target.setArtwork(assetBytes)

    return target
  }

  /**
   * Returns true only when a message was sent to at least one node, which lets processRequest wait
   * before writing the data item; false covers no nodes and either size limit.
   */
  private suspend fun sendToNodes(media: MediaValue, canUseFastPath: Boolean, options: MessageOptions): Boolean {
    val nodes = connectedNodes.value
    if (nodes.isEmpty()) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (line in "Message ${media.label} skipped because no fast path nodes are connected"
          .chunked(4064 - TAG.length)) {
          Log.i(TAG, line)
        }
      }
      return false
    }
    val message = fillMessage(MediaValueQueue.newBuilder(), media, canUseFastPath).build()
    val wearMediaBundleSize = message.wearMediaBundle.size()
    // The bundle is checked on its own first: a bundle of exactly 1000 bytes is already skipped.
    if (wearMediaBundleSize >= MAX_MESSAGE_WEAR_MEDIA_BUNDLE_SIZE) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (line in ("Message ${media.label} skipped because wearMediaBundle ($wearMediaBundleSize bytes)" +
            " exceeds or matching $MAX_MESSAGE_WEAR_MEDIA_BUNDLE_SIZE").chunked(4064 - TAG.length)) {
          Log.i(TAG, line)
        }
      }
      return false
    }
    val messageBytes = message.toByteArray()
    val messageSize = messageBytes.size
    // Limit on the whole serialized message, which includes artwork when it was requested.
    if (messageSize >= MAX_MESSAGE_WEAR_MEDIA_SIZE) {
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (line in ("Message ${media.label} skipped because the message ($messageSize bytes)" +
            " exceeds or matching $MAX_MESSAGE_WEAR_MEDIA_SIZE").chunked(4064 - TAG.length)) {
          Log.i(TAG, line)
        }
      }
      return false
    }
    // Each send's result goes to its own MediaMessageSendCallback and does not change the return
    // value.
    for (node in nodes) {
      messageClientSender.sendMessage(node, MediaPaths.MEDIA_MESSAGE.path, messageBytes, options)
        .subscribe(MediaMessageSendCallback(media, messageBytes, node))
    }
    return true
  }

  private suspend fun writeDataItem(media: MediaValue, includeArt: Boolean) {
    val dataMap = DataMap()
    // The snapshot is built first and then copied into a fresh DataMap, so every field comes from
    // the current media value.
    fillDataItem(MediaValueSnapshot.newBuilder(), media).build().populate(dataMap)
    // includeArt is forwarded from the request type, separate from the message's art decision.
    val result = dataClientWriter.writeDataMap("/mediacontrols/mediacontrols", dataMap, includeArt)
    if (!result.isSuccess) {
      if (Log.isLoggable(TAG, Log.ERROR)) {
        for (line in "Failed to write media data item: ${media.label}".chunked(4064 - TAG.length)) {
          Log.e(TAG, line)
        }
      }
    } else {
      if (Log.isLoggable(TAG, Log.INFO)) {
        for (line in "Media data item updated: ${media.label}".chunked(4064 - TAG.length)) {
          Log.i(TAG, line)
        }
      }
    }
  }

  /**
   * Copies each queue item's description text into plain strings, keeping its media id and queue
   * id.
   */
  private fun List<MediaSession.QueueItem>.convertQueue(): List<QueueItemSnapshot> {
    return this.map { queueItem ->
      QueueItemSnapshot.newBuilder()
        .apply {
          val description = queueItem.description
          setDescription(description.description?.toString())
          setTitle(description.title?.toString())
          setSubtitle(description.subtitle?.toString())
          setMediaId(description.mediaId)
          setQueueId(queueItem.queueId)
        }.build()
    }
  }

  // ------------------------------------------------------------------------

  /**
   * Requests deletion of the media data item.
   */
  fun requestFlush() {
    // Because the buffer drops the oldest entry, a sync request still waiting can be replaced by
    // this delete.
    requests.tryEmit(DeleteDataSync.INSTANCE)
  }

  /**
   * Starts the coroutine that synchronizes the data item with media updates.
   */
  fun launchSync() {
    // Runs on the main dispatcher scope; each call starts another collector of the same request
    // stream.
    scope.launch {
      mediaUpdates.collect { request -> processRequest(request) }
    }
  }

  fun enqueueMedia(media: MediaValue, type: SyncType) {
    // Returns without waiting; a request still buffered is dropped in favor of this one.
    requests.tryEmit(SyncDataRequest(media, type))
  }

  companion object {
    val updateIntervalMillis = 100.toDuration(DurationUnit.MILLISECONDS)

    private const val MAX_MESSAGE_WEAR_MEDIA_SIZE = 50000
    private const val MAX_MESSAGE_WEAR_MEDIA_BUNDLE_SIZE = 1000
    /**
     * Validated once when the companion is first initialized.
     */
    private val TAG = "MediaDataItemHandler".asTag().also { TagValidator.validateTag(it) }

    fun logTag() = TAG
  }
}
