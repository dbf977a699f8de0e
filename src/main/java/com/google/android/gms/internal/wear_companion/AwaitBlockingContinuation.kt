package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.runBlocking

/**
 * Blocks the calling thread until [CurrentValueSingle.await] returns.
 */
internal fun <T : Any> CurrentValueSingle<T>.awaitBlocking(): T? {
    // runBlocking holds the calling thread; on the main thread this stalls the UI until await
    // returns.
    return runBlocking { await() }
}
