package com.google.android.gms.internal.wear_companion

import java.net.HttpURLConnection
import kotlinx.coroutines.withContext

/** Reads the HTTP response of a POST connection. */
internal suspend fun WebViewSetupStep2.loadUrlByPostResponse(
  connection: HttpURLConnection,
): String =
  withContext(ioCoroutineDispatcher) {
    // Reading the body blocks until the server responds, so it runs on IO.
    readResponse(connection)
  }
