package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import result.Result2

/**
 * Waits on all deferred values, just like [awaitAll], but returns the failure if one of them fails.
 * When [cancelOthersOnFailure] is set, the deferreds are cancelled in that case.
 */
public suspend fun <T : Any, E : Any> List<Deferred<Result2<T, E>>>.awaitResults(
    cancelOthersOnFailure: Boolean
): Result2<List<T>, E> {
  try {
    return Result2.success(coroutineScope {
      map {
        async {
          val result = it.await()
          val failure = result.failureValue()
          if (failure != null) {
            // Throwing cancels the other awaits at the first failure. An empty list gives a
            // successful empty list.
            throw AwaitResultException(failure)
          }
          @Suppress("UNCHECKED_CAST")
          result.getOrNull() as T
        }
      }.awaitAll()
    })
  } catch (e: AwaitResultException) {
    // Failing the scope cancelled only the waiting coroutines; the deferreds themselves keep
    // running unless cancelled here.
    if (cancelOthersOnFailure) {
      forEach {
        it.cancel("Other task failed with ${e.failure}")
      }
    }
    @Suppress("UNCHECKED_CAST")
    return Result2.failure(e.failure as E)
  }
}
