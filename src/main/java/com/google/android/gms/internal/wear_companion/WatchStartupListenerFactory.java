package com.google.android.gms.internal.wear_companion;

public final class WatchStartupListenerFactory implements Factory {
    private final Provider companionPreferencesProvider;

    public WatchStartupListenerFactory(Provider companionPreferencesProvider) {
        this.companionPreferencesProvider = companionPreferencesProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new PendingSetupWatchStore. The return type is Object, so callers
        // must cast.
        CompanionPreferences companionPreferences = (CompanionPreferences) this.companionPreferencesProvider.get();
        return new PendingSetupWatchStore(companionPreferences);
    }
}
