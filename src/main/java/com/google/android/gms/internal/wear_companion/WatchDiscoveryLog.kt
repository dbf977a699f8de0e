package com.google.android.gms.internal.wear_companion

import app.setup.SetupLog

/** The legacy discovery step's logger. */
internal object WatchDiscoveryLog {
  val logger: TaggedLogger = SetupLog.getLogger().withPrefix("[WatchDiscoveryStep]")
}
