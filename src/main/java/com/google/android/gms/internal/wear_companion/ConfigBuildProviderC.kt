/*
 * Each get casts the wrapped provider's result to ConfigBuilder and returns its build() result.
 */
package com.google.android.gms.internal.wear_companion


class ConfigBuildProviderC(private val builder: javax.inject.Provider<*>) : javax.inject.Provider<Any> {
    override fun get(): Any {
        return (builder.get() as ConfigBuilder).build()
    }
}
