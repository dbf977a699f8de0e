/*
 * A factory whose get() wraps Dispatchers.Default in a new DefaultDispatcherHolder on each call.
 */
package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.Dispatchers

/** Creates the [DefaultDispatcherHolder] backed by [Dispatchers.Default]. */
internal class DispatcherModule(
  private val module: CoroutineModule,
  private val dispatcherProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any?> {
  override fun get(): DefaultDispatcherHolder {
    val dispatcher = Dispatchers.Default
    // Dagger's check throws NullPointerException if the dispatcher is null.
    dagger.internal.Preconditions.checkNotNull(dispatcher)
    return DefaultDispatcherHolder(dispatcher)
  }
}
