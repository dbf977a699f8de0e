package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainScopeFactory implements Provider {
    private final CoroutineModule module;
    private final Provider2 dispatcherProvider;

    public MainScopeFactory(CoroutineModule module, Provider2 dispatcherProvider) {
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
        Preconditions.checkNotNull(dispatcher);
        return module.createMainDispatcher(dispatcher);
    }
}
