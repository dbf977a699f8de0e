package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoScopeFactory implements Provider {
    private final CoroutineModule module;
    private final Provider2 dispatcherProvider;

    public IoScopeFactory(CoroutineModule module, Provider2 dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The null check runs first, so createIoDispatcher never receives a null dispatcher from
     * Dispatchers.getIO().
     */
    @Override
    public final IoDispatcherHolder get() {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Preconditions.checkNotNull(dispatcher);
        return module.createIoDispatcher(dispatcher);
    }
}
