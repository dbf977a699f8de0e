/*
 * Phone entry of DataItem2 with a numeric type, a custom label, a number and a normalized number,
 * the strings nullable. accept routes it to the visitor's zzf.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class PhoneDataItem : DataItem2() {
  var type: Int = 0
  var customLabel: String? = null
  var number: String? = null
  var normalizedNumber: String? = null

  override fun accept(visitor: zzbyb) {
    visitor.zzf(this)
  }

  /**
   * The type field is printed under the key phoneType.
   */
  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("phoneType", type)
        .add("customLabel", customLabel)
        .add("number", number)
        .add("normalizedNumber", normalizedNumber)
        .toString()
  }
}
