/*
 * Wraps a coroutine dispatcher so it can be injected and handed out unchanged.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineDispatcher

class DispatcherHolder(private val dispatcher: CoroutineDispatcher) {
  fun getDispatcher(): CoroutineDispatcher {
    return dispatcher
  }
}
