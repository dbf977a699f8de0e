/*
 * Dagger factory that builds a SessionComponent on each get call by passing the provider's
 * SdkConfigurationRestricted to SdkConfigurationMapper.toFeatureFlags.
 */
package com.google.android.gms.internal.wear_companion;

public final class SessionComponentFactory implements dagger.internal.Factory {
    private final SdkConfigurationMapper componentFactory;
    private final javax.inject.Provider dataProvider;

    public SessionComponentFactory(SdkConfigurationMapper componentFactory, javax.inject.Provider dataProvider) {
        this.componentFactory = componentFactory;
        this.dataProvider = dataProvider;
    }

    @Override
    public final SessionComponent get() {
        // The provider's result is cast, so if it yields anything other than
        // SdkConfigurationRestricted, get throws ClassCastException.
        return this.componentFactory.toFeatureFlags((SdkConfigurationRestricted) this.dataProvider.get());
    }
}
