/*
 * Connected status carrying a concrete network type and its metered flag.
 */
package com.google.android.gms.internal.wear_companion

data class NetworkStatusConnected(
  override val networkType: NetworkType,
  override val isMetered: Boolean,
) : NetworkStatus()
