/*
 * Dagger factory that casts the injected object to EsimConfigBuilder and returns its build()
 * result; an object of another type fails the cast.
 */
package com.google.android.gms.internal.wear_companion

import esimconfig.EsimConfigBuilder

class EsimBuilderProvider(
    private val builderProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {

    override fun get(): Any? {
        return (builderProvider.get() as EsimConfigBuilder).run {
            build()
        }
    }

}
