/*
 * Serializes a watch intent into a DataMap and assembles it through a chained Builder. Each setter
 * replaces the builder's held value with a copy that has one field changed, so build returns the
 * latest copy.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * The intent an action starts on the watch: written to the action's data map under
 * "watchIntent", its extras as a nested data map.
 */
data class WatchIntentProto(
  val type: Int = 0,
  val action: String? = null,
  val packageName: String? = null,
  val flags: Int = 0,
  val extras: ExtrasProto? = null,
) {
  fun toDataMap(): DataMap =
    DataMap().apply {
      putInt("type", type)
      // A null action, package name or extras is left out of the map rather than stored as null.
      action?.let { putString("action", it) }
      packageName?.let { putString("packageName", it) }
      putInt("flags", flags)
      extras?.let { putDataMap("extras", it.data) }
    }

  class Builder(private var proto: WatchIntentProto = WatchIntentProto()) {
    fun setType(value: Int) = apply { proto = proto.copy(type = value) }
    fun setAction(value: String) = apply { proto = proto.copy(action = value) }
    fun setPackageName(value: String) = apply { proto = proto.copy(packageName = value) }
    fun setFlags(value: Int) = apply { proto = proto.copy(flags = value) }
    fun setExtras(value: ExtrasProto) = apply { proto = proto.copy(extras = value) }

    /**
     * With no setters called, this returns type 0, flags 0 and no strings or extras.
     */
    fun build(): WatchIntentProto = proto
  }

  companion object {
    fun newBuilder(): Builder = Builder()
  }
}
