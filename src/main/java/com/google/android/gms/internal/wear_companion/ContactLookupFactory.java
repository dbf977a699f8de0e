package com.google.android.gms.internal.wear_companion;

import app.di.ResourceProvider;
import app.style.CallBridgingConfiguration;

public final class ContactLookupFactory implements zzhkw {
    private final zzijt dispatcherSource;
    private final zzijt settingsSource;

    public ContactLookupFactory(zzijt dispatcherSource, zzijt settingsSource) {
        this.dispatcherSource = dispatcherSource;
        this.settingsSource = settingsSource;
    }

    @Override
    public final Object zzb() {
        CallBridgingConfiguration resource = ((ResourceProvider) this.dispatcherSource).getResource();
        zzatd settings = ((zzatl) this.settingsSource).zzb();
        return new zzbhq(resource, settings);
    }
}
