/*
 * Base status exposing the network type and whether it is metered.
 */
package com.google.android.gms.internal.wear_companion

sealed class NetworkStatus {
  abstract val networkType: NetworkType

  abstract val isMetered: Boolean
}
