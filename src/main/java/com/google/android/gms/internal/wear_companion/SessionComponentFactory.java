package com.google.android.gms.internal.wear_companion;

public final class SessionComponentFactory implements ClientProvider {
    private final SdkConfigurationMapper componentFactory;
    private final InstanceProvider dataProvider;

    public SessionComponentFactory(SdkConfigurationMapper componentFactory, InstanceProvider dataProvider) {
        this.componentFactory = componentFactory;
        this.dataProvider = dataProvider;
    }

    @Override
    public final SessionComponent get() {
        return this.componentFactory.toFeatureFlags((SdkConfigurationRestricted) this.dataProvider.get());
    }
}
