/*
 * Note entry of DataItem2 that holds one text, empty by default. accept routes it to the visitor's
 * zzd.
 */
package com.google.android.gms.internal.wear_companion

import com.google.common.base.MoreObjects

class NoteDataItem : DataItem2() {
  var note: String = ""

  override fun accept(visitor: zzbyb) {
    visitor.zzd(this)
  }

  override fun toString(): String {
    return MoreObjects.toStringHelper(this).add("note", note).toString()
  }
}
