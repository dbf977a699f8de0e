/*
 * Factory that takes a WatchSetupStatusDao from its provider, cast to FavoriteDaoProvider, and
 * wraps it in a new WatchSetupStatusModelImpl on every get().
 */
package com.google.android.gms.internal.wear_companion;

public final class WatchSetupStatusRepositoryProvider implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public WatchSetupStatusRepositoryProvider(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        WatchSetupStatusDao watchSetupStatusDao = ((FavoriteDaoProvider) provider).get();
        return new WatchSetupStatusModelImpl(watchSetupStatusDao);
    }
}
