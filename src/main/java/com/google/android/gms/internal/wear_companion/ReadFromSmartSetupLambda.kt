/*
 * Reads SmartSetup stream results into a channel and stores it on the agent. Each result is then
 * handled on the main dispatcher, in arrival order, until the channel closes.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ReadFromSmartSetupLambda(
  private val agent: DirectTransferAgent,

  ) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(coroutineScope: CoroutineScope) {
    val streamReader = DirectTransferAgent.getStreamReader(agent)
    val inputStream = DirectTransferAgent.getInputStream(agent)

    val channel = streamReader.read(inputStream)
    agent.readChannel = channel

    // Each result read from the stream is handled on the agent's main dispatcher.
    for (value in agent.readChannel) {
      // withContext suspends until the handler finishes, so results are handled strictly one at a
      // time.
      withContext(
        DirectTransferAgent.getMainDispatcher(agent).getDispatcher(),
        ReadStreamResultLambda(value, agent),
      )
    }

  }

}
