/*
 * Provider that delegates to CoroutineModule.createCoroutineScope; getClient returns the typed
 * ScopeHolder, and get returns it as Object for javax.inject.Provider.
 */
package com.google.android.gms.internal.wear_companion;

public final class ClientHolder implements javax.inject.Provider {
    private final CoroutineModule module;

    public ClientHolder(CoroutineModule module) {
        this.module = module;
    }

    public final ScopeHolder getClient() {
        return module.createCoroutineScope();
    }

    @Override
    public final Object get() {
        return module.createCoroutineScope();
    }
}
