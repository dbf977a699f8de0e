/*
 * Dagger factory whose get fetches a ClientBuilder from the provider and returns its build result.
 */
package com.google.android.gms.internal.wear_companion

internal class BuilderClientProvider(private val builderHolder: javax.inject.Provider<ClientBuilder>) : dagger.internal.Factory<Any?> {
  override fun get(): Any {
    val builder = builderHolder.get()
    return builder.build()
  }
}
