package com.google.android.gms.internal.wear_companion;

import android.content.Context;

public final class PhoneAppsFactory implements Provider {
    private final Provider2 provider;

    public PhoneAppsFactory(Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public final AppUpdatesMonitor get() {
        // Each call builds a new monitor. The provider must yield an android Context.
        return new AppUpdatesMonitor((Context) this.provider.get());
    }
}
