package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherFactory implements javax.inject.Provider {
    private final CoroutineModule module;

    public DefaultDispatcherFactory(CoroutineModule module) {
        this.module = module;
    }

    /**
     * The dispatcher is looked up from Dispatchers.getDefault() on each call. A null result fails the check.
     */
    @Override
    public final Object get() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
