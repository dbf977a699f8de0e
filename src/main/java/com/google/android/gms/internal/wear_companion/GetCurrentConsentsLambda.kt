package com.google.android.gms.internal.wear_companion

import android.util.Log

private suspend fun getCurrentConsentsLambda(dataItem: DataItemSnapshot?): ConsentUpdate {
  // A missing data item is not treated as an error: it is logged and callers get the default
  // consents.
  if (dataItem == null) {
    val tag = ConsentLogging.tag()
    if (Log.isLoggable(tag, if (LogConfig.isDebugLogging()) Log.DEBUG else Log.INFO)) {
      // Long messages are split so each part fits into a single log entry.
      for (chunk in "Consents data item missing; returning default consents.".chunked(4064 - tag.length)) {
        Log.d(tag, chunk)
      }
    }
    return ConsentSettings.defaults()
  } else {
    return ConsentSettings.fromPayload(dataItem.payload).toUpdate()
  }
}
