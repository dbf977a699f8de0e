package com.google.android.gms.internal.wear_companion;

import pt.b1_2;
import pt.j2_2;

public final class MainScopeFactory implements Provider {
    private final CoroutineModule module;
    private final Provider2 dispatcherProvider;

    public MainScopeFactory(CoroutineModule module, Provider2 dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The null check runs first, so createMainDispatcher only ever receives a non-null j2_2 from
     * b1_2.c().
     */
    @Override
    public final MainDispatcherHolder get() {
        j2_2 dispatcher = b1_2.c();
        Preconditions.checkNotNull(dispatcher);
        return module.createMainDispatcher(dispatcher);
    }
}
