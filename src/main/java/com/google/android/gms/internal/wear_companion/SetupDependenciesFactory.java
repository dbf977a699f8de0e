/*
 * Factory that takes a ConsentClient, a PackageManager, a SessionComponent and a WatchApi from its
 * four providers on each get(). It bundles them, in that argument order, into a new
 * WatchSetupDependencies.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;

import com.google.android.gms.wearable.ConsentClient;
import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class SetupDependenciesFactory implements dagger.internal.Factory {
    private final javax.inject.Provider consentClientProvider;
    private final javax.inject.Provider packageManagerProvider;
    private final javax.inject.Provider deviceProvider;
    private final javax.inject.Provider watchApiProvider;

    public SetupDependenciesFactory(javax.inject.Provider consentClientProvider, javax.inject.Provider packageManagerProvider,
                                    javax.inject.Provider deviceProvider, javax.inject.Provider watchApiProvider) {
        this.consentClientProvider = consentClientProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.deviceProvider = deviceProvider;
        this.watchApiProvider = watchApiProvider;
    }

    @Override
    public final Object get() {
        // The first three providers are cast to concrete classes and read through their own
        // methods, so wiring in a different Provider type makes get() fail with
        // ClassCastException. Only watchApiProvider goes through the plain Provider interface.
        ConsentClient consentClient = ((ClientProviderImpl) consentClientProvider)
                .get();
        PackageManager packageManager = ((PackageManagerProvider) packageManagerProvider).getPackageManager();
        SessionComponent featureFlags = ((SessionComponentFactory) deviceProvider).get();
        WatchApi watchApi = (WatchApi) watchApiProvider.get();
        return new WatchSetupDependencies(consentClient, packageManager, featureFlags, watchApi);
    }
}
