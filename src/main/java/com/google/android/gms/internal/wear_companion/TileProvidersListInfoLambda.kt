/*
 * Logs a fetched providers item at INFO in chunks and stores it, converted by
 * TilesCommunicatorImpl.zzi, into the shared result reference. Null input leaves the reference
 * unchanged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlin.jvm.internal.Ref

private class TileProvidersListInfoLambda(
  private val resultRef: Ref.ObjectRef<TileProvidersFetchResult?>,
  private val communicator: TilesCommunicatorImpl,
  private val peerId: String,
) {

  fun invoke(data: zzapt?) {
    if (data == null) {
      return
    }
    val tag = TilesCommunicatorImpl.zzm()
    if (Log.isLoggable(tag, Log.INFO)) {
      "[$peerId] DATA_PROVIDERS: ${data.zza()}".chunked(4064 - tag.length).forEach {
        Log.i(tag, it)
      }
    }
    // Unlike the config handlers, this one converts with zzi and fills a providers result.
    resultRef.element = TilesCommunicatorImpl.zzi(communicator, data)
  }
}
