/*
 * Nickname entry of DataItem2 that holds one nullable string. accept routes it to the visitor's
 * zzc, and toString reports it for debugging.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class NicknameDataItem : DataItem2() {
  var nickName: String? = null

  override fun accept(visitor: zzbyb) {
    visitor.zzc(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("nickName", nickName)
        .toString()
  }
}
