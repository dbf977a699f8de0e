package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import android.os.Parcel
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.core.app.RemoteInput
import app.settings.SettingManager
import com.google.android.gms.wearable.DataMap
import com.google.android.libraries.wear.protogen.SharedSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import reply.RemoteInputReply

/** The notification action handler's calls, under the names its implementation (NotificationActionHandlerImpl) gives them. */
interface zzcyd : NotificationActionHandler {
  fun zza()

  fun zzb()

  fun zzc(): Boolean

  fun zzd(intentId: String, userInputResults: List<RemoteInputReply>): Boolean

  override fun start() = zza()

  override fun stop() = zzb()

  override fun isRunning() = zzc()

  override fun performAction(intentId: String, replies: List<reply.NotificationReply>) = zzd(intentId, replies)
}

internal fun NotificationLookup.zze(): Array<StatusBarNotification> = getActiveNotifications()

internal fun NotificationLookup.zzb(key: String) = cancelNotification(key)

internal fun NotificationLookup.zzd(): Int? = getCurrentListenerHints()

internal val reply.NotificationReply.key: String get() = resultKey

internal fun NotificationActionCache.zzb(intentId: String) = getActionData(intentId)

internal fun NotificationActionCache.zzc(intentId: String) = getContentIntentData(intentId)

internal fun NotificationActionCache.zzh(intentId: String) = hasIntent(intentId)

internal fun CachedAction.zza(): PendingIntent = intent

internal fun CachedAction.zzb(): String = notificationKey

@Suppress("UNCHECKED_CAST")
internal fun CachedAction.zzc(): List<RemoteInput> = remoteInputs as List<RemoteInput>

internal fun CachedContentIntent.zza(): PendingIntent = intent

internal fun CachedContentIntent.zzb(): String = notificationKey

/** A shared setting as a state flow with a fallback value. */
internal object zzdxp {
  fun <T> zza(settingManager: SettingManager, setting: SharedSetting<T>) = settingManager.asSettingFlow(setting)
}

internal fun <T> SettingFlow<T>.zza(fallbackValue: T) = withFallback(fallbackValue)

internal fun <T> FallbackSettingFlow<T>.zza(scope: CoroutineScope, started: SharingStarted) = shareIn(scope, started)

/**
 * A watch's request on "/bridger/rpc", a data map: "type" ("bridged_action"), "request_id",
 * "intent_id" and, for a reply, "remote_inputs" (a map of one entry map per result key). Key names
 * are chosen in this build.
 */
class zzqf private constructor(private val map: DataMap) {
  fun zze(): String? = map.getString("type")

  fun zzd(): String? = map.getString("request_id")

  fun zzc(): String? = map.getString("intent_id")

  fun zzf() = map.containsKey("remote_inputs")

  fun zzb() = zzsj(map.getDataMap("remote_inputs") ?: DataMap())

  companion object {
    @JvmStatic fun zza(bytes: ByteArray) = zzqf(DataMap.fromByteArray(bytes))
  }
}

/** A request's remote inputs, copied into a data map by [zza]. */
class zzsj(private val map: DataMap) {
  fun zza(target: DataMap) = target.putAll(map)
}

/** One remote input's value: plain "text", or a styled "char_sequence" in parcel form. */
class zzsk private constructor() {
  private var map = DataMap()

  fun zza(entry: DataMap?) {
    map = entry ?: DataMap()
  }

  fun zze() = map.containsKey("text")

  fun zzc(): String? = map.getString("text")

  fun zzd() = map.containsKey("char_sequence")

  fun zzb(): ByteArray? = map.get<ByteArray>("char_sequence")

  companion object {
    @JvmStatic fun zza() = zzsk()
  }
}

/** Styled text carried as a parcelled CharSequence. */
internal object zzdbn {
  fun zzb(bytes: ByteArray?): CharSequence? {
    if (bytes == null) return null
    val parcel = Parcel.obtain()
    try {
      parcel.unmarshall(bytes, 0, bytes.size)
      parcel.setDataPosition(0)
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
    } finally {
      parcel.recycle()
    }
  }
}

/** The reply on "/bridger/result": "request_id" and "result", a map of "success" and "status". */
class zzqi private constructor(private val map: DataMap) {
  fun zzb(): ByteArray = map.toByteArray()

  class Builder internal constructor() {
    private val map = DataMap()

    fun zzb(requestId: String?) {
      map.putString("request_id", requestId ?: "")
    }

    fun zza(result: zzql) {
      map.putDataMap("result", result.map)
    }

    fun zzc() = zzqi(map)
  }

  companion object {
    @JvmStatic fun zza() = Builder()
  }
}

class zzql private constructor(internal val map: DataMap) {
  class Builder internal constructor() {
    private val map = DataMap()

    fun zza(success: Boolean) {
      map.putBoolean("success", success)
    }

    fun zzb(status: Int) {
      map.putInt("status", status)
    }

    fun zzc() = zzql(map)
  }

  companion object {
    @JvmStatic fun zza() = Builder()
  }
}
