/*
 * Reads the connection configurations from a ConnectionClient, turns the Result from zzapq.zzb
 * into a Result of a list, and republishes every successful list on a shared flow. Collectors of
 * getConfigurations see nothing until loadConfigurations has succeeded at least once.
 */
package app.companion.watch

import com.google.android.gms.internal.wear_companion.zzapq
import com.google.android.gms.wearable.ConnectionClient
import com.google.android.gms.wearable.ConnectionConfiguration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ConfigurationManager(private val connectionClient: ConnectionClient) {
  /**
   * A replay of one hands late collectors the latest list, and DROP_OLDEST keeps emit from
   * suspending.
   */
  private val configFlow =
    MutableSharedFlow<List<ConnectionConfiguration>>(
      replay = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

  suspend fun loadConfigurations(): Result<List<ConnectionConfiguration>> {
    val configs = connectionClient.configs
    val awaited = zzapq.zzb(configs)
    // A successful task without a value counts as a failure.
    @Suppress("UNCHECKED_CAST")
    val result: Result<Array<ConnectionConfiguration>> =
      if (awaited.isSuccess && awaited.getOrNull() == null) {
        Result.failure(IllegalStateException("Received a null result when a value was required."))
      } else {
        awaited as Result<Array<ConnectionConfiguration>>
      }
    // A failure skips the emit, so the flow keeps its previous list.
    return result
      .map { it.toList() }
      .onSuccess { configFlow.emit(it) }
  }

  /** The watches' connection configurations, each time they are read. */
  fun getConfigurations(): SharedFlow<List<ConnectionConfiguration>> = configFlow

}
