/*
 * Dagger factory that reads the builder provider's value as a ComplicationSessionProvider and
 * returns its session.
 */
package com.google.android.gms.internal.wear_companion

class EditorBuilderProvider(
    private val builderProvider: javax.inject.Provider<*>,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        return (builderProvider.get() as ComplicationSessionProvider).getSession()
    }
}
