package com.google.android.gms.internal.wear_companion

import calling.CallBuilder

class CallBuilderProvider(
  private val builderProvider: DependencyProvider
) : dagger.internal.Factory<Any> {
  override fun get(): Any {
    // Every get() calls build(), and the dependency must be a CallBuilder.
    return (builderProvider.get() as CallBuilder).build()
  }
}
