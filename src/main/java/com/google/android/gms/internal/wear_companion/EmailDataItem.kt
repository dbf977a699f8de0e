/*
 * Email entry of DataItem2 that adds an email type, a custom label and an address, the strings
 * nullable. accept routes it to the visitor's zza, so the visitor receives the concrete email
 * type.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class EmailDataItem : DataItem2() {
  var emailType: Int = 0

  var customLabel: String? = null

  var emailAddress: String? = null

  override fun accept(visitor: zzbyb) {
    visitor.zza(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("sourceId", null)
        .add("sourceVersion", null)
        .add("emailType", emailType)
        .add("customLabel", customLabel)
        .add("emailAddress", emailAddress)
        .toString()
  }
}
