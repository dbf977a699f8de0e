/*
 * Supplies T by getting a ManagedSessionProvider from the injected provider on each call and
 * returning its session.
 */
package com.google.android.gms.internal.wear_companion

internal class ConfiguredBuilderProvider<T>(
  private val config: @JvmSuppressWildcards EmptyUtility2,
  private val builderSource: @JvmSuppressWildcards javax.inject.Provider<ManagedSessionProvider<T>>,
) : javax.inject.Provider<T> {
  override fun get(): T {
    val builder = builderSource.get()

    return builder.session
  }
}
