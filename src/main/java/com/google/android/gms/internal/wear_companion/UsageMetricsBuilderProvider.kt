/*
 * Dagger factory whose get() casts what its provider returns to UsageMetricsComponentHolder,
 * throwing ClassCastException otherwise, and returns that holder's component.
 */
package com.google.android.gms.internal.wear_companion

/** Provides [UsageMetricsComponent] instance. */
class UsageMetricsBuilderProvider(private val builderHolder: javax.inject.Provider<*>) : dagger.internal.Factory<UsageMetricsComponent> {
  override fun get(): UsageMetricsComponent {
    val holder = builderHolder.get() as UsageMetricsComponentHolder
    return holder.component
  }
}
