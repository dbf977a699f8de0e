/*
 * Provider that gets a builder from the wrapped provider, casts it to oauth.Builder and returns
 * the built result.
 */
package com.google.android.gms.internal.wear_companion

class ProtoBuilderProvider(private val factory: WearCompanionMarkerTwo,
    private val builderProvider: javax.inject.Provider<*>) :
    javax.inject.Provider<Any> {
    override fun get(): Any {
        val builder = builderProvider.get()
        return (builder as oauth.Builder).build()
    }
}
