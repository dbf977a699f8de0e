/*
 * Provides a new PhoneSwitchingDependencies on each get(). It is built from watch setup
 * dependencies, a consent manager, a main scope, a cloud sync manager and a session component,
 * passed in the order the fields are declared.
 */
package com.google.android.gms.internal.wear_companion;

public final class ExtraFactory implements javax.inject.Provider {
    private final javax.inject.Provider watchSetupProvider;
    private final javax.inject.Provider consentSessionProvider;
    private final javax.inject.Provider mainScopeFactory;
    private final javax.inject.Provider cloudSyncProvider;
    private final javax.inject.Provider featureFlagsProvider;

    /**
     * The providers are only stored here. None is called until get(), and each get() asks them
     * again.
     */
    public ExtraFactory(javax.inject.Provider watchSetupProvider, javax.inject.Provider consentSessionProvider, javax.inject.Provider mainScopeFactory, javax.inject.Provider cloudSyncProvider, javax.inject.Provider featureFlagsProvider) {
        this.watchSetupProvider = watchSetupProvider;
        this.consentSessionProvider = consentSessionProvider;
        this.mainScopeFactory = mainScopeFactory;
        this.cloudSyncProvider = cloudSyncProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public final Object get() {
        // Four of the five providers are cast to concrete factory classes. A wrong Provider fails
        // here with ClassCastException at get(), not in the constructor.
        return new PhoneSwitchingDependencies((WatchSetupDependencies) this.watchSetupProvider.get(), ((ConsentManagerFactory) this.consentSessionProvider).get(), ((MainScopeFactory) this.mainScopeFactory).get(), ((CloudSyncManagerImplFactory) this.cloudSyncProvider).get(), ((SessionComponentFactory) this.featureFlagsProvider).get());
    }
}
