package com.google.android.gms.internal.wear_companion

import usagemetrics.UsageMetricsOptionsBuilder

/** Provides the instance built by the [UsageMetricsOptionsBuilder] held by a [Provider]. */
class UsageMetricsOptionsProvider(private val builderHolder: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any {
    val options = builderHolder.get() as UsageMetricsOptionsBuilder
    // build() runs on every get(); a holder of another type throws ClassCastException.
    return options.build()
  }
}
