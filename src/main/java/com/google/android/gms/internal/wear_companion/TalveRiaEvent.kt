/*
 * Parcelable pairing of a Bluetooth device with an earlier bond state held as an int.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable

data class TalveRiaEvent(
    val bluetoothDevice: BluetoothDevice,
    private val previousBondState: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(bluetoothDevice, flags)
        dest.writeInt(previousBondState)
    }

    companion object CREATOR : Parcelable.Creator<TalveRiaEvent> {
        /**
         * Reads back in the order writeToParcel writes: the device, then the int. The !! throws if
         * the parcel held a null device.
         */
        override fun createFromParcel(source: Parcel): TalveRiaEvent =
            TalveRiaEvent(
                source.readParcelable(BluetoothDevice::class.java.classLoader)!!,
                source.readInt(),
            )

        override fun newArray(size: Int): Array<TalveRiaEvent?> = arrayOfNulls(size)
    }
}
