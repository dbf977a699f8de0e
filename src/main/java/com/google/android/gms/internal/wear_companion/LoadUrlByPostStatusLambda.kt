package com.google.android.gms.internal.wear_companion

import java.net.HttpURLConnection
import kotlinx.coroutines.withContext

/** Reads the HTTP status code of a connection. */
internal suspend fun WebViewSetupStep2.loadUrlByPostStatus(
  connection: HttpURLConnection,
): Int =
  withContext(ioCoroutineDispatcher) {
    // responseCode connects if needed and blocks until the headers arrive.
    connection.responseCode
  }
