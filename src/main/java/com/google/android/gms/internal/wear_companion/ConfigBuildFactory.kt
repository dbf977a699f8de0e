/*
 * Dagger factory that casts its provider's value to CallEngineProvider and returns its build()
 * result.
 */
package com.google.android.gms.internal.wear_companion

class ConfigBuildFactory(private val builderProvider: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any? {
    val builder = builderProvider.get() as CallEngineProvider
    return builder.build()
  }
}
