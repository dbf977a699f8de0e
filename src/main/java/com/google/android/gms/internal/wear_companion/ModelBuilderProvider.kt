/*
 * Each get() casts the wrapped provider's result to RestoreModelBuilder and returns its build()
 * result.
 */
package com.google.android.gms.internal.wear_companion

class ModelBuilderProvider(private val builderProvider: javax.inject.Provider<*>) :
  javax.inject.Provider<Any?> {
  override fun get(): Any? {
    val builder = builderProvider.get() as RestoreModelBuilder
    return builder.build()
  }
}
