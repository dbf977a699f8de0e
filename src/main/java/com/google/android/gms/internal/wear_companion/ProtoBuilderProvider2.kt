/*
 * Builds a new component on each get by casting the wrapped provider's value to ComponentBuilder.
 */
package com.google.android.gms.internal.wear_companion

import builders.ComponentBuilder

class ProtoBuilderProvider2(private val builderProvider: javax.inject.Provider<*>) : javax.inject.Provider<Any> {
  override fun get(): Any =
    (builderProvider.get() as ComponentBuilder).build()
}
