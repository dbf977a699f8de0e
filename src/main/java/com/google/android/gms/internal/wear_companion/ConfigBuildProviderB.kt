/*
 * Each get casts the wrapped provider's result to ApiClientProvider and returns its client.
 */
package com.google.android.gms.internal.wear_companion

import app.incomingcall.handler.ApiClientProvider

class ConfigBuildProviderB(private val builder: javax.inject.Provider<*>) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return (builder.get() as ApiClientProvider).client
    }
}
