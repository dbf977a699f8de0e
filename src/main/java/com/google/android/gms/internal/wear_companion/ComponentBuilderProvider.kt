package com.google.android.gms.internal.wear_companion

// Provides the manager of the ManagerSource supplied by [builderProvider]
internal class ComponentBuilderProvider<in T : Any, out C : Any>(private val builderProvider: javax.inject.Provider<T>) : dagger.internal.Factory<C> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): C = (builderProvider.get() as ManagerSource<C>).manager
}
