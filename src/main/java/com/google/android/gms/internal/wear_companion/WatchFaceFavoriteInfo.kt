package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import com.google.android.gms.wearable.DataItemAsset

/** Favorite watch face info. */
data class WatchFaceFavoriteInfo(
  val favoriteId: Int,
  val componentName: ComponentName?,
  val watchFaceStyle: UserStyleProto,
  val complicationInfoList: List<*>,
  val previewDataItemAsset: DataItemAsset?,
  val instanceId: String,
)
