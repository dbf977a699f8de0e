package com.google.android.gms.internal.wear_companion

import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.Internal

// The remote events messages between the phone and the watch under /remote_events (their generated
// classes are not in the tree; field names and numbers chosen in this build, see LiteProtoMessage).

/** The remote events' path prefix: the phone's supported events item and the watch's events are under it. */
enum class zzty(private val path: String) {
  zzb("/remote_events");

  fun zzb(): String = path
}

/** A copy of this repeated field with [values] added (a built message's list stays as it is). */
private fun <E> Internal.ProtobufList<E>.plusAll(values: Iterable<E>): Internal.ProtobufList<E> =
  mutableCopyWithCapacity(size + values.count()).apply { addAll(values) }

/** The event type's number, as the messages carry it. */
internal fun EventType.zza(): Int = value

/** One Android permission that an event needs on the phone (1 permission). */
class zztf : LiteProtoMessage<zztf, zztf.Builder>("permission", STRING) {
  internal var permission: String = ""
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<zztf, Builder>(DEFAULT) {
    fun zza(value: String) = apply { copyOnWrite(); instance.permission = value }
  }

  companion object {
    @JvmField val DEFAULT: zztf = register(zztf())
    @JvmStatic fun zza() = Builder()
  }
}

/** The permissions an event needs (1 permissions, repeated [zztf]). */
class zztv : LiteProtoMessage<zztv, zztv.Builder>("permissions", MESSAGE_LIST, zztf::class.java) {
  internal var permissions: Internal.ProtobufList<zztf> = emptyProtobufList()
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<zztv, Builder>(DEFAULT) {
    fun zza(values: Iterable<zztf>) = apply { copyOnWrite(); instance.permissions = instance.permissions.plusAll(values) }
  }

  companion object {
    @JvmField val DEFAULT: zztv = register(zztv())
    @JvmStatic fun zza() = Builder()
  }
}

/** One event the phone supports: 1 event type, 2 its path, 3 its permissions ([zztv]). */
class zztk : LiteProtoMessage<zztk, zztk.Builder>("eventType", INT32, "path", STRING, "permissions", MESSAGE) {
  internal var eventType: Int = 0
  internal var path: String = ""
  internal var permissions: zztv? = null
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<zztk, Builder>(DEFAULT) {
    fun zza(value: Int) = apply { copyOnWrite(); instance.eventType = value }
    fun zzb(value: String) = apply { copyOnWrite(); instance.path = value }
    fun zzc(value: zztv) = apply { copyOnWrite(); instance.permissions = value }
  }

  companion object {
    @JvmField val DEFAULT: zztk = register(zztk())
    @JvmStatic fun zza() = Builder()
  }
}

/** The phone's supported events (/remote_events/supported_events): 1 events, repeated [zztk]. */
class zzub : LiteProtoMessage<zzub, zzub.Builder>("events", MESSAGE_LIST, zztk::class.java) {
  internal var events: Internal.ProtobufList<zztk> = emptyProtobufList()
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<zzub, Builder>(DEFAULT) {
    fun zza(values: Iterable<zztk>) = apply { copyOnWrite(); instance.events = instance.events.plusAll(values) }
  }

  companion object {
    @JvmField val DEFAULT: zzub = register(zzub())
    @JvmStatic fun zza() = Builder()
  }
}

/** An event the watch sends: 1 event type, 2 the request id that a response to it names. */
class zztn : LiteProtoMessage<zztn, zztn.Builder>("eventType", INT32, "requestId", STRING) {
  internal var eventType: Int = 0
  internal var requestId: String = ""
  fun zza(): Int = eventType
  fun zzd(): String = requestId
  override fun emptyBuilder() = Builder()

  class Builder : GeneratedMessageLite.Builder<zztn, Builder>(DEFAULT)

  companion object {
    @JvmField val DEFAULT: zztn = register(zztn())
    @JvmStatic fun zzc(bytes: ByteArray?): zztn = parseFrom(DEFAULT, bytes)
  }
}
