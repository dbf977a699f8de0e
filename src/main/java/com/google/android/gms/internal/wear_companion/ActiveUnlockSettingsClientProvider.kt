/*
 * Supplies the Active Unlock SettingsClient through a static factory; the provider's own get
 * method never returns a value.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.activeunlock.ActiveUnlock
import com.google.android.gms.activeunlock.SettingsClient
import com.google.android.gms.activeunlock.internal.InternalSettingsClient

class ActiveUnlockSettingsClientProvider : javax.inject.Provider<Any> {
  /**
   * Always throws, so callers must use internalSettingsClientImpl instead.
   */
  override fun get(): Any = throw NullPointerException()

  companion object {
    @JvmStatic
    fun internalSettingsClientImpl(context: Context): SettingsClient {
      val settingsClient: InternalSettingsClient = ActiveUnlock.getSettingsClient(context)
      // Throws if ActiveUnlock returned null instead of passing a null client on.
      dagger.internal.Preconditions.checkNotNull(settingsClient)
      return settingsClient
    }
  }
}
