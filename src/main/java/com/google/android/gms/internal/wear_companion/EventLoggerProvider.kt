/*
 * Dagger factory that ignores its config and clock and builds a new EventLoggerFactory on each get
 * call.
 */
package com.google.android.gms.internal.wear_companion

/** Provides new [EventLoggerFactory] instances. */
internal class EventLoggerProvider(
  private val config: EmptyModule,
  private val clock: javax.inject.Provider<*>,
) : dagger.internal.Factory<EventLoggerFactory> {
  override fun get(): EventLoggerFactory = EventLoggerFactory()
}
