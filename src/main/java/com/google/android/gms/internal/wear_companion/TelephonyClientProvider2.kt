/*
 * On each get call, supplies a Wearable telephony client built from the provider's current
 * context.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import com.google.android.gms.wearable.TelephonyClient
import com.google.android.gms.wearable.Wearable

/** Provides a [TelephonyClient]. */
class TelephonyClientProvider2(private val contextProvider: javax.inject.Provider<Context>) :
  javax.inject.Provider<TelephonyClient> {
  override fun get(): TelephonyClient {
    val telephonyClient = Wearable.getTelephonyClient(contextProvider.get())
    // Fails at injection time with an error if the lookup gave null, instead of passing null on.
    dagger.internal.Preconditions.checkNotNullFromProvides(telephonyClient)
    return telephonyClient
  }
}
