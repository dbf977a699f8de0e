package com.google.android.gms.internal.wear_companion

import android.content.Context
import io.grpc.ManagedChannel
import io.grpc.binder.BinderChannelBuilder

/**
 * Builds a gRPC channel over binder (grpc-binder) to the service that an android-app URI names:
 * the URI is resolved by the name resolver registered for its scheme ([ServiceBinding]).
 */
class ChannelBuilder private constructor(private val delegate: BinderChannelBuilder) {
  fun setNetworkOptions(options: ChannelOptions): ChannelBuilder = apply {
    delegate.securityPolicy(options.securityPolicy).mainThreadExecutor(options.mainThreadExecutor)
  }

  fun build(): ManagedChannel = delegate.build()

  companion object {
    @JvmStatic
    fun forUri(uri: String, context: Context): ChannelBuilder =
      ChannelBuilder(BinderChannelBuilder.forTarget(uri, context))
  }
}
