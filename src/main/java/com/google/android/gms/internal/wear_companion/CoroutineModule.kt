/*
 * Wraps a coroutine scope and the given IO and main dispatchers in holder objects.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.asCoroutineDispatcher

/** Creates the [ScopeHolder] and the IO and main dispatcher holders. */
internal class CoroutineModule {
  fun createCoroutineScope(): ScopeHolder {
    // Handler() binds to the calling thread's Looper and throws if that thread has none, so the
    // scope dispatches on that thread.
    return ScopeHolder(CoroutineScope(Handler().asCoroutineDispatcher()))
  }

  fun createIoDispatcher(
      ioDispatcher: CoroutineDispatcher
  ): IoDispatcherHolder {
    return IoDispatcherHolder(ioDispatcher)
  }

  fun createMainDispatcher(
      mainDispatcher: CoroutineDispatcher
  ): MainDispatcherHolder {
    return MainDispatcherHolder(mainDispatcher)
  }

}
