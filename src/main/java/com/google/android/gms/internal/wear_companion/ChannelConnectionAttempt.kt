package com.google.android.gms.internal.wear_companion

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import result.Result2

/** The first outcome of a channel session, or that none came in time (the result is then a failure). */
class ChannelConnectionAttempt(val timeout: Boolean, val result: Result2<IoConnection, ChannelError>)

/** How long a channel session to the watch may take to open. */
private val connectTimeout = 30.seconds

/**
 * Opens a channel session to [remoteNodeId] and waits for its first outcome. Once it has come, the
 * session's later outcomes (the session breaking) go to [afterwards]; after a timeout they don't.
 */
suspend fun IoProvider<*>.connectWithin(
  remoteNodeId: String,
  afterwards: (Result2<IoConnection, ChannelError>) -> Unit,
): ChannelConnectionAttempt {
  val first = CompletableDeferred<Result2<IoConnection, ChannelError>>()
  var timedOut = false
  val subscription =
    connect(remoteNodeId).subscribe { outcome ->
      val result = outcome.flatMapError { Result2.failure<ChannelError, IoConnection>(ChannelError.connectionFailed(it.name)) }
      if (!first.complete(result) && !timedOut) afterwards(result)
    }
  val result =
    try {
      withTimeoutOrNull(connectTimeout) { first.await() }
    } catch (e: CancellationException) {
      subscription.dispose()
      throw e
    }
  if (result == null) {
    timedOut = true
    subscription.dispose()
    return ChannelConnectionAttempt(true, Result2.failure(ChannelError.connectionFailed("Timed out")))
  }
  return ChannelConnectionAttempt(false, result)
}
