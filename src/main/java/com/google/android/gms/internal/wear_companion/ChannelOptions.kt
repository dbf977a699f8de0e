package com.google.android.gms.internal.wear_companion

import android.content.Context
import androidx.core.content.ContextCompat
import io.grpc.binder.SecurityPolicy
import io.grpc.binder.UntrustedSecurityPolicies
import java.util.concurrent.Executor

/**
 * How an app's channel to another app's service is set up: the service is bound on the app's
 * main thread, and any app may serve it (the bind intent names the package that is trusted).
 */
class ChannelOptions private constructor(
  val mainThreadExecutor: Executor,
  val securityPolicy: SecurityPolicy,
) {
  companion object {
    @JvmStatic
    fun forApp(context: Context): ChannelOptions =
      ChannelOptions(ContextCompat.getMainExecutor(context), UntrustedSecurityPolicies.untrustedPublic())
  }
}
