/*
 * Forwards a failed write's error to the agent's stream error handling. The result is cast to
 * WriteError, so passing any other WriteResult throws a ClassCastException.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import stream.WriteError
import stream.WriteResult

internal class WriteErrorHandlerLambda(private val agent: DirectTransferAgent, private val writeResult: WriteResult) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    val status = (writeResult as WriteError).error
    DirectTransferAgent.onStreamError(agent, status)
  }
}
