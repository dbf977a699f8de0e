/*
 * Dagger factory that casts the injected provider's value to ModuleBuilder and returns its build()
 * result.
 */
package com.google.android.gms.internal.wear_companion

class ProtoBuilderProvider3(private val builderProvider: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {

  override fun get(): Any {
    return (builderProvider.get() as ModuleBuilder).build()
  }
}
