/*
 * Links the phone's top media session to the watch. Session callbacks build one MediaValue in
 * `media`: onSessionEvent starts a fresh value, and the later callbacks copy it and enqueue it on
 * the data item handler with a SyncType. Watch commands arrive as data maps on commandListener and
 * go to the remote controller. Start and stop bridging are reached only through the companion's
 * static helpers, and the `bridging` flag makes each call idempotent. Playback callbacks do
 * nothing until onSessionEvent has set `media`.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import dump.DumpableNames
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The notification bridge's media session callback. While a watch is connected it has the remote
 * controller follow the phone's top media session for the notification listener, writes the
 * session's state to the watch through the media data item writer, and hands the watch's media
 * commands (`/mediacontrols/command`, a data map; names chosen in this build) to the session.
 */
internal class WearMediaControlProxy(
  private val context: Context,
  private val messageReceiver: MessageListenerRegistry,
  private val remoteController: MediaRemoteController,
  private val dataItemHandler: MediaDataItemHandler,
  mainDispatcher: MainDispatcherHolder,
  private val signatureHasher: PackageSignatureHasher,
  internal val connectionMonitor: WatchConnectionMonitor,
  private val packageManager: PackageManager,
  private val backgroundDispatcher: CoroutineDispatcher,
) : MediaSessionCallback {
  /**
   * Connection work runs on the main dispatcher; icon and artwork encoding run on the background
   * scope.
   */
  private val scope = CoroutineScope(mainDispatcher.dispatcher)
  private val background = CoroutineScope(backgroundDispatcher)
  /**
   * At most one connection coroutine exists, and it is tied to the current listener component.
   */
  private var connectionJob: Job? = null
  @Volatile var listenerComponent: ComponentName? = null
    private set
  /**
   * Guards start and stop bridging, so a repeated call leaves listener registration and the
   * controller unchanged.
   */
  private var bridging = false
  /**
   * Null means no session is tracked, so update and send do nothing.
   */
  @Volatile private var media: MediaValue? = null
  /**
   * The bitmap behind the current artwork, compared by identity so the same bitmap reuses its
   * already loaded ImageAssets.
   */
  private var artworkSource: Bitmap? = null

  /**
   * Kept as a field so stopBridging removes the same instance that startBridging added.
   */
  private val commandListener = MessageClient.OnMessageReceivedListener { onCommand(it) }

  init {
    dataItemHandler.launchSync()
  }

  override fun onComponentChanged(component: ComponentName) {
    // An equal component keeps the running job; a new one cancels the old job before launching its
    // own.
    if (component == listenerComponent) return
    listenerComponent = component
    connectionJob?.cancel()
    connectionJob = scope.launch { MediaControlProxyStartCoroutine(this@WearMediaControlProxy, component).run() }
  }

  private fun startBridging(component: ComponentName) {
    if (bridging) return
    bridging = true
    // The command listener is registered before the controller connects.
    messageReceiver.addListener(MediaPaths.MEDIA_COMMAND.path, commandListener)
    remoteController.connect(component, this, ::MediaRouterWrapperFactory)
  }

  private fun stopBridging() {
    if (!bridging) return
    bridging = false
    messageReceiver.removeListener(MediaPaths.MEDIA_COMMAND.path, commandListener)
    remoteController.disconnect()
    // Flushing after disconnect pushes pending media data to the watch.
    dataItemHandler.requestFlush()
  }

  /** A new session is on top: its app and theme colours start a new media value. */
  override fun onSessionEvent(event: String?, pair: IntPair?, data: Parcelable?) {
    // The event string carries the package name; a null event is ignored.
    val packageName = event ?: return
    // An unknown package gives null appInfo, so the label is null and the system flag is false.
    val appInfo = runCatching { packageManager.getApplicationInfo(packageName, 0) }.getOrNull()
    // The icon is rendered on the background scope; any failure yields null instead of throwing.
    val icon = background.async {
      runCatching { packageManager.getApplicationIcon(packageName) }.getOrNull()
        ?.let { BitmapCompressor.drawableToBitmap(it, 100) }?.let { BitmapCompressor.toAsset(it, 80) }
    }
    val packageInfo = PackageInfo(packageName, appInfo?.let { packageManager.getApplicationLabel(it).toString() },
      runCatching { signatureHasher.getCertificateHashes(context, packageName) }.getOrDefault(emptyList()),
      appInfo != null && appInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0, icon as Deferred<com.google.android.gms.wearable.Asset>)
    // Cleared so the new session's first artwork is always loaded rather than reused.
    artworkSource = null
    media = MediaValue(MediaMetadata(null, null, null, null, null, 0, null), packageInfo = packageInfo, mediaTheme = pair,
      mediaSessionToken = (data as? MediaSession.Token)?.toString())
  }

  override fun onPlaybackChanged(info: ControllerInfo) {
    // Full snapshot sent as NEW_MEDIA; ignored until a session event has created the value.
    val current = media ?: return
    media = current.withMetadata(info.metadata).withState(info.playbackStateInfo)
      .copy(mediaQueue = MediaQueue(queueOf(info.items)), wearMediaBundle = info.extras, volume = info.volume)
    send(SyncType.NEW_MEDIA)
  }

  override fun onMetadataChanged(metadata: android.media.MediaMetadata?) = update(SyncType.PLAYBACK_UPDATE) { it.withMetadata(metadata) }

  override fun onPlaybackStateChanged(state: PlaybackStateInfo?) = update(SyncType.PLAYBACK_UPDATE) { it.withState(state) }

  override fun onQueueChanged(queue: MutableList<Any?>?) = update(SyncType.PLAYBACK_UPDATE) { it.copy(mediaQueue = MediaQueue(queueOf(queue))) }

  override fun onExtrasChanged(extras: Bundle?) = update(SyncType.PLAYBACK_UPDATE) { it.copy(wearMediaBundle = extras) }

  override fun onVolumeChanged(volume: MediaVolume?) =
    update(SyncType.VOLUME_UPDATE) { it.copy(volume = volume ?: MediaVolumes.defaultVolume(), supportsAbsoluteVolume = volume?.control == 2) }

  override fun onSessionDestroyed() {
    // Clears once and flushes; a repeated destroy returns early without a second flush.
    if (media == null) return
    media = null
    dataItemHandler.requestFlush()
  }

  private inline fun update(type: SyncType, change: (MediaValue) -> MediaValue) {
    // Because update is inline, this return leaves the calling callback, so nothing is sent when
    // there is no media.
    media = change(media ?: return)
    send(type)
  }

  private fun send(type: SyncType) {
    media?.let { dataItemHandler.enqueueMedia(it, type) }
  }

  /**
   * A null list gives an empty queue; entries that are not QueueItem are dropped.
   */
  private fun queueOf(items: List<*>?) = items.orEmpty().filterIsInstance<MediaSession.QueueItem>()

  /**
   * A null state only clears `playing` and keeps the last position and actions.
   */
  private fun MediaValue.withState(state: PlaybackStateInfo?): MediaValue = if (state == null) copy(playing = false) else copy(
    playing = state.state == android.media.session.PlaybackState.STATE_PLAYING, queueId = state.queueId, transportFlags = state.flags,
    customActions = state.customActions, position = state.position, lastPositionUpdateTime = state.lastPositionUpdateTime,
    playbackSpeed = state.playbackSpeed)

  /** The session's metadata; a new artwork bitmap starts loading its asset and dominant colour. */
  private fun MediaValue.withMetadata(metadata: android.media.MediaMetadata?): MediaValue {
    // ART is preferred; ALBUM_ART is used only when ART is missing.
    val art = metadata?.getBitmap(android.media.MediaMetadata.METADATA_KEY_ART) ?: metadata?.getBitmap(android.media.MediaMetadata.METADATA_KEY_ALBUM_ART)
    // No art gives null; the same bitmap object keeps the current artwork. A new bitmap starts two
    // jobs: an asset scaled to fit 400 and compressed at 80, and a colour taken by scaling the
    // bitmap to 1x1 and reading that pixel.
    val artwork = if (art == null) null else if (art === artworkSource) artwork else ImageAssets(art,
      background.async { BitmapCompressor.toAsset(BitmapCompressor.scaleToFit(art, 400, false), 80) },
      background.async { Bitmap.createScaledBitmap(art, 1, 1, true).getPixel(0, 0) })
    artworkSource = art
    // durationChanges comes from the current value, so a metadata update does not reset it.
    return copy(artwork = artwork, metadata = MediaMetadata(metadata?.getString(android.media.MediaMetadata.METADATA_KEY_ARTIST),
      metadata?.getString(android.media.MediaMetadata.METADATA_KEY_TITLE), metadata?.getRating(android.media.MediaMetadata.METADATA_KEY_USER_RATING),
      metadata?.getString(android.media.MediaMetadata.METADATA_KEY_MEDIA_ID), metadata?.getLong(android.media.MediaMetadata.METADATA_KEY_DURATION),
      this.metadata.durationChanges, metadata?.getString(android.media.MediaMetadata.METADATA_KEY_MEDIA_URI)))
  }

  /** A watch's media command: a key press, a volume, a seek, a queue item, a rating or a custom action. */
  private fun onCommand(event: MessageEvent) {
    val command = DataMap.fromByteArray(event.data)
    // The first matching key wins: a map holding both "volume" and "position" only sets the
    // volume.
    when {
      command.containsKey("command") -> remoteController.setMediaId(command.getString("command"))
      command.containsKey("volume") -> remoteController.toVolumeIndex(command.get<Number>("volume")!!.toFloat())
      command.containsKey("adjust_volume") -> remoteController.setVolume(command.getInt("adjust_volume"))
      command.containsKey("position") -> remoteController.setPosition(command.getLong("position"))
      command.containsKey("queue_id") -> remoteController.seekTo(command.getLong("queue_id"))
      // The int indexes Rating2.values(), so an out-of-range number such as 99 gives null and no
      // rating is sent.
      command.containsKey("rating") -> Rating2.values().getOrNull(command.getInt("rating"))?.let { remoteController.setRating(it) }
      // "args" is optional; when it is absent the command is sent with a null bundle.
      command.containsKey("custom_action") ->
        remoteController.sendCommand(command.getString("custom_action")!!, command.getDataMap("args")?.toBundle())
    }
  }

  override fun dump(writer: PrintWriter, args: Array<String>?) {
    DumpHelper.dump(this, writer, args as Array<String?>?)
  }

  override fun getDumpableName() = DumpableNames.nameOf(this)

  override fun dumpLogs(writer: IndentingPrintWriter) {
    // One-line state summary: listener component, bridging flag and current media label.
    writer.println("Media controls: listener $listenerComponent, bridging $bridging, media ${media?.label}")
  }

  companion object {
    /**
     * Static entry points that let other callers reach the private start and stop methods.
     */
    @JvmStatic fun startBridgingOf(owner: WearMediaControlProxy, component: ComponentName) = owner.startBridging(component)

    @JvmStatic fun stopBridgingOf(owner: WearMediaControlProxy) = owner.stopBridging()
  }
}
