/*
 * Dagger factory that builds a new ContactLookupQueryImpl on each get() call from the
 * call-bridging configuration and an IO dispatcher holder.
 */
package com.google.android.gms.internal.wear_companion;

import app.di.ResourceProvider;
import app.style.CallBridgingConfiguration;

public final class ContactLookupFactory implements dagger.internal.Factory {
    private final javax.inject.Provider dispatcherSource;
    private final javax.inject.Provider settingsSource;

    public ContactLookupFactory(javax.inject.Provider dispatcherSource, javax.inject.Provider settingsSource) {
        this.dispatcherSource = dispatcherSource;
        this.settingsSource = settingsSource;
    }

    @Override
    public final Object get() {
        // Both providers must be the concrete ResourceProvider and IoScopeFactory types, because
        // they are cast and asked directly; any other implementation fails with
        // ClassCastException.
        CallBridgingConfiguration resource = ((ResourceProvider) this.dispatcherSource).getResource();
        IoDispatcherHolder settings = ((IoScopeFactory) this.settingsSource).get();
        return new ContactLookupQueryImpl(resource, settings);
    }
}
