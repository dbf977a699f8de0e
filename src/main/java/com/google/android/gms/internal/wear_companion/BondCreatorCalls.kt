package com.google.android.gms.internal.wear_companion

/** Bonds with [device]; one result arrives on the returned stream. */
fun BondCreator.bond(device: BluetoothDeviceWrapper, timeoutMillis: Long) = zzf(device, timeoutMillis)

/** Cancels a running bonding request; false when none runs. */
fun BondCreator.cancelBond(): Boolean = zzs()
