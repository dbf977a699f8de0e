/*
 * Dagger factory that builds a new PendingSetupWatchStore from the companion preferences on every
 * get call. The declared return type is Object, so callers must cast the result.
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchStartupListenerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider companionPreferencesProvider;

    public WatchStartupListenerFactory(javax.inject.Provider companionPreferencesProvider) {
        this.companionPreferencesProvider = companionPreferencesProvider;
    }

    @Override
    public final Object get() {
        CompanionPreferences companionPreferences = (CompanionPreferences) this.companionPreferencesProvider.get();
        return new PendingSetupWatchStore(companionPreferences);
    }
}
