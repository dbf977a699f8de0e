/*
 * Awaits every deferred result and returns true unless any is false; an empty list yields true.
 */
package com.google.android.libraries.wear.companion.remoteintent.service

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal class AllSucceededLambda constructor(
  private val deferreds: List<Deferred<Boolean>>
) {

  suspend fun invoke(): Boolean {
    return !deferreds.awaitAll().contains(false)
  }

}
