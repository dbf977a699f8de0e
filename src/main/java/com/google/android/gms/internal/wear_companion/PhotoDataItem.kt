/*
 * Photo entry of DataItem2 that holds an optional thumbnail byte array and a display photo id,
 * which defaults to 0. accept routes it to the visitor's zzg.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class PhotoDataItem : DataItem2() {
  var thumbnailBlob: ByteArray? = null

  var displayPhotoId: Long = 0

  override fun accept(visitor: zzbyb) {
    visitor.zzg(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("thumbnailBlob", thumbnailBlob)
        .add("displayPhotoId", displayPhotoId)
        .toString()
  }
}
