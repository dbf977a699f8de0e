package com.google.android.gms.internal.wear_companion

import android.util.Log

/** One edit of the eSIM profile cache, run on the cache's executor. */
class CacheTask(private val name: String, private val block: () -> Unit) : Runnable {
  override fun run() {
    val tag = EsimLogger.getTag()
    if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, "Running profile cache task $name")
    block()
  }
}
