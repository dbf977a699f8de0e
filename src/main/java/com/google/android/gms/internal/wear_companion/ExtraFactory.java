package com.google.android.gms.internal.wear_companion;

public final class ExtraFactory implements Provider {
    private final Provider2 watchSetupProvider;
    private final Provider2 consentSessionProvider;
    private final Provider2 mainScopeFactory;
    private final Provider2 cloudSyncProvider;
    private final Provider2 featureFlagsProvider;

    public ExtraFactory(Provider2 watchSetupProvider, Provider2 consentSessionProvider, Provider2 mainScopeFactory, Provider2 cloudSyncProvider, Provider2 featureFlagsProvider) {
        this.watchSetupProvider = watchSetupProvider;
        this.consentSessionProvider = consentSessionProvider;
        this.mainScopeFactory = mainScopeFactory;
        this.cloudSyncProvider = cloudSyncProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public final Object get() {
        // Four of the five providers are cast to concrete factory classes. A wrong Provider2 fails
        // here with ClassCastException at get(), not in the constructor.
        return new PhoneSwitchingDependencies((WatchSetupDependencies) this.watchSetupProvider.get(), ((ConsentManagerFactory) this.consentSessionProvider).get(), ((MainDispatcherHolderFactory) this.mainScopeFactory).get(), ((CloudSyncManagerImplFactory) this.cloudSyncProvider).get(), ((FeatureFlagsFactory) this.featureFlagsProvider).get());
    }
}
