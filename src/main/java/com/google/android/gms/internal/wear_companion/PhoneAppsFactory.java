/*
 * Builds a new AppUpdatesMonitor on every get() from the Context the wrapped provider supplies.
 * get() is typed to return AppUpdatesMonitor directly.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class PhoneAppsFactory implements javax.inject.Provider {
    private final javax.inject.Provider provider;

    public PhoneAppsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final AppUpdatesMonitor get() {
        return new AppUpdatesMonitor((Context) this.provider.get());
    }
}
