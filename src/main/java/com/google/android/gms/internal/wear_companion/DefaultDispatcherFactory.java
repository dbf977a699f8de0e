package com.google.android.gms.internal.wear_companion;

import pt.b1_2;
import pt.i0_2;

public final class DefaultDispatcherFactory implements Provider {
    private final CoroutineModule module;

    public DefaultDispatcherFactory(CoroutineModule module) {
        this.module = module;
    }

    /**
     * The dispatcher is looked up from b1_2.a() on each call. A null result fails the check.
     */
    @Override
    public final Object get() {
        i0_2 dispatcher = b1_2.a();
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
