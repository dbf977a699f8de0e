/*
 * Dagger factory that wraps the PackageManager from an injected PackageManagerProvider in a new
 * GoogleAssistantIntentProvider on each get call.
 */
package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;

public final class PackageManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    public PackageManagerFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The provider itself is cast, not its get result, so it must be a PackageManagerProvider
        // instance.
        PackageManagerProvider packageManagerProvider = (PackageManagerProvider) this.provider;
        PackageManager packageManager = packageManagerProvider.getPackageManager();
        return new GoogleAssistantIntentProvider(packageManager);
    }
}
