/*
 * Collects the proxy's connection flow into a ComponentConnectionCollector bound to the proxy and
 * component name. run suspends for as long as that collection lasts.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

internal class MediaControlProxyStartCoroutine(
  private val proxy: WearMediaControlProxy,
  private val componentName: ComponentName
) {

  suspend fun run() {
    proxy.connectionMonitor.getConnectionFlow().collect(ComponentConnectionCollector(proxy, componentName))
  }
}
