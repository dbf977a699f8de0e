/*
 * Wraps a bluetooth address in a parcelable value that both the enrollment and the settings
 * requests take as input. writeToParcel writes the address as field 1, and CREATOR reads it back
 * through DeviceIdentifierCreator, so the field id used here and in that creator must stay the
 * same.
 */
package com.google.android.gms.activeunlock

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.common.internal.safeparcel.SafeParcelable

/**
 * Device identifier used as input parameter for `EnrollmentClient.isEnrolledAsAssociatedDevice`
 * and `SettingsClient.getSettingsTileState` methods.
 */
@SafeParcelable.Class(creator = "DeviceIdentifierCreator")
data class DeviceIdentifier
@SafeParcelable.Constructor
constructor(
    /** The bluetooth address of the associated device. */
    @SafeParcelable.Field(getter = "getBluetoothAddress", id = 1)
    @SafeParcelable.Param(id = 1)
    val bluetoothAddress: String
) : AbstractSafeParcelable() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The header is begun before field 1 and finished after it, so the header can record how
        // long the written object is.
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(dest)
        SafeParcelWriter.writeString(dest, 1, bluetoothAddress, false)
        SafeParcelWriter.finishObjectHeader(dest, beginObjectHeader)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DeviceIdentifier> = DeviceIdentifierCreator()
    }
}
