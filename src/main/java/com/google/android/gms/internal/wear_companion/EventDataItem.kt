/*
 * Event entry of DataItem2 with a type, a label and a start date. accept hands it to the visitor's
 * zzb, and the fields default to 0 and empty strings rather than null.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class EventDataItem : DataItem2() {
  var eventType: Int = 0

  var eventLabel: String = ""

  var startDate: String = ""

  override fun accept(visitor: zzbyb) {
    visitor.zzb(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this)
        .add("startDate", startDate)
        .add("eventType", eventType)
        .add("eventLabel", eventLabel).toString()
  }
}
