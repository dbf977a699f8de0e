/*
 * Supplies the system TelephonyManager for injection. Each get resolves a context and delegates to
 * a static helper that code outside injection can also call.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.telephony.TelephonyManager

/** Provides a [TelephonyManager]. */
class TelephonyManagerProvider(private val contextProvider: javax.inject.Provider<Context>) :
  javax.inject.Provider<TelephonyManager> {
  override fun get(): TelephonyManager = getTelephonyManager(contextProvider.get())

  companion object {
    /**
    * Provides a [TelephonyManager].
    *
    * @param context the Context
    */
    @JvmStatic
    fun getTelephonyManager(context: Context): TelephonyManager {
      val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // Rejects a missing manager with an injection error rather than returning null.
      dagger.internal.Preconditions.checkNotNullFromProvides(manager)
      return manager
    }
  }
}
