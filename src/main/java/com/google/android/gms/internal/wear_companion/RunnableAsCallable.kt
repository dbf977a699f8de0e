package com.google.android.gms.internal.wear_companion

import java.util.concurrent.Callable

/**
 * Adapts a [Runnable] to a [Callable] that returns null.
 */
internal class RunnableAsCallable(val zza: Runnable) : Callable<Any?> {
   /**
    * Returns null, so submitting it only signals completion.
    */
   override fun call() : Any? {
    zza.run()
    return null
  }
}
