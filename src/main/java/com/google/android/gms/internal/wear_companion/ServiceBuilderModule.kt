/*
 * Injects the result of calling build() on the ServiceBuilder its source supplies, once per get().
 */
package com.google.android.gms.internal.wear_companion

class ServiceBuilderModule(private val builderSource: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any = (builderSource.get() as ServiceBuilder).build()
}
