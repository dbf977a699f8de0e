package com.google.android.gms.internal.wear_companion;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainDispatcherFactory implements javax.inject.Provider {
    private final CoroutineModule module;

    public MainDispatcherFactory(CoroutineModule module) {
        this.module = module;
    }

    /**
     * Returns Dispatchers.getMain(), whose type is MainCoroutineDispatcher rather than i0_2. A null result fails the check.
     */
    @Override
    public final Object get() {
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        dagger.internal.Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
