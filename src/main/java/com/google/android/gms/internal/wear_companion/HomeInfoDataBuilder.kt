package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.DataMap

/**
 * Reads the watch's home info, the software versions it publishes in the data map of its
 * "settings/home_info" item. A key the watch left out reads as 0 or an empty string.
 */
class HomeInfoDataBuilder private constructor() {
  private var dataMap = DataMap()

  fun setDataMap(dataMap: DataMap): HomeInfoDataBuilder {
    this.dataMap = dataMap
    return this
  }

  fun build(): HomeInfoData =
    HomeInfoData(
      androidSdkVersion = dataMap.getInt("android_sdk_version", 0),
      homeVersionName = dataMap.getString("home_version_name", ""),
      buildFingerprint = dataMap.getString("build_fingerprint", ""),
      buildType = dataMap.getString("build_type", ""),
      buildNumber = dataMap.getString("build_number", ""),
      serialNumber = dataMap.getString("serial_number", ""),
      gmsCoreVersionName = dataMap.getString("gms_core_version_name", ""),
      watchSku = dataMap.getString("watch_sku", ""),
      licensesSupported = dataMap.getBoolean("licenses_supported", false),
    )

  /** The home info of one watch. */
  data class HomeInfoData(
    val androidSdkVersion: Int,
    val homeVersionName: String,
    val buildFingerprint: String,
    val buildType: String,
    val buildNumber: String,
    val serialNumber: String,
    val gmsCoreVersionName: String,
    val watchSku: String,
    val licensesSupported: Boolean,
  )

  companion object {
    @JvmStatic fun builder(): HomeInfoDataBuilder = HomeInfoDataBuilder()
  }
}
