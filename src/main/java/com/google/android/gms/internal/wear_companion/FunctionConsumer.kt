package com.google.android.gms.internal.wear_companion

import java.util.function.Consumer

/**
 * Adapts a Kotlin function to a [Consumer].
 */
internal class FunctionConsumer<T>(val zza: (T) -> Unit) : Consumer<T> {
  /**
   * Passes each accepted value straight to the wrapped function.
   */
  override fun accept(t: T) {
    zza(t)
  }
}
