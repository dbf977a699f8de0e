/*
 * On reset, logs a prefixed message, then starts the setup status listener, and after that the
 * proxy service.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.util.Log
import com.google.android.libraries.wear.companion.proxy.service.ProxyService

internal class StartupListener(
    private val context: Context,
    private val proxySetupStatusListener: ProxySetupStatusListener
) : Resettable {

  companion object {
    /**
     * Index 0 holds the log tag and index 1 the prefix written before each logged line.
     */
    private val logTags = TagValidator.makeTagPair(WearProxyTag.getTag(), "[StartupListener]")
  }

  override fun reset() {
    val tag = logTags[0]
    val prefix = logTags[1]
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are split so that each prefixed line fits the log size limit.
      for (chunk in "onStart()".chunked(4064 - prefix.length - 1 - tag.length)) {
        Log.i(tag, "$prefix $chunk")
      }
    }
    proxySetupStatusListener.start()
    ProxyService.start(context)
  }
}
