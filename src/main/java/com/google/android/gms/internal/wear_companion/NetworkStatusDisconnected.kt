package com.google.android.gms.internal.wear_companion

/** The phone has no network with internet. */
object NetworkStatusDisconnected : NetworkStatus() {
  override val networkType: NetworkType
    get() = NetworkType.DISCONNECTED

  override val isMetered: Boolean
    get() = false

  override fun toString() = "NetworkStatusDisconnected"
}
