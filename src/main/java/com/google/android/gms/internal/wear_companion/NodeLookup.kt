package com.google.android.gms.internal.wear_companion

/** Looks up device information of a peer node (implemented by DeviceInfoManagerImpl). */
interface NodeLookup {
  suspend fun getAndroidId(nodeId: String): Long
}
