package com.google.android.gms.internal.wear_companion

import app.setup.SetupLog

/** The logger of the setup API. */
object SetupApiLogger {
  fun get(): TaggedLogger = SetupLog.getLogger()
}
