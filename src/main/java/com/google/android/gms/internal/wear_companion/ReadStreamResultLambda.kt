/*
 * Handles one stream result on the main dispatcher: data is published to the agent's result stream
 * source, and errors go to the agent's error handling.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import stream.ResultValue
import stream.StreamData
import stream.StreamError
import stream.StreamResult

internal class ReadStreamResultLambda(private val result: StreamResult, private val agent: DirectTransferAgent) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    when (result) {
      is StreamData -> {
        // With a 20-character tag, each chunk holds up to 4044 characters, so this short message
        // is logged as a single line.
        val log = Log.isLoggable(TAG, Log.INFO)
        // Messages are logged in chunks of at most 4064 characters minus the tag length.
        if (log) {
          "read from SmartSetup stream".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
        }

        // Only the result's data is published, wrapped in a ResultValue.
        val resultValueStreamSourceImpl = DirectTransferAgent.getResultStreamSource(agent)
        resultValueStreamSourceImpl.setValue(ResultValue(result.data))
      }

      is StreamError -> {
        DirectTransferAgent.onStreamError(agent, result.error)
      }
    }
  }
}

private val TAG = DirectTransferLogging.getTag()
