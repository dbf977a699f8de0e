package com.google.android.gms.internal.wear_companion;

import pt.b1_2;
import pt.j2_2;

public final class MainDispatcherFactory implements Provider {
    private final CoroutineModule module;

    public MainDispatcherFactory(CoroutineModule module) {
        this.module = module;
    }

    /**
     * Returns b1_2.c(), whose type is j2_2 rather than i0_2. A null result fails the check.
     */
    @Override
    public final Object get() {
        j2_2 dispatcher = b1_2.c();
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
