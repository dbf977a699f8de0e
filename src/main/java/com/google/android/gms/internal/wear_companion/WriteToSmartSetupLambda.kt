/*
 * Drains the agent's write channel, writing each payload to the SmartSetup output stream with the
 * agent's stream writer. Writes happen one after another. A failed write has its error handled on
 * the main dispatcher, and the loop then goes on with the next payload. The loop ends when the
 * channel is closed, after which a stop message is logged.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import stream.WriteError
import stream.WriteSuccess

internal class WriteToSmartSetupLambda(private val agent: DirectTransferAgent, ) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(coroutineScope: CoroutineScope) {
    for (currentPayload in agent.writeChannel) {
      // User builds need DEBUG logging enabled for the tag, other builds INFO; only the payload
      // size is logged, not its bytes.
      val log  = if(isUserBuild()) { Log.isLoggable(TAG, Log.DEBUG) } else { Log.isLoggable(TAG, Log.INFO) }
      // Messages are logged in chunks of at most 4064 characters minus the tag length.
      if (log) { "current payload: ${currentPayload.size}".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) } }

      val writeResult =
        DirectTransferAgent.getStreamWriter(agent).write(currentPayload, DirectTransferAgent.getOutputStream(agent))

      if(writeResult is WriteSuccess) {
        val log = if(isUserBuild()) { Log.isLoggable(TAG, Log.DEBUG) } else { Log.isLoggable(TAG, Log.INFO) }
        if (log) { "successfully written: ${currentPayload.size}".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) } }
      } else if(writeResult is WriteError ) {
        val log = if(isUserBuild()) { Log.isLoggable(TAG, Log.DEBUG) } else { Log.isLoggable(TAG, Log.INFO) }
        if (log) { "error while writing message: ${currentPayload.size}".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) } }

        // The next payload is not written until this handler has finished.
        withContext(DirectTransferAgent.getMainDispatcher(agent).getDispatcher(),
          WriteErrorHandlerLambda(agent, writeResult)
        )
      }
    }

    val log = if(isUserBuild()) { Log.isLoggable(TAG, Log.DEBUG) } else { Log.isLoggable(TAG, Log.INFO) }
    if (log) { "stopped writes to SmartSetup".chunked(4064 - TAG.length).forEach { Log.d(TAG, it) } }
  }

}

private val TAG = DirectTransferLogging.getTag()
