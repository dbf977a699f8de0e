package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap
import com.google.protobuf.StringValue

/**
 * The watch's OEM setup info, published in the data map of its "/setup/oem_setup_info" item. A
 * key the watch left out reads as an empty string.
 */
class DeviceInfo private constructor(
  val productName: String,
  val manufacturerName: String,
  val colorInfo: StringValue,
) {
  class Builder internal constructor() {
    private val dataMap = DataMap()

    fun mergeFrom(dataMap: DataMap): Builder {
      this.dataMap.putAll(dataMap)
      return this
    }

    fun build(): DeviceInfo =
      DeviceInfo(
        productName = dataMap.getString("product_name", ""),
        manufacturerName = dataMap.getString("manufacturer_name", ""),
        colorInfo = StringValue.of(dataMap.getString("hardware_color", "")),
      )
  }

  companion object {
    @JvmStatic fun newBuilder(): Builder = Builder()
  }
}
