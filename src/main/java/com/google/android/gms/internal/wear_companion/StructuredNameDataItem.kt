/*
 * Name entry of DataItem2, split into a display name, first, middle and last parts, a prefix, a
 * suffix and three phonetic parts. All fields are nullable and stay null until set.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class StructuredNameDataItem : DataItem2() {
  var displayName: String? = null
  var firstName: String? = null
  var middleName: String? = null
  var lastName: String? = null
  var prefix: String? = null
  var suffix: String? = null
  var phoneticGiven: String? = null
  var phoneticMiddle: String? = null
  var phoneticFamily: String? = null

  /**
   * Double dispatch: the visitor chooses its behavior by which of its methods is called (here
   * zzj), not by checking this object's class.
   */
  override fun accept(visitor: zzbyb) {
    visitor.zzj(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("displayName", displayName)
        .add("firstName", firstName)
        .add("middleName", middleName)
        .add("lastName", lastName)
        .add("prefix", prefix)
        .add("suffix", suffix)
        .add("phoneticGiven", phoneticGiven)
        .add("phoneticMiddle", phoneticMiddle)
        .add("phoneticFamily", phoneticFamily)
        .toString()
  }
}
