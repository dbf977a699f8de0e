/*
 * Lets a gRPC channel target an android-app intent URI and reach it as a binder address.
 * newNameResolver parses the URI into an intent once. Each start of the returned resolver checks
 * the package manager on the executor, then reports either an error or one address group built
 * from that intent.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import io.grpc.EquivalentAddressGroup
import io.grpc.NameResolver
import io.grpc.NameResolverProvider
import io.grpc.Status
import io.grpc.binder.AndroidComponentAddress
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.Executor

/**
 * Resolves android-app URIs (an intent serialized with [Intent.URI_ANDROID_APP_SCHEME]) to the
 * service that the intent binds, looked up on [executor]; a package without such a service fails
 * the channel as UNAVAILABLE.
 */
class ServiceBinding(private val context: Context, private val executor: Executor) : NameResolverProvider() {
  override fun isAvailable() = true

  override fun priority() = 5

  override fun getDefaultScheme() = "android-app"

  override fun getProducedSocketAddressTypes(): Collection<Class<out SocketAddress>> =
    listOf(AndroidComponentAddress::class.java)

  override fun newNameResolver(targetUri: URI, args: NameResolver.Args): NameResolver? {
    // Returning null for any other scheme leaves the target to other providers.
    if (targetUri.scheme != defaultScheme) return null
    val intent = Intent.parseUri(targetUri.toString(), Intent.URI_ANDROID_APP_SCHEME)
    return object : NameResolver() {
      // An intent without a package gives an empty authority.
      override fun getServiceAuthority(): String = intent.`package` ?: ""

      override fun start(listener: Listener2) {
        executor.execute {
          // Flags 0 ask for no extra match data; null means no installed service matches the
          // intent.
          if (context.packageManager.resolveService(intent, 0) == null) {
            listener.onError(Status.UNAVAILABLE.withDescription("No service for $intent"))
          } else {
            val address = AndroidComponentAddress.forBindIntent(intent)
            listener.onResult(
              ResolutionResult.newBuilder().setAddresses(listOf(EquivalentAddressGroup(address))).build()
            )
          }
        }
      }

      override fun shutdown() {}
    }
  }
}
