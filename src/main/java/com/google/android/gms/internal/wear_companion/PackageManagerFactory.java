package com.google.android.gms.internal.wear_companion;

import android.content.pm.PackageManager;

import app.di.PackageManagerProvider;

public final class PackageManagerFactory implements Factory {
    private final Provider provider;

    public PackageManagerFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        PackageManagerProvider packageManagerProvider = (PackageManagerProvider) this.provider;
        PackageManager packageManager = packageManagerProvider.getPackageManager();
        return new GoogleAssistantIntentProvider(packageManager);
    }
}
