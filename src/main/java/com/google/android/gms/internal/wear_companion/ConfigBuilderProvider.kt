/*
 * Dagger factory that casts the provider's object to ConfigBuilder and returns what its build()
 * yields.
 */
package com.google.android.gms.internal.wear_companion


class ConfigBuilderProvider(
    private val builderProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {

    override fun get(): Any? {
        return (builderProvider.get() as ConfigBuilder).run {
            build()
        }
    }
}
