/*
 * DataItem2 entry that carries a MIME type, a user id, a label and the data2, data4 and data5
 * strings, all nullable and null until set. accept dispatches it to the visitor's zzh.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class GenericDataItem : DataItem2() {
  var mimeType: String? = null
  var userId: String? = null
  var label: String? = null
  var data2: String? = null
  var data4: String? = null
  var data5: String? = null

  override fun accept(visitor: zzbyb) {
    visitor.zzh(this)
  }

  /**
   * Lists every field by name, and any field that was never assigned prints as null.
   */
  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("mimeType", mimeType)
        .add("userId", userId)
        .add("label", label)
        .add("data2", data2)
        .add("data4", data4)
        .add("data5", data5)
        .toString()
  }
}
