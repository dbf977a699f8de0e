package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/** The extras of a watch intent: the intent's extras bundle as a data map. */
data class ExtrasProto(val data: DataMap = DataMap()) {
  class Builder(private var proto: ExtrasProto = ExtrasProto()) {
    fun setData(value: DataMap) = apply { proto = proto.copy(data = value) }

    fun build(): ExtrasProto = proto
  }

  companion object {
    fun newBuilder(): Builder = Builder()
  }
}
