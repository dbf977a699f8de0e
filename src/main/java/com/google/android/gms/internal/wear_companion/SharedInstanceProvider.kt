/*
 * Dagger factory that returns OdsaManager.getInstance for the injected Context and runs Dagger's
 * non-null check on the result.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context

class SharedInstanceProvider(
    private val contextProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<OdsaManager> {

    override fun get(): OdsaManager {
        return OdsaManager.getInstance(contextProvider.get() as Context).apply {
            dagger.internal.Preconditions.checkNotNullFromProvides(this)
        }
    }
}
