package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;

import com.google.android.gms.wearable.ConsentClient;
import com.google.android.libraries.wear.companion.watch.WatchApi;

public final class SetupDependenciesFactory implements ClientProvider {
    private final BuilderHolder consentClientProvider;
    private final BuilderHolder packageManagerProvider;
    private final BuilderHolder deviceProvider;
    private final BuilderHolder watchApiProvider;

    public SetupDependenciesFactory(BuilderHolder consentClientProvider, BuilderHolder packageManagerProvider,
                                    BuilderHolder deviceProvider, BuilderHolder watchApiProvider) {
        this.consentClientProvider = consentClientProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.deviceProvider = deviceProvider;
        this.watchApiProvider = watchApiProvider;
    }

    @Override
    public final Object get() {
        ConsentClient consentClient = ((ClientProviderImpl) consentClientProvider)
                .get();
        PackageManager packageManager = ((PackageManagerProvider) packageManagerProvider).getPackageManager();
        FeatureFlags featureFlags = ((SessionComponentProvider2) deviceProvider).get();
        WatchApi watchApi = (WatchApi) watchApiProvider.get();
        return new WatchSetupDependencies(consentClient, packageManager, featureFlags, watchApi);
    }
}
