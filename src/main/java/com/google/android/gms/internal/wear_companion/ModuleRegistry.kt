package com.google.android.gms.internal.wear_companion

import io.grpc.NameResolverProvider
import io.grpc.NameResolverRegistry

/** The process's name resolvers (gRPC's default registry), in which channels look up their targets. */
class ModuleRegistry private constructor(private val registry: NameResolverRegistry) {
  fun bind(provider: NameResolverProvider) {
    registry.register(provider)
  }

  companion object {
    @JvmStatic fun get(): ModuleRegistry = ModuleRegistry(NameResolverRegistry.getDefaultRegistry())
  }
}
