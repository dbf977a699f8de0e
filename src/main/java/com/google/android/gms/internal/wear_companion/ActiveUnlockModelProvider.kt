/*
 * Returns the session of the ProxySessionProvider that the wrapped provider yields on each get
 * call.
 */
package com.google.android.gms.internal.wear_companion

class ActiveUnlockModelProvider(private val builderProvider: javax.inject.Provider<*>) : javax.inject.Provider<Any> {

  override fun get(): Any =
    (builderProvider.get() as ProxySessionProvider).session
}
