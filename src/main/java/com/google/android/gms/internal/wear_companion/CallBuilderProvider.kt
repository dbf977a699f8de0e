/*
 * Factory whose get() casts the injected provider's value to CallBuilder and returns its build()
 * result.
 */
package com.google.android.gms.internal.wear_companion

import calling.CallBuilder

class CallBuilderProvider(
  private val builderProvider: javax.inject.Provider
) : dagger.internal.Factory<Any> {
  override fun get(): Any {
    return (builderProvider.get() as CallBuilder).build()
  }
}
