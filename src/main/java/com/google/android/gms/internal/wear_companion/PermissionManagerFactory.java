package com.google.android.gms.internal.wear_companion;

public final class PermissionManagerFactory implements Provider {
    private final Provider2 mainScopeFactory;
    private final Provider2 wifiClientProvider;
    private final Provider2 preferences;

    public PermissionManagerFactory(Provider2 mainScopeFactory, Provider2 wifiClientProvider, Provider2 preferences) {
        this.mainScopeFactory = mainScopeFactory;
        this.wifiClientProvider = wifiClientProvider;
        this.preferences = preferences;
    }

    @Override
    public final WifiSyncManager2 get() {
        // Each call builds a new manager. Two providers are cast to concrete factory types, so any
        // other Provider2 fails here with ClassCastException.
        return new WifiSyncManager2(((MainDispatcherHolderFactory) this.mainScopeFactory).get(), ((WifiClientFactory) this.wifiClientProvider).get(), (CompanionPreferences) this.preferences.get());
    }
}
