package com.google.android.gms.internal.wear_companion;

public final class PermissionManagerFactory implements javax.inject.Provider {
    private final javax.inject.Provider mainScopeFactory;
    private final javax.inject.Provider wifiClientProvider;
    private final javax.inject.Provider preferences;

    public PermissionManagerFactory(javax.inject.Provider mainScopeFactory, javax.inject.Provider wifiClientProvider, javax.inject.Provider preferences) {
        this.mainScopeFactory = mainScopeFactory;
        this.wifiClientProvider = wifiClientProvider;
        this.preferences = preferences;
    }

    @Override
    public final WifiSyncManager2 get() {
        // Each call builds a new manager. Two providers are cast to concrete factory types, so any
        // other Provider fails here with ClassCastException.
        return new WifiSyncManager2(((MainScopeFactory) this.mainScopeFactory).get(), ((WifiClientFactory) this.wifiClientProvider).get(), (CompanionPreferences) this.preferences.get());
    }
}
