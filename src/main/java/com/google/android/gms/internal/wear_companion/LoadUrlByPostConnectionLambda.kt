/*
 * Runs openPostConnection on the IO dispatcher, so opening the POST connection to serverUrl stays
 * off the calling thread.
 */
package com.google.android.gms.internal.wear_companion

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.withContext

/** Opens a POST HTTP connection. */
internal suspend fun WebViewSetupStep2.loadUrlByPostConnection(
  loadRequest: WebViewData,
  serverUrl: URL,
): HttpURLConnection =
  withContext(ioCoroutineDispatcher) {
    openPostConnection(loadRequest, serverUrl)
  }
