package com.google.android.gms.internal.wear_companion

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable, so the text can ride as an extra on the dump-log broadcast. The Parcelable code is
 * written out, as the parcelize plugin does not run in this build.
 */
data class LogMessage(val message: String) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(message)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<LogMessage> =
      object : Parcelable.Creator<LogMessage> {
        override fun createFromParcel(source: Parcel): LogMessage = LogMessage(source.readString()!!)

        override fun newArray(size: Int): Array<LogMessage?> = arrayOfNulls(size)
      }
  }
}
