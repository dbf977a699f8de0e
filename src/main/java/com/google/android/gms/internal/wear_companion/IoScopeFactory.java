/*
 * Dagger factory that builds an IoDispatcherHolder. get reads Dispatchers.getIO() itself rather
 * than the stored dispatcherProvider, then hands the result to module.createIoDispatcher on every
 * call.
 */
package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoScopeFactory implements dagger.internal.Factory {
    private final CoroutineModule module;
    private final javax.inject.Provider dispatcherProvider;

    public IoScopeFactory(CoroutineModule module, javax.inject.Provider dispatcherProvider) {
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
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        // The holder's construction, and whether it is reused across calls, is decided by
        // CoroutineModule.
        return module.createIoDispatcher(dispatcher);
    }
}
