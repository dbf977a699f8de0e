package com.google.android.gms.internal.wear_companion

import log.DumpLogBuilder

/**
 * Provides the instance built by the [DumpLogBuilder] held by a [Provider].
 */
class DumpLogBuilderProvider(private val builderHolder: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any {
    // build() runs on every get(); a holder of another type throws ClassCastException.
    val holder = builderHolder.get() as DumpLogBuilder
    return holder.build()
  }
}
