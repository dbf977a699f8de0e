package com.google.android.gms.internal.wear_companion

/** The Bluetooth bond creator the pairing step uses: one bonding request at a time. */
typealias BondCreator = zzbbz

/** Bonds with [device]; one result arrives on the returned stream. */
fun zzbbz.bond(device: BluetoothDeviceWrapper, timeoutMillis: Long) = zzf(device, timeoutMillis)

/** Cancels a running bonding request; false when none runs. */
fun zzbbz.cancelBond(): Boolean = zzs()
