package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

private class MediaControlProxyStartCoroutine(
  private val proxy: MediaControlProxy,
  private val componentName: ComponentName
) {

  suspend fun run() {
    // Suspends for as long as the updates flow runs, passing each update to the collector.
    proxy.connectionMonitor.updates().collect(ComponentConnectionCollector(proxy, componentName))
  }
}
