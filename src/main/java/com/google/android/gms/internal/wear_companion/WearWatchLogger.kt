package com.google.android.gms.internal.wear_companion

/** The shared logger of the watch API; each user adds its own prefix. */
object WearWatchLogger {
  private val logger: TaggedLogger = TaggedLogger.createLogger("WearWatch")

  fun getLogger(): TaggedLogger = logger
}
