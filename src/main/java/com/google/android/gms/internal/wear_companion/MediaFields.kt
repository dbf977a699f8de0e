package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap
import com.google.protobuf.ByteString

/**
 * The media controls' data item and fast-path message, as the watch link carries them: data maps of
 * named fields (names chosen in this build). The builders set the fields the writer fills.
 */
@Suppress("UNCHECKED_CAST")
internal open class MediaFields<B : MediaFields<B>> {
  val map = DataMap()

  protected fun put(key: String, value: Any?): B {
    when (value) {
      null -> map.remove(key)
      is String -> map.putString(key, value)
      is Int -> map.putInt(key, value)
      is Long -> map.putLong(key, value)
      is Float -> map.putFloat(key, value)
      is Boolean -> map.putBoolean(key, value)
      is ByteArray -> map.putByteArray(key, value)
      is ByteString -> map.putByteArray(key, value.toByteArray())
      is Asset -> map.putAsset(key, value)
      is NestedMedia -> map.putDataMap(key, value.map)
      is List<*> -> map.putDataMapArrayList(key, ArrayList(value.map { (it as NestedMedia).map }))
      else -> error("Unsupported media field $key")
    }
    return this as B
  }

  fun setTitle(title: String?) = put("title", title)
  fun setArtist(artist: String?) = put("artist", artist)
  fun setVolume(volume: Int) = put("volume", volume)
  fun setMaxVolume(maxVolume: Int) = put("max_volume", maxVolume)
  fun setVolumeControl(control: Int) = put("volume_control", control)
  fun setDominantColor(color: Int) = put("dominant_color", color)
  fun setPlaybackState(playing: Boolean) = put("playing", playing)
  fun setPlaybackSpeed(speed: Float) = put("playback_speed", speed)
  fun setTransportFlags(flags: Int) = put("transport_flags", flags)
  fun setPackageLabel(label: String?) = put("package_label", label)
  fun setPackageName(packageName: String) = put("package_name", packageName)
  fun setContentTimestamp(timestamp: Long) = put("content_timestamp", timestamp)
  fun setLastPositionUpdateTime(time: Long) = put("last_position_update_time", time)
  fun setPosition(position: Long) = put("position", position)
  fun setQueueId(queueId: Long) = put("queue_id", queueId)
  fun setMediaSessionToken(token: String) = put("media_session_token", token)
  fun setReserveSkipToNextSlot(reserve: Boolean) = put("reserve_skip_to_next_slot", reserve)
  fun setReserveSkipToPreviousSlot(reserve: Boolean) = put("reserve_skip_to_previous_slot", reserve)
  fun setTimestampForDataItemToReuse(timestamp: Long) = put("timestamp_for_data_item_to_reuse", timestamp)
  fun setWatchAppAutoLaunchEnabled(enabled: Boolean) = put("watch_app_auto_launch_enabled", enabled)
  fun setWatchAppAutoLaunchExtra(extra: String) = put("watch_app_auto_launch_extra", extra)
  fun setCertificateHashes(hashes: List<NestedMedia>) = put("certificate_hashes", hashes)
  fun addAllCustomActions(actions: List<NestedMedia>) = put("custom_actions", actions)
  fun setArtwork(artwork: Any) = put("artwork", artwork)
  fun setWearMediaBundle(bundle: Any) = put("wear_media_bundle", bundle)
  fun setDescription(description: String?) = put("description", description)
  fun setSubtitle(subtitle: String?) = put("subtitle", subtitle)
  fun setMediaId(mediaId: String?) = put("media_id", mediaId)
  fun setAction(action: String) = put("action", action)
  fun setName(name: String) = put("name", name)
  fun setHash(hash: Any) = put("hash", hash)
  fun setDataMap(dataMap: DataMap) = put("data_map", dataMap)
}

/** The media data item `/mediacontrols/mediacontrols`. */
internal class MediaValueSnapshot private constructor(private val map: DataMap) {
  fun populate(dataMap: DataMap) = dataMap.putAll(map)

  class Builder : MediaFields<Builder>() {
    fun setRating(rating: Rating2) = put("rating", rating.ordinal)
    fun setSupportsThumbs(supportsThumbs: Boolean) = put("supports_thumbs", supportsThumbs)
    fun setPackageIcon(icon: Asset) = put("package_icon", icon)
    fun setQueue(queue: List<QueueItemSnapshot>) = put("queue", queue)
    fun setMediaThemeFirst(color: Int) = put("media_theme_first", color)
    fun setMediaThemeSecond(color: Int) = put("media_theme_second", color)
    fun setControlsColorFromTheme(fromTheme: Boolean) = put("controls_color_from_theme", fromTheme)
    fun build() = MediaValueSnapshot(map)
  }

  companion object {
    fun newBuilder() = Builder()
  }
}

/** The fast-path media message: the data item's fields less the queue and icons, as bytes. */
internal class MediaValueQueue private constructor(private val map: DataMap) {
  val wearMediaBundle: ByteString
    get() = ByteString.copyFrom(map.getByteArray("wear_media_bundle") ?: ByteArray(0))

  fun toByteArray(): ByteArray = map.toByteArray()

  class Builder : MediaFields<Builder>() {
    fun setIsSystem(system: Boolean) = put("is_system", system)
    fun build() = MediaValueQueue(map)
  }

  companion object {
    fun newBuilder() = Builder()
  }
}

/** A nested field of the data item or the message: a data map. */
internal open class NestedMedia(val map: DataMap)

internal class NestedMediaBuilder<T : NestedMedia>(private val create: (DataMap) -> T) : MediaFields<NestedMediaBuilder<T>>() {
  fun build(): T = create(map)
}

internal class QueueItemSnapshot(map: DataMap) : NestedMedia(map) {
  companion object {
    fun newBuilder() = NestedMediaBuilder(::QueueItemSnapshot)
  }
}

/** Builds a nested field of the data item or the message. */
internal open class NestedMediaFactory {
  fun newBuilder() = NestedMediaBuilder(::NestedMedia)
}

/** A custom action of the data item. */
internal object MediaValueTheme : NestedMediaFactory()

/** A custom action of the message. */
internal object CustomActionMessage : NestedMediaFactory()

/** A certificate hash of the media app, in the data item and in the message. */
internal object CertificateHashSnapshot : NestedMediaFactory()

internal object CertificateHashMessage : NestedMediaFactory()

/** The media app's bundle for its watch app, in the data item. */
internal object WearMediaBundleSnapshot : NestedMediaFactory()
