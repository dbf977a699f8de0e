/*
 * Suspends until the given deferred completes, then returns its value or rethrows its failure.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.Deferred

internal suspend fun RequestResultCoroutine(responsePromise: Deferred<*>): Any? {
    return responsePromise.await()
}
