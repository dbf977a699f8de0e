package com.google.android.gms.internal.wear_companion

import proxy.ProxyBuilder

class BuilderProvider2(
  private val builderProvider: javax.inject.Provider
): javax.inject.Provider {

  override fun provide(): Any {
    return (builderProvider.provide() as ProxyBuilder).build()
  }
}
