/*
 * Dagger-style provider that builds a MainDispatcherHolder. get reads Dispatchers.getMain() itself
 * rather than the stored dispatcherProvider, then passes it to module.createMainDispatcher on each
 * call.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainScopeFactory implements javax.inject.Provider {
    private final CoroutineModule module;
    private final javax.inject.Provider dispatcherProvider;

    public MainScopeFactory(CoroutineModule module, javax.inject.Provider dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The null check runs first, so createMainDispatcher only ever receives a non-null MainCoroutineDispatcher from
     * Dispatchers.getMain().
     */
    @Override
    public final MainDispatcherHolder get() {
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        // Construction of the holder, and any reuse across calls, is left to CoroutineModule.
        return module.createMainDispatcher(dispatcher);
    }
}
