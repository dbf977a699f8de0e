/*
 * Supplies the system ConnectivityManager by taking a Context from the wrapped provider, asking it
 * for the service, and rejecting a null lookup.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.net.ConnectivityManager

internal class ConnectivityManagerProvider(
    private val builderHolder: javax.inject.Provider<*>,
) : ClientProvider<ConnectivityManager> {
    override fun get(): ConnectivityManager {
        // The wrapped provider must yield a Context; anything else fails this cast with
        // ClassCastException.
        val applicationContext: Context = builderHolder.get() as Context
        val manager: ConnectivityManager = applicationContext.getSystemService(ConnectivityManager::class.java)
        // The service lookup result is passed through Preconditions before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(manager)
        return manager
    }
}
