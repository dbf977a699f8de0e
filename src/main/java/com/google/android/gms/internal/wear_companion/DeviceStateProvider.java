/*
 * Dagger factory that, on each get(), takes CompanionPreferences from its provider and wraps them
 * in a new EsimNicknameStore, caching nothing.
 */
package com.google.android.gms.internal.wear_companion;

public final class DeviceStateProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public DeviceStateProvider(javax.inject.Provider preferencesProvider) {
        this.provider = preferencesProvider;
    }

    @Override
    public final EsimNicknameStore get() {
        CompanionPreferences preferences = (CompanionPreferences) provider.get();
        return new EsimNicknameStore(preferences);
    }
}
