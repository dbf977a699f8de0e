package com.google.android.gms.internal.wear_companion

/**
 * Builds from a ScreenInfoBuilder provider, and each get() returns a fresh untyped result.
 */
class VersionInfoBuilderProvider(
    private val builderProvider: javax.inject.Provider<ScreenInfoBuilder>
) : dagger.internal.Factory<Any> {

    /**
     * Creates and returns an instance built by the provided builder.
     */
    override fun get(): Any {
        return builderProvider.get().build()
    }
}
