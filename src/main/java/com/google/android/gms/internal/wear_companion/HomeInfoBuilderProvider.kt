package com.google.android.gms.internal.wear_companion

/**
 * Each get() takes a fresh builder and returns its untyped result.
 */
class HomeInfoBuilderProvider(
    private val builderProvider: javax.inject.Provider<HomeInfoBuilder>
) : dagger.internal.Factory<Any> {

    /**
     * Creates and returns an instance built by the provided builder.
     */
    override fun get(): Any {
        return builderProvider.get().build()
    }
}
