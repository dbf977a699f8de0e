/*
 * Dagger factory that casts the provider's object to ConfigDataBuilder and returns build(),
 * building anew on each get().
 */
package com.google.android.gms.internal.wear_companion

class ConfigProvider(
    private val builderProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {

    override fun get(): Any? {
        return (builderProvider.get() as ConfigDataBuilder).run {
            build()
        }
    }
}
