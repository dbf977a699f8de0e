/*
 * Provider that gets a ProxyBuilder from another provider and returns the result of its build().
 */
package com.google.android.gms.internal.wear_companion

import proxy.ProxyBuilder

class BuilderProvider2(
  private val builderProvider: javax.inject.Provider<*>
): javax.inject.Provider<Any> {

  override fun get(): Any {
    return (builderProvider.get() as ProxyBuilder).build()
  }
}
