package com.google.android.gms.internal.wear_companion

/**
 * Provides the [Service] of the [HasServiceComponent] held by a [Provider].
 */
class LogBuilderProvider(private val builderHolder: javax.inject.Provider<*>) : dagger.internal.Factory<Service> {
  override fun get(): Service {
    // Throws ClassCastException if the held object is not a HasServiceComponent.
    val holder = builderHolder.get() as HasServiceComponent
    return holder.service
  }
}
