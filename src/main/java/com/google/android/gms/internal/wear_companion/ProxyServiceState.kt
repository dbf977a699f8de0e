package com.google.android.gms.internal.wear_companion

/** The proxy's run state in [ProxyServiceManagerImpl]. */
enum class ProxyServiceState {
  STOPPED,
  STARTED,
  STOPPING,
  RESTARTING,
}
