package com.google.android.gms.internal.wear_companion

import io.grpc.NameResolverProvider
import io.grpc.NameResolverRegistry

/**
 * The process's name resolvers (gRPC's default registry), in which channels look up their targets.
 * A scheme is served by the resolver bound last for it: binding one replaces the one bound before.
 */
class ModuleRegistry private constructor(private val registry: NameResolverRegistry) {
  fun bind(provider: NameResolverProvider) {
    synchronized(bound) {
      bound.put(provider.defaultScheme, provider)?.let(registry::deregister)
      registry.register(provider)
    }
  }

  companion object {
    private val bound = mutableMapOf<String, NameResolverProvider>()

    @JvmStatic fun get(): ModuleRegistry = ModuleRegistry(NameResolverRegistry.getDefaultRegistry())
  }
}
