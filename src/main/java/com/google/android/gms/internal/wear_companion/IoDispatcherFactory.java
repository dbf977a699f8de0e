package com.google.android.gms.internal.wear_companion;

import pt.b1_2;
import pt.i0_2;

public final class IoDispatcherFactory implements Provider {
    private final CoroutineModule module;

    public IoDispatcherFactory(CoroutineModule module) {
        this.module = module;
    }

    /**
     * Uses the same b1_2.b() source as DataItemStoreFactory. A null result fails the check.
     */
    @Override
    public final Object get() {
        i0_2 dispatcher = b1_2.b();
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
