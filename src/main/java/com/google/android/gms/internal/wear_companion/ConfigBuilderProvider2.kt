package com.google.android.gms.internal.wear_companion

// Provides the wear value of the WearSource supplied by [builderProvider]
internal class ConfigBuilderProvider2<in T : Any, out C : Any>(private val builderProvider: javax.inject.Provider<T>) : dagger.internal.Factory<C> {
    @Suppress("UNCHECKED_CAST")
    fun build(): C = (builderProvider.get() as WearSource<C>).wear

    override fun get(): C = build()
}
