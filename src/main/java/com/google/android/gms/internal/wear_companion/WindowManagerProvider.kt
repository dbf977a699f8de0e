/*
 * Dagger factory that looks up the WindowManager system service from the injected Context and runs
 * Dagger's non-null check on it. Each get() call looks the service up again instead of keeping it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.view.WindowManager

class WindowManagerProvider(
    private val contextProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<WindowManager> {

    override fun get(): WindowManager {
        val context = contextProvider.get() as Context
        return (context.getSystemService("window") as WindowManager).apply {
            dagger.internal.Preconditions.checkNotNullFromProvides(this)
        }
    }
}
