package com.google.android.gms.internal.wear_companion

import builders.InstanceBuilder

/** Provides the result of building the injected builder. */
class BuilderBuildProvider(private val builderProvider: javax.inject.Provider<InstanceBuilder>) :
  javax.inject.Provider<Any> {
  /**
   * Builds a fresh instance from the supplied builder on each call.
   */
  override fun get(): Any = builderProvider.get().build()
}
