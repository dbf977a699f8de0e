package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageLite

// The remote intent messages between the phone and a watch (/remote_intent/rpc and
// /remote_intent/result): their generated classes are not in the tree (field names and numbers
// chosen in this build, see LiteProtoMessage).

/** The watch's capability to open the phone's remote intents (name chosen in this build). */
enum class zzuf(private val capability: String) {
  zza("remote_intent");

  fun zzb(): String = capability
}

/** How a remote intent is started: the number written is the ordinal. */
enum class ProxyComponentType {
  UNKNOWN,
  ACTIVITY,
  BROADCAST,
  SERVICE,
  ACTIVITY_THIRD_PARTY,
  WEBVIEW,
}

/** The extras of a remote intent, as DataMap bytes. */
class zzui : LiteProtoMessage<zzui, zzui.Builder>("extras", BYTES) {
  internal var extras: ByteString = ByteString.EMPTY

  /** The DataMap bytes. */
  fun zzb(): ByteArray = extras.toByteArray()
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<zzui, Builder>(DEFAULT) {
    fun zza(extras: DataMap) = apply { copyOnWrite(); instance.extras = ByteString.copyFrom(extras.toByteArray()) }
    fun zzb(): zzui = build()
  }

  companion object {
    @JvmField val DEFAULT: zzui = register(zzui())
    @JvmStatic fun zza() = Builder()
  }
}

/** How the phone opens a remote activity: whether it wakes the screen, and the activity options as DataMap bytes. */
class LaunchOptions : LiteProtoMessage<LaunchOptions, LaunchOptions.Builder>("pulseWakeLock", BOOL, "payload", BYTES) {
  internal var pulseWakeLock: Boolean = false
  internal var payload: ByteString = ByteString.EMPTY

  fun shouldPulseWakeLock(): Boolean = pulseWakeLock
  fun payload(): ByteString = payload
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<LaunchOptions, Builder>(DEFAULT) {
    fun setPulseWakeLock(value: Boolean) = apply { copyOnWrite(); instance.pulseWakeLock = value }
    fun setPayload(value: ByteString) = apply { copyOnWrite(); instance.payload = value }
  }

  companion object {
    @JvmField val DEFAULT: LaunchOptions = register(LaunchOptions())
    @JvmStatic fun newBuilder() = Builder()
  }
}

/**
 * An intent that one side asks the other to open: action, data URI, package, MIME type, extras,
 * categories (a DataMap with the string array "categories"), how to start it, the request's id and
 * the launch options.
 */
class RemoteIntent : LiteProtoMessage<RemoteIntent, RemoteIntent.Builder>(
  "action", STRING, "data", STRING, "packageName", STRING, "type", STRING, "extras", MESSAGE, "categories", BYTES,
  "componentType", INT32, "invocationId", STRING, "launchOptions", MESSAGE,
) {
  internal var action: String = ""
  internal var data: String = ""
  internal var packageName: String = ""
  internal var type: String = ""
  internal var extras: zzui? = null
  internal var categories: ByteString = ByteString.EMPTY
  internal var componentType: Int = 0
  internal var invocationId: String = ""
  internal var launchOptions: LaunchOptions? = null

  fun zzb(): zzui = extras ?: zzui.DEFAULT
  fun zzf(): String = action
  fun zzh(): String = type
  fun zzi(): String = packageName
  fun zzj(): String = data
  fun zzk(): Boolean = action.isNotEmpty()
  fun zzl(): Boolean = extras != null
  fun zzm(): Boolean = type.isNotEmpty()
  fun zzn(): Boolean = packageName.isNotEmpty()
  fun zzo(): Boolean = data.isNotEmpty()
  fun zzp(): ByteArray = categories.toByteArray()
  fun componentType(): ProxyComponentType = ProxyComponentType.entries.getOrElse(componentType) { ProxyComponentType.UNKNOWN }
  fun launchOptions(): LaunchOptions = launchOptions ?: LaunchOptions.DEFAULT
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<RemoteIntent, Builder>(DEFAULT) {
    fun zza(categories: DataMap) = apply { copyOnWrite(); instance.categories = ByteString.copyFrom(categories.toByteArray()) }
    fun zzb(action: String?) = apply { copyOnWrite(); instance.action = action ?: "" }
    fun zzc(extras: zzui) = apply { copyOnWrite(); instance.extras = extras }
    fun zzd(type: String) = apply { copyOnWrite(); instance.type = type }
    fun zze(packageName: String) = apply { copyOnWrite(); instance.packageName = packageName }
    fun zzf(componentType: ProxyComponentType) = apply { copyOnWrite(); instance.componentType = componentType.ordinal }
    fun zzg(data: String) = apply { copyOnWrite(); instance.data = data }
    fun zzh(): RemoteIntent = build()
    fun setInvocationId(value: String) = apply { copyOnWrite(); instance.invocationId = value }
    fun setLaunchOptions(value: LaunchOptions) = apply { copyOnWrite(); instance.launchOptions = value }
  }

  companion object {
    @JvmField val DEFAULT: RemoteIntent = register(RemoteIntent())
    @JvmStatic fun zzc() = Builder()
    @JvmStatic fun fromByteArray(bytes: ByteArray): RemoteIntent = parseFrom(DEFAULT, bytes)
  }
}

/** Whether a remote intent was opened, and a result code. */
class ResultInfo : LiteProtoMessage<ResultInfo, ResultInfo.Builder>("success", BOOL, "code", INT32) {
  internal var success: Boolean = false
  internal var code: Int = 0

  fun zzb(): Boolean = success
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<ResultInfo, Builder>(DEFAULT) {
    fun setSuccess(value: Boolean) = apply { copyOnWrite(); instance.success = value }
    fun setCode(value: Int) = apply { copyOnWrite(); instance.code = value }
  }

  companion object {
    @JvmField val DEFAULT: ResultInfo = register(ResultInfo())
    @JvmStatic fun newBuilder() = Builder()
  }
}

/** The answer to a remote intent: the request's id and its result. */
class RemoteIntentResult : LiteProtoMessage<RemoteIntentResult, RemoteIntentResult.Builder>(
  "invocationId", STRING, "resultInfo", MESSAGE,
) {
  internal var invocationId: String = ""
  internal var resultInfo: ResultInfo? = null

  fun zza(): ResultInfo = resultInfo ?: ResultInfo.DEFAULT
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<RemoteIntentResult, Builder>(DEFAULT) {
    fun setInvocationId(value: String) = apply { copyOnWrite(); instance.invocationId = value }
    fun setResultInfo(value: ResultInfo) = apply { copyOnWrite(); instance.resultInfo = value }
  }

  companion object {
    @JvmField val DEFAULT: RemoteIntentResult = register(RemoteIntentResult())
    @JvmStatic fun newBuilder() = Builder()
    @JvmStatic fun zzc(bytes: ByteArray): RemoteIntentResult = parseFrom(DEFAULT, bytes)
  }
}

/** The receiver of the phone's remote intent broadcasts, which hands them to OpenRemoteIntentService. */
typealias RemoteIntentReceiver = com.google.android.libraries.wear.companion.remoteintent.listener.OpenRemoteIntentReceiver

internal fun truncateTag(tag: String): String = LogFlags.truncateTag(tag)
