/*
 * Returns the default adapter; a null platform result throws here.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter

class zzbco private constructor() {
    fun zza(): BluetoothAdapter {
        return BluetoothAdapter.getDefaultAdapter()
    }
}
