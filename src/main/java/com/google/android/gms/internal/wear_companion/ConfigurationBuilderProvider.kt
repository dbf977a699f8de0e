/*
 * A factory that takes a LockScreenConfigurationModelBuilder from its source provider and returns
 * the result of its build(), calling both on every get().
 */
package com.google.android.gms.internal.wear_companion

class ConfigurationBuilderProvider(private val builderSource: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any = build()

  fun build(): Any {
    val builder = builderSource.get() as LockScreenConfigurationModelBuilder
    return builder.build()
  }
}
