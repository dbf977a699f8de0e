package com.google.android.gms.internal.wear_companion

import proxy.ProxyBuilder

class BuilderProvider2(
  private val builderProvider: Provider2
): Provider {

  override fun provide(): Any {
    return (builderProvider.provide() as ProxyBuilder).build()
  }
}
