package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.PairedWatch

/** If the watch's connection state is not yet inialized assume the watch is disconnected. */
public fun PairedWatch.toConnectionState(): ConnectionState =
  this.isConnected().currentValue ?: ConnectionState.DISCONNECTED
