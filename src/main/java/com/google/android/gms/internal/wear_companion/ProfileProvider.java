/*
 * Dagger factory that asks the shared EsimConfigurationFactory to extract an EsimConfiguration
 * from the SdkConfigurationProvider it is given. checkNotNullFromProvides rejects a null result by
 * throwing, so null never reaches the graph.
 */
package com.google.android.gms.internal.wear_companion;

import app.style.EsimConfiguration;
import app.style.SdkConfigurationProvider;

public final class ProfileProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public ProfileProvider(javax.inject.Provider configProvider) {
        this.provider = configProvider;
    }

    @Override
    public final EsimConfiguration get() {
        SdkConfigurationProvider sdkProvider = (SdkConfigurationProvider) provider.get();
        EsimConfiguration result = ProfileFactoryHolder.DEFAULT_FACTORY.extractEsimConfiguration(sdkProvider);
        dagger.internal.Preconditions.checkNotNullFromProvides(result);
        return result;
    }
}
