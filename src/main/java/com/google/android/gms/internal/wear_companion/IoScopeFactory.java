package com.google.android.gms.internal.wear_companion;

import pt.b1_2;
import pt.i0_2;

public final class IoScopeFactory implements Provider {
    private final CoroutineModule module;
    private final Provider2 dispatcherProvider;

    public IoScopeFactory(CoroutineModule module, Provider2 dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    /**
     * The null check runs first, so createIoDispatcher never receives a null dispatcher from
     * b1_2.b().
     */
    @Override
    public final IoDispatcherHolder get() {
        i0_2 dispatcher = b1_2.b();
        Preconditions.checkNotNull(dispatcher);
        return module.createIoDispatcher(dispatcher);
    }
}
