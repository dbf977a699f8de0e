/*
 * Dagger factory that fetches a builder from the injected provider, casts it to m9.b_2 and returns
 * its zza() result.
 */
package com.google.android.gms.internal.wear_companion

internal class BuiltMessageProvider(
  private val builderProvider: javax.inject.Provider<*>
): dagger.internal.Factory<Any> {
  override fun get(): Any {
    val builder = builderProvider.get() as m9.b_2
    return builder.zza()
  }
}
