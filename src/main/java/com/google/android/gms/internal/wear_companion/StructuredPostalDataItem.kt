/*
 * Postal address entry of DataItem2 with a formatted address, a numeric address type, a custom
 * label and the parts neighborhood, PO box, street, post code, city, region and country. Every
 * string defaults to empty and addressType defaults to 0, so unset parts print as blank rather
 * than null. accept routes the entry to the visitor's zzi.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class StructuredPostalDataItem : DataItem2() {
  var formattedAddress: String = ""
  var addressType: Int = 0
  var customLabel: String = ""
  var neighborhood: String = ""
  var poBox: String = ""
  var street: String = ""
  var postCode: String = ""
  var city: String = ""
  var region: String = ""
  var country: String = ""

  override fun accept(visitor: zzbyb) {
    visitor.zzi(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("formattedAddress", formattedAddress)
        .add("addressType", addressType)
        .add("customLabel", customLabel)
        .add("neighborhood", neighborhood)
        .add("poBox", poBox)
        .add("street", street)
        .add("postCode", postCode)
        .add("city", city)
        .add("region", region)
        .add("country", country)
        .toString()
  }
}
