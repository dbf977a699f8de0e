package com.google.android.gms.internal.wear_companion;

import app.style.EsimConfiguration;
import app.style.SdkConfigurationProvider;

public final class ProfileProvider implements zzhkw {
    private final zzijt provider;

    public ProfileProvider(zzijt configProvider) {
        this.provider = configProvider;
    }

    @Override
    public final EsimConfiguration zzb() {
        SdkConfigurationProvider sdkProvider = (SdkConfigurationProvider) provider.zzb();
        EsimConfiguration result = ProfileFactoryHolder.DEFAULT_FACTORY.extractEsimConfiguration(sdkProvider);
        zzhlb.zzb(result);
        return result;
    }
}
