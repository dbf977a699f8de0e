/*
 * Dagger factory that builds a new WatchSetupLogger from six injected dependencies on each get().
 * Five providers are unwrapped with get() and cast to their expected types. The main dispatcher
 * provider is itself cast to MainScopeFactory before get(), so passing any other Provider class
 * throws ClassCastException.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context

class SetupStepFactory(
  private val stepCounterFactoryProvider: javax.inject.Provider<*>,
  private val eventLoggerProvider: javax.inject.Provider<*>,
  private val contextProvider: javax.inject.Provider<*>,
  private val watchApiProvider: javax.inject.Provider<*>,
  private val setupStateProvider: javax.inject.Provider<*>,
  private val mainDispatcherProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
  override fun get(): Any? {
    val stepCounterFactory = stepCounterFactoryProvider.get() as StepViewFactory
    val eventLogger = eventLoggerProvider.get() as EventLoggerFactory
    val appContext = contextProvider.get() as Context
    val watchApi = watchApiProvider.get() as WatchManager
    val setupStateInternal = setupStateProvider.get() as SetupState
    val mainDispatcher = (mainDispatcherProvider as MainScopeFactory).get()
    return WatchSetupLogger(
      stepCounterFactory,
      eventLogger,
      appContext,
      watchApi,
      setupStateInternal,
      mainDispatcher,
    )
  }
}
