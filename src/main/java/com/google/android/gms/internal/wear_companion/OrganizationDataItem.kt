/*
 * Organization entry of DataItem2 with a company, a numeric type, a custom label, a title and a
 * phonetic name. The strings default to empty and the type to 0. accept routes it to the visitor's
 * zze, and toString lists each field.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class OrganizationDataItem : DataItem2() {
  var company: String = ""
  var type: Int = 0
  var customLabel: String = ""
  var title: String = ""
  var phoneticName: String = ""

  override fun accept(visitor: zzbyb) {
    visitor.zze(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("company", company)
        .add("type", type)
        .add("customLabel", customLabel)
        .add("title", title)
        .add("phoneticName", phoneticName)
        .toString()
  }
}
