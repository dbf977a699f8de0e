/*
 * Each get casts the wrapped provider's result to CallServiceProvider and returns its controller.
 */
package com.google.android.gms.internal.wear_companion

import app.call.CallServiceProvider

class ConfigBuildProviderA(private val builder: javax.inject.Provider<*>) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return (builder.get() as CallServiceProvider).controller
    }
}
