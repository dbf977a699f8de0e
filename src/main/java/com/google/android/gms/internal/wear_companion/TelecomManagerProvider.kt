/*
 * Dagger factory that looks up the TelecomManager system service from the injected Context on each
 * get(); a non-Context provider value or a null service makes a cast throw.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.telecom.TelecomManager

class TelecomManagerProvider(
  private val contextProvider: javax.inject.Provider<*>
) : dagger.internal.Factory<TelecomManager> {
  override fun get(): TelecomManager {
    val context = contextProvider.get() as Context
    val manager = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    dagger.internal.Preconditions.checkNotNull(manager)
    return manager
  }
}
