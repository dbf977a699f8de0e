package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements javax.inject.Provider {
    private final CoroutineModule module;

    public IoDispatcherFactory(CoroutineModule module) {
        this.module = module;
    }

    /**
     * Uses the same Dispatchers.getIO() source as DataItemStoreFactory. A null result fails the check.
     */
    @Override
    public final Object get() {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
